package model.test;

import junit.framework.TestCase;

import model.Game;
import model.Move;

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
}
