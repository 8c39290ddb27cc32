package model.test;

import junit.framework.TestCase;

import model.Move;
import model.Square;

public class MoveTest extends TestCase {

    // constructor for JUnit
    public MoveTest(String name) {
        super(name);
    }

    protected void setUp() {
        // Empty for the purposes of this particular JUnit.
    }

    /**
     * Requirements: Runs a constructor on every possible combination of
     * Squares a and b that could make a valid move.
     *
     * Verifies: Makes sure that the constructor sets the from square, to square,
     * and path correctly for every possible combination.
     *
     * Error Rejection: N/A
     */
    public void testLegalValues1() {
        // Each coordinate runs from 1 to 8 inclusive, so the four nested loops build all 64 by 64
        // pairs of squares, 4096 moves in all, including moves whose from and to squares are the
        // same.
        for (int i = 1; i < 9; i++) {
            for (int j = 1; j < 9; j++) {
                for (int k = 1; k < 9; k++) {
                    for (int l = 1; l < 9; l++) {
                        Square from = new Square(i, j);
                        Square to = new Square(k, l);
                        checkLegal(from, to);
                    }
                }
            }

        }
    }

    /**
     * Checks that the Move is constructed correctly for every combination
     * of a and b Squares.
     *
     * @param from The starting square.
     * @param to The ending square.
     */
    protected void checkLegal(Square from, Square to) {
        // Starts as null so the compiler accepts the later reads; the early return after fail
        // keeps a null move from ever being dereferenced.
        Move m = null;
        try {
            m = new Move(from, to);
        } catch (Exception ex) {
            // Any exception counts as a failure here, because every pair of on-board squares is
            // expected to give a Move, even a non-linear one or one that goes nowhere.
            fail("Didn't allow legal (from, to) of (" + from + ", " + to + ")");
            return;
        }
        // now check the move values

        //Checks that the from square is set correctly.
        if (!m.getFromSquare().equals(from)) {
            fail("The from square was not set correctly");
        //checks that the to spot is set correctly.
        } else if (!m.getToSquare().equals(to)) {
            fail("The to square was not set correctly");
        //checks that not null.
        } else if (m.getPath() == null) {
            fail("The path is null for this move");
        //checks that the path and distance variables match.
        } else if (m.getDistance() - 1 != m.getPath().size() && m.getDistance() != -1 && m.getDistance() != 0) {
            fail("The path is not consistent with the distance");
        } else if (m.getDistance() == 0 && m.getPath().size() != 0){
            fail("The path is not consistent with the distance");
        }
    }

    /**
     * Requirements: Makes different moves in every possible direction:
     * horizontal right and left, vertical up and down, diagonal left to right
     * up and down, and diagonal right to left up and down.
     *
     * Verifies: that the path in between the to and from squares is
     * calculated correctly.
     *
     * Error Rejection: tested.
     */
    public void testMovePathField() {
        // Squares are given as row then column, the same order the loops above use, so 1,7 is in
        // the same row as 1,1 and 6,1 is in the same column.
        Square s1 = new Square(1, 1);
        Square s2 = new Square(1, 7);
        Square s3 = new Square(6, 1);
        Square s4 = new Square(4, 4);
        Move horizontalincrease = new Move(s1, s2);
        Move horizontaldecrease = new Move(s2, s1);
        Move verticalincrease = new Move(s1, s3);
        Move verticaldecrease = new Move(s3, s1);
        Move diagonalincreaselefttoright = new Move(s1, s4);
        Move diagonaldecreaselefttoright = new Move(s4, s2);
        Move diagonalincreaserighttoleft = new Move(s2, s4);
        Move diagonaldecreaserighttoleft = new Move(s4, s1);
        Move nonlinear = new Move(s3, s4);
        // The checks are nested so only the first failing direction is reported, and later
        // directions are checked only after the earlier ones pass.
        if (horizontalincrease.getPath().size() == 5 && horizontalincrease.getPath().contains(new Square(1, 2))
        && horizontalincrease.getPath().contains(new Square(1, 3)) && horizontalincrease.getPath().
        contains(new Square(1, 4)) && horizontalincrease.getPath().contains(new Square(1, 5))
        && horizontalincrease.getPath().contains(new Square(1, 6))) {
            // A reversed move must give the same squares in the same list order, because equals on
            // the path compares order as well as contents.
            if (!horizontaldecrease.getPath().equals(horizontalincrease.getPath())) {
                fail("Path for horizontal decrease move made incorrectly.");
            } else if (verticalincrease.getPath().size() == 4 && verticalincrease.getPath().
            contains(new Square(2, 1)) && verticalincrease.getPath().contains(new Square(3, 1))
            && verticalincrease.getPath().contains(new Square(4, 1)) && verticalincrease.getPath().
            contains(new Square(5, 1))) {
                if (!verticaldecrease.getPath().equals(verticalincrease.getPath())) {
                    fail("Path for vertical decrease move made incorrectly.");
                } else if (diagonalincreaselefttoright.getPath().size() == 2 && diagonalincreaselefttoright.getPath().
                contains(new Square(2, 2)) && diagonalincreaselefttoright.getPath().contains(new Square(3, 3))) {
                    if (!diagonaldecreaserighttoleft.getPath().equals(diagonalincreaselefttoright.getPath())) {
                        fail("Path for diagonal decrease right to left move made incorrectly.");
                    } else if (diagonalincreaserighttoleft.getPath().size() == 2 && diagonalincreaserighttoleft.getPath().
                    contains(new Square(2, 6)) && diagonalincreaserighttoleft.getPath().contains(new Square(3, 5))) {
                        if (!diagonaldecreaselefttoright.getPath().equals(diagonalincreaserighttoleft.getPath())) {
                            fail("Path for diagonal decrease left to right move made incorrectly.");
                        } else if (!nonlinear.getPath().isEmpty()) {
                            fail("Path for a nonlinear move made incorrectly.");
                        }
                    } else { fail("Path for diagonal increase right to left move made incorrectly."); }
                } else { fail("Path for diagonal increase left to right move made incorrectly."); }
            } else { fail("Path for vertical increase move made incorrectly."); }
        } else { fail("Path for horizontal increase move made incorrectly."); }
    }

    /**
     * Requirements: Runs the toString() method on different moves
     * to determine if they output correctly.
     *
     * Verifies: The string is correctly read as "(square) - (square)" where
     * the square represents the string form of the Move's to and from Squares.
     * For example, it would read as "a2-b4".
     *
     * Error Rejection: N/A
     *
     */
    public void testToString() {
        Square s1 = new Square(1, 1);
        Square s2 = new Square(2, 2);
        Square s3 = new Square(3, 3);
        Square s4 = new Square(4, 4);
        Square s5 = new Square(5, 5);
        Square s6 = new Square(6, 6);
        Square s7 = new Square(7, 7);
        Square s8 = new Square(8, 8);
        // Column 1 prints as the letter a and the row follows as a digit, so the square 1,1
        // becomes a1; from and to are joined by a hyphen.
        Move m = new Move(s1, s2); //a1-b2
        Move m2 = new Move(s3, s4);//c3-d4
        Move m3 = new Move (s5, s6);//e5-f6
        Move m4 = new Move (s7, s8);//g7-h8
        if (!m.toString().equals("a1-b2")) {
            fail("Move a1-b2 was output as " + m.toString() + ".");
        } else if (!m2.toString().equals("c3-d4")) {
            fail("Move c3-d4 was output as " + m2.toString() + ".");
        } else if (!m3.toString().equals("e5-f6")) {
            fail ("Move e5-f6 was output as " + m3.toString() + ".");
        } else if (!m4.toString().equals("g7-h8")) {
            fail ("Move g7-h8 was output as " + m4.toString() + ".");
        }
    }

    /**
     * Requirements: Two Squares are created and the
     * isDiagonal() method is run off of those.
     *
     * Verifies: That two squares in a Move that are
     * diagonal from each other are read as being in
     * a diagonal direction.
     *
     * Error Rejection: N/A
     */
    public void testIsDiagonal01() {
        Square s1 = new Square(1, 2);
        Square s2 = new Square(3, 4);
        // Each check runs in both directions, because the squares differ by 2 in row and in column
        // either way.
        if (!Move.isDiagonal(s1, s2)) {
            fail("A diagonal move is not read as being diagonal.");
        } else if (!Move.isDiagonal(s2, s1)) {
            fail("A daigonal move is not read as being diagonal.");
        }
    }

     /**
     * Requirements: Two Squares are created and the
     * isDiagonal() method is run off of those.
     *
     * Verifies: That two squares in a Move that are not
     * diagonal from each other are NOT read as being in
     * a diagonal direction.
     *
     * Error Rejection: N/A
     */
    public void testIsDiagonal02() {
        Square s1 = new Square(1, 3);
        Square s2 = new Square(1, 7);
        Square s3 = new Square(2, 8);
        if (Move.isDiagonal(s1, s2)) {
            fail("A non-diagonal move is read as being diagonal.");
        } else if (Move.isDiagonal(s1, s3)) {
            fail("A non-diagonal move is read as being diagonal.");
        }
    }

    /**
     * Requirements: Two squares are created that represent
     * a vertical or horizontal relationship on the chess board.
     *
     * Pass Conditions: That two squares in a Move that are
     * directly vertical or horizontal are read as being in a
     * vertical or horizontal direction.
     *
     * Error Rejection: N/A
     */
    public void testIsVertOrHor01() {
        Square s1 = new Square(1, 2);
        Square s2 = new Square(1, 4);
        Square s3 = new Square(3, 4);
        if (!Move.isVertOrHor(s1, s2)) {
            fail("A horizontal move is not read as being horizontal.");
        } else if (!Move.isVertOrHor(s2, s3)) {
            fail("A vertical move is not read as being vertical.");
        }
    }

    /**
     * Requirements: Two Squares are created
     * that represent a move that is
     * neither horizontal nor vertical.
     *
     * Verifies: The move is read as neither horizontal nor vertical.
     *
     * Error Rejection: N/A
     */
    public void testIsVertOrHor02() {
        Square s1 = new Square(1, 3);
        Square s2 = new Square(2, 8);
        if (Move.isVertOrHor(s1, s2)) {
            fail("A non-vertical and non-horizontal move is read as being horizontal or vertical.");
        }
    }

     /**
     * Requirements: A move is created from two squares. This move is
     * represented as a string.
     *
     * Verifies: the same move is created from the string as was created
     * from two select squares.
     *
     * Error Rejection: Tested.
     */
    public void testMoveFromString01() {
        // Each move is turned into text and parsed back, so toString and makeMove must stay exact
        // inverses over all 4096 pairs.
        for (int i = 1; i < 9; i++) {
            for (int j = 1; j < 9; j++) {
                for (int k = 1; k < 9; k++) {
                    for (int l = 1; l < 9; l++) {
                        Square from = new Square(i, j);
                        Square to = new Square(k, l);
                        Move testmove = new Move(from, to);
                        String movestring = testmove.toString();
                        Move newmove;
                        try {
                            // The return after fail stops the loops at the first string that
                            // cannot be parsed, so newmove is never read unset.
                            newmove = Move.makeMove(movestring);
                        } catch (Exception e) {
                            fail("A valid move was not returned from a valid string format.");
                            return;
                        }
                        if (!newmove.equals(testmove)) {
                            fail("The move created is not equal to the move the string format declares.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Requirements: A string is selected that does
     * not represent a valid Move.
     *
     * Verifies: A new move is NOT created.
     *
     * Error Rejection: Tested.
     */
    public void testMoveFromString2() {
        try {
            // Passing means makeMove throws; if it returns anything, even null, the test fails.
            Move.makeMove("wrong type");
        } catch (Exception e) {
            return;
        }
        fail("A new move based on an invalid string was returned.");
    }
    
    public void testEquals1() {
		Square from = new Square(2, 3);
		Square to = new Square(3, 4);
		Move m = new Move(from, to);
		assertTrue("A Move must be equal() to itself", m.equals(m));
	}
    
	public void testEquals2() {
		Square from = new Square(2, 3);
		Square to = new Square(3, 4);
		Move m = new Move(from, to);
		Move m2 = new Move(from, to);
		assertTrue("Two Moves with the same data must be equal()", m.equals(m2));
	}
	
	public void testNotEqualsNull(){
		Square from = new Square(2, 3);
		Square to = new Square(3, 4);
		Move m = new Move(from, to);
        try {
        	// equals(null) must return false and not throw; a NullPointerException is caught below
        	// and reported as its own failure.
        	if(!m.equals(null)) { return; }
        } catch (Exception ex) {
            fail("Null not handled: equals(null) throws an exception instead of returning false.");
            return;
        }
        fail("Null not handled: equals(null) returns true!");
	}
	
	public void testNotEqualsDiff() {
		Square s1 = new Square(1,1);
		Square s2 = new Square(3, 4);
		Square s3 = new Square(1, 2);
		Square s4 = new Square(8, 1);
		Move m = new Move(s1, s2);
		Move m2 = new Move(s3, s4);
		assertFalse("Two Moves with different data must not be equal()", m.equals(m2));
	}
	
	public void testNotEqualsObject(){
		Square from = new Square(2, 3);
		Square to = new Square(3, 4);
		Move m = new Move(from, to);
		assertFalse("A Move should not be equal() to a String", m.equals("Not equal"));
	}
	
	public void testHashCode1(){
		Square from = new Square(2, 3);
		Square to = new Square(3, 4);
		Move m = new Move(from, to);
		assertEquals("A Move's hashCode must remain constant", m.hashCode(), m.hashCode());
	}
	
	public void testHashCode2(){
		Square from = new Square(2, 3);
		Square to = new Square(3, 4);
		Move m = new Move(from, to);
		Move m2 = new Move(from, to);
		assertEquals("Moves with same data must have the same hashCode", m.hashCode(), m2.hashCode());
	}
}
