package model.test;

import java.util.Set;

import junit.framework.TestCase;

import model.Board;
import model.Move;
import model.MoveValidation;
import model.Piece;
import model.Square;

public class MoveValidationTest extends TestCase {

    /**
     * Constructor for JUnit.
     *
     * @param name for JUnit
     */
    public MoveValidationTest(String name) {
        super(name);
    }

    /**
     * Empty setup method, as nothing is initialized for this.
     */
    protected void setUp() {
        //Nothing needs to be initialized for this.
    }

    /**
     * Requirements: A board is created with a white pawn and a black pawn,
     * each one square away from its last rank, and a move to the last rank
     * is made for each.
     *
     * Verifies: Both pawns are converted to queens.
     *
     * Error Rejection: Tested.
     */
    public void testPawnToQueen01() {
        Board b = null;
        try {
            // The board string lists pieces as square-colour-type entries separated by commas; the
            // constructor can throw on bad text, so it is caught and the test stops.
            b = new Board("b7-white-pawn,c2-black-pawn");
        } catch (Exception e) {
            fail("Invalid board exception");
            return;
        }
        // Rank 7 to rank 8 on column 2 is a white pawn promoting. The black pawn goes from rank 2
        // to rank 1.
        Move whitepawn = new Move(new Square(7, 2), new Square(8, 2));
        Move blackpawn = new Move(new Square(2, 3), new Square(1, 3));
        if (!MoveValidation.pawnToQueen(whitepawn, b)) {
            fail("A white pawn was not successfully converted to a white queen.");
        } else if (!MoveValidation.pawnToQueen(blackpawn, b)) {
            fail("A black pawn was not successfully converted to a black queen.");
        }
    }

     /**
     * Requirements: A board is created with a white pawn and a black pawn,
     * each making a move that does not reach its last rank.
     *
     * Verifies: Neither pawn is converted to a queen.
     *
     * Error Rejection: Tested.
     */
    public void testPawnToQueen02() {
        Board b = null;
        try {
            b = new Board("b6-white-pawn,c3-black-pawn");
        } catch (Exception e) {
            fail("Invalid board exception");
            return;
        }
        // These moves land on rank 7 and rank 2, one short of promotion, so pawnToQueen must
        // return false for both.
        Move whitepawn = new Move(new Square(6, 2), new Square(7, 2));
        Move blackpawn = new Move(new Square(3, 3), new Square(2, 3));
        if (MoveValidation.pawnToQueen(whitepawn, b)) {
            fail("A white pawn was converted to a white queen.");
        } else if (MoveValidation.pawnToQueen(blackpawn, b)) {
            fail("A black pawn was converted to a black queen.");
        }
    }

    public void testRemovePassants() {
        Board b = new Board();
        b.replacePiece(new Square(3, 3), Piece.getWhitePassant());
        b.replacePiece(new Square(4, 4), Piece.getBlackPassant());
        // Passing true must clear only the white passant marker; the black one at 4,4 must still
        // be there until false is passed.
        MoveValidation.removePassants(true, b);
        if (b.getPiece(new Square(3,3)).equals(Piece.getWhitePassant())) {
            fail("The white passant piece was not successfully removed.");
        } else if (b.getPiece(new Square(4,4)).equals(Piece.getEmptyPiece())) {
            fail("The black passant piece was removed as well as the white.");
        } else {
            MoveValidation.removePassants(false, b);
            if (b.getPiece(new Square(4, 4)).equals(Piece.getBlackPassant())) {
                fail("The black passant piece was not successfully removed.");
            }
        }
    }
    
    public void testKingThreats() throws Exception {
        Board b = new Board("e1-white-king,e8-black-rook");
        Set<Move> threats = MoveValidation.kingThreats(true, b);
        assertEquals(1, threats.size());
        assertTrue(threats.contains(Move.makeMove("e8-e1")));
        b = new Board("e1-white-king,e4-white-pawn,e8-black-rook");
        assertTrue(MoveValidation.kingThreats(true, b).isEmpty());
    }
}
