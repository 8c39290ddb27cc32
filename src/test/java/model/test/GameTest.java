package model.test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import junit.framework.TestCase;

import model.ChessEvent;
import model.Game;
import model.Move;
import model.Square;

import xml.GameFileProcessor;
import xml.GameFileWriter;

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

	public void testCheckmateEndsGame() throws Exception {
		// Found by letting the machine play itself: black's queen mates with white pieces left.
		Game g = play("h2-h3", "c7-c6", "a2-a4", "d8-c7", "f2-f3", "h7-h5", "g2-g3", "c7-g3");
		assertTrue(g.isCheckMate());
		assertTrue(g.isGameOver());
		assertFalse(g.makeMove(Move.makeMove("b2-b3")));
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

	public void testSaveAndLoadKeepsGame() throws Exception {
		Game g = play("e2-e3", "b8-c6", "f1-e2", "c6-b8", "g1-f3", "b8-c6", "e1-h1");
		g.setCurrentBlackTime(123000);
		File first = File.createTempFile("game", ".xml");
		File second = File.createTempFile("game", ".xml");
		assertTrue(GameFileWriter.saveGame(g, first.getPath()));
		// A path under a plain file cannot be written.
		assertFalse(GameFileWriter.saveGame(g, new File(first, "game.xml").getPath()));
		Game loaded = new Game(0, 0);
		assertTrue(GameFileProcessor.load(first, loaded));
		assertTrue(loaded.whiteKingAt(new Square("g1")));
		assertTrue(loaded.whiteRookAt(new Square("f1")));
		assertFalse(loaded.isWhiteTurn());
		assertEquals(300, loaded.getInitialSeconds(false));
		assertEquals(123, loaded.getSecondsLeft(false));
		GameFileWriter.saveGame(loaded, second.getPath());
		// Same pieces, times and move times.
		assertEquals(new String(Files.readAllBytes(first.toPath())), new String(Files.readAllBytes(second.toPath())));
		first.delete();
		second.delete();
	}

	public void testRestartForwardsOnlyNewClock() throws Exception {
		Game g = new Game(300, 300);
		final List<Object> ticks = Collections.synchronizedList(new ArrayList<Object>());
		g.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				if (arg == ChessEvent.TIMER_TICKED) {
					ticks.add(arg);
				}
			}
		});
		// Restarted before any clock ran, then again while the new white clock runs.
		g.restart();
		g.startGame();
		Thread.sleep(1500);
		assertFalse(ticks.isEmpty());
		g.restart();
		ticks.clear();
		g.startGame();
		Thread.sleep(1500);
		// One tick a second of white's new clock, and none from the old one.
		assertFalse(ticks.isEmpty());
		assertEquals(300 - g.getSecondsLeft(true), ticks.size());
		assertEquals(300, g.getSecondsLeft(false));
		// A clock set by a load ticks in the old one's place.
		g.restart();
		g.setCurrentWhiteTime(200000);
		ticks.clear();
		g.startGame();
		Thread.sleep(1500);
		assertFalse(ticks.isEmpty());
		assertEquals(200 - g.getSecondsLeft(true), ticks.size());
	}

	public void testFailedLoadStartsGame() throws Exception {
		Game g = play("e2-e4");
		final List<Object> events = new ArrayList<Object>();
		g.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				events.add(arg);
			}
		});
		assertFalse(GameFileProcessor.load(new File("no-such-file.xml"), g));
		assertTrue(events.contains(ChessEvent.GAME_STARTED));
		assertNull(g.getLastMove());
		assertTrue(g.isWhiteTurn());
		// A move that does not parse fails the load too.
		File f = File.createTempFile("game", ".xml");
		Files.write(f.toPath(), "<game><moveHistory><move side=\"white\" value=\"e2e4\" time=\"0\"/></moveHistory></game>".getBytes());
		assertFalse(GameFileProcessor.load(f, g));
		f.delete();
	}
}
