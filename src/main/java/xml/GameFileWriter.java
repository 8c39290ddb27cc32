/*
 * Saves a Game to an XML text file built from hand-made strings. saveGame writes the root element,
 * then calls timedTag, moveTag and piecesTag in that order, and adds a gameOver element only when
 * the game is over. Times are multiplied from seconds to milliseconds. MyHandler reads the time
 * and move attributes by position, so their order here must match what it expects.
 */
package xml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import model.Game;
import model.MoveHistoryObject;
import model.Square;

public class GameFileWriter {
	/**
	 * Written as the root element's ruleset attribute; MyHandler does not read it back.
	 */
	private static final String RULESET = "6170-spring-2006";

	
	/**
	 * Returns false, with the error on standard error, when the file cannot be written.
	 */
	public static boolean saveGame(Game g, String file) {
		// Written with the platform default charset and no XML declaration; attribute values
		// are not escaped. The file is closed even when a write fails.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
			out.write("<game ruleset=\"" + RULESET + "\">");
			out.newLine();
			timedTag(g, out);
			moveTag(g, out);
			piecesTag(g, out);
            // winner is a boolean string: on checkmate it is the negation of isWhiteTurn,
            // otherwise isWhiteTurn itself. description is always the literal piecesLost.
            if(g.isGameOver()) {
                out.write("	<gameOver winner=\"");
                out.write(String.valueOf(
                        g.isCheckMate()
                        ?
                            !g.isWhiteTurn()
                        :
                            g.isWhiteTurn()));
                out.write("\" description=\"" + "piecesLost" + "\"/>");
                out.newLine();
            }
			out.write("</game>");
		} catch (IOException e) {
			System.err.println(e);
			return false;
		}
		return true;
	}
	
	private static void timedTag(Game g, BufferedWriter out) throws IOException {
		String timed = "\t<time timed=\"";
		// One timed flag covers both sides and is true when either side is timed; MyHandler
		// applies it to both sides on load.
		if (g.getTimed(true) || g.getTimed(false)) {
			timed+= "true";
		} else {
			timed+= "false";
		}
		// Seconds become milliseconds, e.g. 300 initial seconds is written as initWhite="300000".
		timed += "\" initWhite=\"" + g.getInitialSeconds(true) * 1000;
		timed += "\" initBlack=\"" + g.getInitialSeconds(false) * 1000;
		timed += "\" currentWhite=\"" + g.getSecondsLeft(true) * 1000;
		timed += "\" currentBlack=\"" + g.getSecondsLeft(false) * 1000;
		timed += "\"/>";
		out.write(timed);
		out.newLine();
	}
	
	private static void moveTag(Game g, BufferedWriter out) throws IOException {
		String moveTag = "	<moveHistory>";
		out.write(moveTag);
		out.newLine();
		// Moves are written in iterator order, which is the order MyHandler replays them; time is
		// the occurrence time times 1000, e.g. 45 becomes 45000.
		Iterator<MoveHistoryObject> i = g.getMoveHistory();
		while (i.hasNext()) {
		    MoveHistoryObject o = i.next();
		    String move = "		<move side=\"";
			    move += o.getIsWhite() ? "white" : "black";
			    move +=  "\" value=\"";
			    move += o.getMove().toString();
	            move += "\" time=\"";
	            move += o.getTimeOccurred() * 1000;
			    move += "\"/>";
			    out.write(move);
			    out.newLine();
		}
		out.write("	</moveHistory>");
		out.newLine();

	}
	
	private static void piecesTag(Game g, BufferedWriter out) throws IOException {
		String piecesTag = "	<pieces>";
		out.write(piecesTag);
		out.newLine();
		
		String squareTag;
		Set<Square> set = g.getSquareSet();
		// The first matching piece check decides the tag, and squares with no piece reach continue
		// and write nothing. Square order follows the set's iteration order.
		for (Square s: set) {
			squareTag = "		<square id=\"";
			squareTag += s.toString();
			squareTag += "\" side=\"";
			if (g.blackBishopAt(s)) {
				squareTag += "black\" piece=\"bishop\"/>";
			} else if (g.blackKingAt(s)) {
				squareTag += "black\" piece=\"king\"/>";
			} else if (g.blackKnightAt(s)) {
				squareTag += "black\" piece=\"knight\"/>";
			} else if (g.blackPawnAt(s)) {
				squareTag += "black\" piece=\"pawn\"/>";
			} else if (g.blackQueenAt(s)) {
				squareTag += "black\" piece=\"queen\"/>";
			} else if (g.blackRookAt(s)) {
				squareTag += "black\" piece=\"rook\"/>";
			} else if (g.whiteBishopAt(s)) {
				squareTag += "white\" piece=\"bishop\"/>";
			} else if (g.whiteKingAt(s)) {
				squareTag += "white\" piece=\"king\"/>";
			} else if (g.whiteKnightAt(s)) {
				squareTag += "white\" piece=\"knight\"/>";
			} else if (g.whitePawnAt(s)) {
				squareTag += "white\" piece=\"pawn\"/>";
			} else if (g.whiteQueenAt(s)) {
				squareTag += "white\" piece=\"queen\"/>";
			} else if (g.whiteRookAt(s)) {
				squareTag += "white\" piece=\"rook\"/>";
			} else {
				continue;
			}
			out.write(squareTag);
			out.newLine();
		}
		out.write("	</pieces>");
		out.newLine();
	}
}
