package model.test;

import junit.framework.TestCase;

import model.Game;
import model.Move;
import model.Square;

/**
 * Tests of the game as the window and the text loop drive it.
 */
public class GameTest extends TestCase {

	public GameTest(String name) {
		super(name);
	}

	/**
	 * Plays the given moves in order, failing on the first one the game refuses.
	 */
	private static Game play(String... moves) throws Exception {
		Game g = new Game(300, 300);
		for (String m : moves) {
			assertTrue(m, g.makeMove(Move.makeMove(m)));
		}
		return g;
	}

	public void testMoveAndForcedCapture() throws Exception {
		Game g = play("e2-e4");
		assertFalse(g.isWhiteTurn());
		assertFalse(g.makeMove(Move.makeMove("e7-e4")));
		assertTrue(g.makeMove(Move.makeMove("d7-d5")));
		// White can take on d5, so that capture is the only valid move.
		assertEquals(1, g.validMoves().size());
		assertFalse(g.makeMove(Move.makeMove("a2-a3")));
		assertTrue(g.makeMove(Move.makeMove("e4-d5")));
	}

	public void testUndoCaptureRestoresPieceAndTurn() throws Exception {
		Game g = play("e2-e4", "d7-d5", "e4-d5");
		assertTrue(g.undoLastMove(1));
		assertTrue(g.blackPawnAt(new Square("d5")));
		assertTrue(g.whitePawnAt(new Square("e4")));
		assertTrue(g.isWhiteTurn());
		assertEquals("d7-d5", g.getLastMove().getMove().toString());
	}

	public void testUndoCastleRestoresKingAndRook() throws Exception {
		Game g = play("e2-e3", "b8-c6", "f1-e2", "c6-b8", "g1-f3", "b8-c6", "e1-h1");
		assertTrue(g.whiteKingAt(new Square("g1")));
		assertTrue(g.undoLastMove(1));
		assertTrue(g.whiteKingAt(new Square("e1")));
		assertTrue(g.whiteRookAt(new Square("h1")));
		assertFalse(g.pieceAt(new Square("g1")));
		// King and rook count as unmoved again, so the castle is still allowed.
		assertTrue(g.makeMove(Move.makeMove("e1-h1")));
	}

	public void testRedoReturnsMoveAndPassesTurn() throws Exception {
		Game g = play("e2-e4", "d7-d5", "e4-d5");
		g.undoLastMove(1);
		assertTrue(g.redoMove());
		assertEquals("e4-d5", g.getLastMove().getMove().toString());
		assertFalse(g.isWhiteTurn());
		assertTrue(g.whitePawnAt(new Square("d5")));
		assertFalse(g.redoMove());
	}

	public void testMoveAfterUndoForgetsRedo() throws Exception {
		Game g = play("e2-e4", "d7-d5", "e4-d5");
		g.undoLastMove(2);
		assertFalse(g.isWhiteTurn());
		assertTrue(g.makeMove(Move.makeMove("d7-d6")));
		assertFalse(g.redoMove());
		assertEquals("d7-d6", g.getLastMove().getMove().toString());
	}
}
