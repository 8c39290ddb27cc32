package model.test;

import junit.framework.TestCase;

import model.Piece;
import model.PieceType;

public class PieceTest extends TestCase {

    /**
     * The Constructor for JUnit.
     *
     * @param name passed in for JUnit setup.
     */
    public PieceTest(String name) {
        super(name);
    }

    /**
     * Empty setup method, as nothing is initialized for this.
     */
    protected void setUp() {
        // Nothing initialized.
    }

    /**
     * Requirements: Creates an empty piece object.
     *
     * Verifies: that the piece has not been moved (a hasMoved() boolean
     * is set equal to false), that the piece is not set to white,
     * and that the getType() method is set to the EMPTY substitution.
     *
     * Error Rejection: Tested.
     */
    public void testEmptyPiece() {
        Piece p = null;
        try {
            // Each factory call is wrapped so an exception is reported as a failure; the return
            // after fail keeps p from being used while still null.
            p = Piece.getEmptyPiece();
        } catch (Exception e) {
            fail("An empty piece was not successfully returned.");
            return;
        }
        if (p.hasMoved()) {
            fail("This empty piece claims to have been moved already.");
        } else if (p.isWhite()) {
            // The empty piece is expected to report isWhite as false, so for colour it counts as
            // black.
            fail("This empty piece is white when it should be black.");
        } else if (p.getType() != PieceType.EMPTY) {
            fail("This empty piece does not have PieceType.EMPTY as a type.");
        }
    }

    /**
     * Requirements: Creates an white and black en passant piece object.
     *
     * Verifies: that the white en passant pieces has not been moved (a hasMoved()
     * boolean is set equal to false), that the white piece is set to white,
     * and that the getType() method is set to the PASSANT substitution.
     *
     * Verifies: that the black en passant pieces has not been moved (a hasMoved()
     * boolean is set equal to false), that the black piece is not set to white,
     * and that the getType() method is set to the PASSANT substitution.
     *
     * Error Rejection: Tested.
     */
    public void testPassantPieces() {
        Piece p = null;
        Piece p2 = null;
        try {
            // Each side is fetched in its own try so a failure names the colour whose factory
            // threw.
            p = Piece.getWhitePassant();
        } catch (Exception e) {
            fail("A white passant piece was not successfully returned.");
            return;
        }
        try {
            p2 = Piece.getBlackPassant();
        } catch (Exception e) {
            fail("A black passant piece was not successfully returned.");
            return;
        }
        // The checks stop at the first failure: first moved, then colour, then type for white, and
        // then the same three for black.
        if (p.hasMoved()) {
            fail("The white passant piece claims to have been moved already.");
        } else if (!p.isWhite()) {
            fail("The white passant piece is set as a black piece.");
        } else if (p.getType() != PieceType.PASSANT) {
            fail("The white passant piece does not have PieceType.PASSANT as a type.");
        } else if (p2.hasMoved()) {
            fail("The black passant piece claims to have been moved already.");
        } else if (p2.isWhite()) {
            fail("The black passant piece is set as a white piece.");
        } else if (p2.getType() != PieceType.PASSANT) {
            fail("The black passant piece does not have PieceType.PASSANT as a type.");
        }
    }

    /**
     * Requirements: Creates an white and black pawn object.
     *
     * Verifies: that the white pawn has not been moved (a hasMoved()
     * is equal to false), that the pawn is set to white,
     * and that the getType() method is set to the PAWN substitution.
     *
     * Verifies: that the black pawn has not been moved (a hasMoved()
     * is equal to false), that the pawn is not set to white,
     * and that the getType() method is set to the PAWN substitution.
     *
     * Error Rejection: Tested.
     */
    public void testPawnPieces() {
        Piece p = null;
        Piece p2 = null;
        try {
            p = Piece.getWhitePawn();
        } catch (Exception e) {
            fail("A white pawn piece was not successfully returned.");
            return;
        }
        try {
            p2 = Piece.getBlackPawn();
        } catch (Exception e) {
            fail("A black pawn piece was not successfully returned.");
            return;
        }
        if (p.hasMoved()) {
            fail("The white pawn piece claims to have been moved already.");
        } else if (!p.isWhite()) {
            fail("The white pawn piece is set as a black piece.");
        } else if (p.getType() != PieceType.PAWN) {
            fail("The white pawn piece does not have PieceType.PAWN as a type.");
        } else if (p2.hasMoved()) {
            fail("The black pawn piece claims to have been moved already.");
        } else if (p2.isWhite()) {
            fail("The black pawn piece is set as a white piece.");
        } else if (p2.getType() != PieceType.PAWN) {
            fail("The black pawn piece does not have PieceType.PAWN as a type.");
        }
    }

    /**
     * Requirements: Creates an white and black rook object.
     *
     * Verifies: that the white rook has not been moved (a hasMoved()
     * boolean is set equal to false), that the rook is set to white,
     * and that the getType() method is set to the ROOK substitution.
     *
     * Verifies: that the black rook has not been moved (a hasMoved()
     * boolean is set equal to false), that the rook is not set to white,
     * and that the getType() method is set to the ROOK substitution.
     *
     * Error Rejection: Tested.
     */
    public void testRookPieces() {
        Piece p = null;
        Piece p2 = null;
        try {
            p = Piece.getWhiteRook();
        } catch (Exception e) {
            fail("A white rook piece was not successfully returned.");
            return;
        }
        try {
            p2 = Piece.getBlackRook();
        } catch (Exception e) {
            fail("A black rook piece was not successfully returned.");
            return;
        }
        if (p.hasMoved()) {
            fail("The white rook piece claims to have been moved already.");
        } else if (!p.isWhite()) {
            fail("The white rook piece is set as a black piece.");
        } else if (p.getType() != PieceType.ROOK) {
            fail("The white rook piece does not have PieceType.ROOK as a type.");
        } else if (p2.hasMoved()) {
            fail("The black rook piece claims to have been moved already.");
        } else if (p2.isWhite()) {
            fail("The black rook piece is set as a white piece.");
        } else if (p2.getType() != PieceType.ROOK) {
            fail("The black rook piece does not have PieceType.ROOK as a type.");
        }
    }

    /**
     * Requirements: Creates an white and black bishop object.
     *
     * Verifies: that the white bishop has not been moved (a hasMoved()
     * boolean is set equal to false), that the bishop is set to white,
     * and that the getType() method is set to the BISHOP substitution.
     *
     * Verifies: that the black bishop has not been moved (a hasMoved()
     * boolean is set equal to false), that the bishop is not set to white,
     * and that the getType() method is set to the BISHOP substitution.
     *
     * Error Rejection: Tested.
     */
    public void testBishopPieces() {
        Piece p = null;
        Piece p2 = null;
        try {
            p = Piece.getWhiteBishop();
        } catch (Exception e) {
            fail("A white bishop piece was not successfully returned.");
            return;
        }
        try {
            p2 = Piece.getBlackBishop();
        } catch (Exception e) {
            fail("A black bishop piece was not successfully returned.");
            return;
        }
        if (p.hasMoved()) {
            fail("The white bishop piece claims to have been moved already.");
        } else if (!p.isWhite()) {
            fail("The white bishop piece is set as a black piece.");
        } else if (p.getType() != PieceType.BISHOP) {
            fail("The white bishop piece does not have PieceType.BISHOP as a type.");
        } else if (p2.hasMoved()) {
            fail("The black bishop piece claims to have been moved already.");
        } else if (p2.isWhite()) {
            fail("The black bishop piece is set as a white piece.");
        } else if (p2.getType() != PieceType.BISHOP) {
            fail("The black bishop piece does not have PieceType.BISHOP as a type.");
        }
    }

    /**
     * Requirements: Creates an white and black knight object.
     *
     * Verifies: that the white knight has not been moved (a hasMoved()
     * boolean is set equal to false), that the knight is set to white,
     * and that the getType() method is set to the KNIGHT substitution.
     *
     * Verifies: that the black knight has not been moved (a hasMoved()
     * boolean is set equal to false), that the knight is not set to white,
     * and that the getType() method is set to the KNIGHT substitution.
     *
     * Error Rejection: Tested.
     */
    public void testKnightPieces() {
        Piece p = null;
        Piece p2 = null;
        try {
            p = Piece.getWhiteKnight();
        } catch (Exception e) {
            fail("A white knight piece was not successfully returned.");
            return;
        }
        try {
            p2 = Piece.getBlackKnight();
        } catch (Exception e) {
            fail("A black knight piece was not successfully returned.");
            return;
        }
        if (p.hasMoved()) {
            fail("The white knight piece claims to have been moved already.");
        } else if (!p.isWhite()) {
            fail("The white knight piece is set as a black piece.");
        } else if (p.getType() != PieceType.KNIGHT) {
            fail("The white knight piece does not have PieceType.KNIGHT as a type.");
        } else if (p2.hasMoved()) {
            fail("The black knight piece claims to have been moved already.");
        } else if (p2.isWhite()) {
            fail("The black knight piece is set as a white piece.");
        } else if (p2.getType() != PieceType.KNIGHT) {
            fail("The black knight piece does not have PieceType.KNIGHT as a type.");
        }
    }

    /**
     * Requirements: Creates an white and black queen object.
     *
     * Verifies: that the white queen has not been moved (a hasMoved()
     * boolean is set equal to false), that the queen is set to white,
     * and that the getType() method is set to the QUEEN substitution.
     *
     * Verifies: that the black queen has not been moved (a hasMoved()
     * boolean is set equal to false), that the queen is not set to white,
     * and that the getType() method is set to the QUEEN substitution.
     *
     * Error Rejection: Tested.
     */
    public void testQueenPieces() {
        Piece p = null;
        Piece p2 = null;
        try {
            p = Piece.getWhiteQueen();
        } catch (Exception e) {
            fail("A white queen piece was not successfully returned.");
            return;
        }
        try {
            p2 = Piece.getBlackQueen();
        } catch (Exception e) {
            fail("A black queen piece was not successfully returned.");
            return;
        }
        if (p.hasMoved()) {
            fail("The white queen piece claims to have been moved already.");
        } else if (!p.isWhite()) {
            fail("The white queen piece is set as a black piece.");
        } else if (p.getType() != PieceType.QUEEN) {
            fail("The white queen piece does not have PieceType.QUEEN as a type.");
        } else if (p2.hasMoved()) {
            fail("The black queen piece claims to have been moved already.");
        } else if (p2.isWhite()) {
            fail("The black queen piece is set as a white piece.");
        } else if (p2.getType() != PieceType.QUEEN) {
            fail("The black queen piece does not have PieceType.QUEEN as a type.");
        }
    }

    /**
     * Requirements: Creates an white and black king object.
     *
     * Verifies: that the white king has not been moved (a hasMoved()
     * boolean is set equal to false), that the king is set to white,
     * and that the getType() method is set to the KING substitution.
     *
     * Verifies: that the black king has not been moved (a hasMoved()
     * boolean is set equal to false), that the king is not set to white,
     * and that the getType() method is set to the KING substitution.
     *
     * Error Rejection: Tested.
     */
    public void testKingPieces() {
        Piece p = null;
        Piece p2 = null;
        try {
            p = Piece.getWhiteKing();
        } catch (Exception e) {
            fail("A white king piece was not successfully returned.");
            return;
        }
        try {
            p2 = Piece.getBlackKing();
        } catch (Exception e) {
            fail("A black king piece was not successfully returned.");
            return;
        }
        if (p.hasMoved()) {
            fail("The white king piece claims to have been moved already.");
        } else if (!p.isWhite()) {
            fail("The white king piece is set as a black piece.");
        } else if (p.getType() != PieceType.KING) {
            fail("The white king piece does not have PieceType.KING as a type.");
        } else if (p2.hasMoved()) {
            fail("The black king piece claims to have been moved already.");
        } else if (p2.isWhite()) {
            fail("The black king piece is set as a white piece.");
        } else if (p2.getType() != PieceType.KING) {
            fail("The black king piece does not have PieceType.KING as a type.");
        }
    }

    /**
     * Requirements: Creates one of each type of piece and calls
     * the setMoved() method on each.
     *
     * Verifies: that each piece now reports having been moved.
     *
     * Error Rejection: Tested.
     */
    public void testSetMoved() {
        // Every factory, including the empty piece and both passant markers, must give a piece
        // that setMoved can mark.
        Piece p = Piece.getBlackBishop();
        Piece p2 = Piece.getBlackKing();
        Piece p3 = Piece.getBlackKnight();
        Piece p4 = Piece.getBlackPassant();
        Piece p5 = Piece.getBlackPawn();
        Piece p6 = Piece.getBlackQueen();
        Piece p7 = Piece.getBlackRook();
        Piece p8 = Piece.getEmptyPiece();
        Piece p9 = Piece.getWhiteBishop();
        Piece p10 = Piece.getWhiteKing();
        Piece p11 = Piece.getWhiteKnight();
        Piece p12 = Piece.getWhitePassant();
        Piece p13 = Piece.getWhitePawn();
        Piece p14 = Piece.getWhiteQueen();
        Piece p15 = Piece.getWhiteRook();
        // All fifteen pieces are marked before any is checked. If the factories handed back shared
        // instances, one call could mark several of them, and this order would hide it.
        p.setMoved();
        p2.setMoved();
        p3.setMoved();
        p4.setMoved();
        p5.setMoved();
        p6.setMoved();
        p7.setMoved();
        p8.setMoved();
        p9.setMoved();
        p10.setMoved();
        p11.setMoved();
        p12.setMoved();
        p13.setMoved();
        p14.setMoved();
        p15.setMoved();
        // Only the first piece whose flag did not change is reported.
        if (!p.hasMoved()) {
            fail("The hasMoved for a black bishop did not change.");
        } else if (!p2.hasMoved()) {
            fail("The hasMoved for a black king did not change.");
        } else if (!p3.hasMoved()) {
            fail("The hasMoved for a black knight did not change.");
        } else if (!p4.hasMoved()) {
            fail("The hasMoved for a black passant did not change.");
        } else if (!p5.hasMoved()) {
            fail("The hasMoved for a black pawn did not change.");
        } else if (!p6.hasMoved()) {
            fail("The hasMoved for a black queen did not change.");
        } else if (!p7.hasMoved()) {
            fail("The hasMoved for a black rook did not change.");
        } else if (!p8.hasMoved()) {
            fail("The hasMoved for an empty piece did not change.");
        } else if (!p9.hasMoved()) {
            fail("The hasMoved for a white bishop did not change.");
        } else if (!p10.hasMoved()) {
            fail("The hasMoved for a white king did not change.");
        } else if (!p11.hasMoved()) {
            fail("The hasMoved for a white knight did not change.");
        } else if (!p12.hasMoved()) {
            fail("The hasMoved for a white passant did not change.");
        } else if (!p13.hasMoved()) {
            fail("The hasMoved for a white pawn did not change.");
        } else if (!p14.hasMoved()) {
            fail("The hasMoved for a white queen did not change.");
        } else if (!p15.hasMoved()) {
            fail("The hasMoved for a white rook did not change.");
        }
    }
    
	public void testEquals1() {
		Piece p = Piece.getBlackPawn();
		assertTrue("A Piece must be equal() to itself", p.equals(p));
	}
    
	public void testEquals2() {
		Piece p = Piece.getWhiteKnight();
		// Two calls to the same factory must compare equal, whether or not they return the same
		// object.
		Piece p2 = Piece.getWhiteKnight();
		assertTrue("Two Pieces with the same data must be equal()", p.equals(p2));
	}
	
	public void testNotEqualsNull(){
		Piece p = Piece.getBlackKnight();
        try {
        	if(!p.equals(null)) { return; }
        } catch (Exception ex) {
            fail("Null not handled: equals(null) throws an exception instead of returning false.");
            return;
        }
        fail("Null not handled: equals(null) returns true!");
	}
	
	public void testNotEqualsDiff() {
		// Same colour but different type, then same type but different colour: both must count as
		// unequal.
		Piece p1 = Piece.getBlackBishop();
		Piece p2 = Piece.getBlackKing();
		Piece p3 = Piece.getWhiteBishop();
		assertFalse("Two Pieces with different data must not be equal()", p1.equals(p2));
		assertFalse("Two Pieces with different data must not be equal()", p1.equals(p3));
	}
	
	public void testNotEqualsObject(){
		Piece p = Piece.getBlackQueen();
		assertFalse("A Piece should not be equal() to a String", p.equals("Not equal"));
	}
	
	public void testHashCode1(){
		Piece p = Piece.getWhiteQueen();
		assertEquals("A Piece's hashCode must remain constant", p.hashCode(), p.hashCode());
	}
	
	public void testHashCode2(){
		// Equal pieces must give equal hash codes so they behave in hash-based collections.
		Piece p1 = Piece.getBlackKing();
		Piece p2 = Piece.getBlackKing();
		assertEquals("Pieces with same data must have the same hashCode", p1.hashCode(), p2.hashCode());
	}
}
