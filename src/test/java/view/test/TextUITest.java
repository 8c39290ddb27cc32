/*
 * Runs the text interface's main loop on a scripted standard input and checks what it prints or
 * what it saves. The run helper swaps System.in and System.out for in-memory streams around each
 * call, while savedMoves reads moves back from a saved XML file so that games against the computer
 * can be checked. Some tests race the computer's own move-making against later commands.
 */
package view.test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import model.Move;

import view.TextUI;

/**
 * Drives the text loop with a script on standard input and reads what it prints.
 */
public class TextUITest extends TestCase {

	public TextUITest(String name) {
		super(name);
	}

	/**
	 * Restoring the real streams in finally keeps a failing main from leaving later tests reading
	 * from the script or writing into the buffer.
	 */
	private static String run(String script) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(script.getBytes()));
		System.setOut(new PrintStream(buffer, true));
		try {
			TextUI.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return buffer.toString();
	}

	public void testHumanGame() {
		String out = run("StartNewGame human 300 human 300\n"
				+ "MakeMove e2-e4 300\n"
				+ "MakeMove e2-e5 300\n"
				+ "MakeMove e2e4 300\n"
				+ "PrintBoard\n"
				+ "GetNextMove\n"
				+ "IsLegalMove e7-e5\n"
				+ "GetTime white\n"
				+ "SaveGame no-such-folder/game.xml\n"
				+ "LoadGame no-such-file.xml\n"
				+ "QuitGame\n");
		// The legal e2-e4 prints nothing, e2-e5 prints illegal and e2e4, lacking the dash, is an
		// input error. The board then shows the white pawn on e4, and both the bad save path and
		// the missing file print Input error.
		assertEquals("illegal\n"
				+ "Input error\n"
				+ "br bn bb bq bk bb bn br\n"
				+ "bp bp bp bp bp bp bp bp\n"
				+ "-- -- -- -- -- -- -- --\n"
				+ "-- -- -- -- -- -- -- --\n"
				+ "-- -- -- -- wp -- -- --\n"
				+ "-- -- -- -- -- -- -- --\n"
				+ "wp wp wp wp -- wp wp wp\n"
				+ "wr wn wb wq wk wb wn wr\n"
				+ "Human turn\n"
				+ "legal\n"
				+ "300\n"
				+ "Input error\n"
				+ "Input error\n"
				+ "Exiting game\n", out);
	}

	public void testComputerNextMove() throws Exception {
		// Both sides are computers, so a computer is to move whichever has moved already.
		String out = run("StartNewGame computer 300 computer 300\nGetNextMove\n");
		// The only check is that Move.makeMove accepts the trimmed output as a move.
		Move.makeMove(out.trim());
	}

	public void testLoadGameBeforeAnyGame() throws Exception {
		File f = File.createTempFile("textui", ".xml");
		run("StartNewGame human 300 human 300\nMakeMove e2-e4 300\nSaveGame " + f.getPath() + "\n");
		// This run has no StartNewGame, so only the load sets up a game; after white's e2-e4 black
		// is to move, making e7-e5 legal and e2-e4 illegal.
		String out = run("LoadGame " + f.getPath() + "\nIsLegalMove e7-e5\nIsLegalMove e2-e4\n");
		f.delete();
		assertEquals("legal\nillegal\n", out);
	}

	public void testMakeNextMoveMakesOneComputerMove() throws Exception {
		// Black's computer also answers white's move by itself; only one black move may be made.
		File f = File.createTempFile("textui", ".xml");
		String out = run("StartNewGame human 300 computer 300\nMakeMove e2-e4 300\nMakeNextMove\n"
				+ "SaveGame " + f.getPath() + "\nQuitGame\n");
		List<String> moves = savedMoves(f);
		f.delete();
		assertEquals(2, moves.size());
		assertEquals("white e2-e4", moves.get(0));
		// Apart from Exiting game, the only printed line is the move MakeNextMove made, so it must
		// be black's saved move.
		assertEquals("black " + out.replace("Exiting game\n", "").trim(), moves.get(1));
	}

	public void testLoadGameAfterMoveAgainstComputer() throws Exception {
		// Black's computer answers e2-e4 on its own thread while the loop loads a game where white is to move.
		File good = File.createTempFile("textui", ".xml");
		File f = File.createTempFile("textui", ".xml");
		run("StartNewGame human 300 human 300\nMakeMove d2-d4 300\nMakeMove e7-e5 300\nSaveGame " + good.getPath() + "\n");
		// The race's outcome depends on thread timing, so it is repeated to make a failure
		// likelier to show.
		for (int i = 0; i < 10; i++) {
			run("StartNewGame human 300 computer 300\nMakeMove e2-e4 300\nLoadGame " + good.getPath()
					+ "\nSaveGame " + f.getPath() + "\nQuitGame\n");
			assertEquals("[white d2-d4, black e7-e5]", savedMoves(f).toString());
		}
		good.delete();
		f.delete();
	}

	/**
	 * Each side and value attribute pair becomes one entry in file order, so side="white"
	 * value="e2-e4" yields "white e2-e4".
	 */
	private static List<String> savedMoves(File f) throws Exception {
		Matcher m = Pattern.compile("side=\"(\\w+)\" value=\"([^\"]+)\"")
				.matcher(new String(Files.readAllBytes(f.toPath())));
		List<String> moves = new ArrayList<String>();
		while (m.find()) {
			moves.add(m.group(1) + " " + m.group(2));
		}
		return moves;
	}
}
