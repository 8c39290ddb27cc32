/*
 * Rebuilds a Game from the SAX events of a saved file. The constructor restarts the game,
 * startElement applies time settings and replays each move in document order through loadMakeMove,
 * and endDocument starts the game. Every other element, including pieces and gameOver, is ignored.
 */
package xml;

import model.Game;
import model.InvalidMoveStringException;
import model.Move;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler extends DefaultHandler {

    private Game g;

    public MyHandler(Game g) {
    	this.g = g;
    	this.g.restart();
    }

    /**
     * Attributes are read by index, not name, in GameFileWriter's order: timed, initWhite,
     * initBlack, currentWhite, currentBlack for time, and side, value, time for move.
     */
    public void startElement(String namespaceURI, String localName, String qName, Attributes attr) throws SAXException {
    	if (qName.equals("time")) {
    		boolean timed;
    		// Any value other than exactly true leaves timed false.
    		if (attr.getValue(0).equals("true")) {
    			timed = true;
    		} else {
    			timed = false;
    		}
    		// A non-numeric value throws NumberFormatException, which GameFileProcessor reports as a
    		// failed load.
    		int initWhite = Integer.parseInt(attr.getValue(1));
    		int initBlack = Integer.parseInt(attr.getValue(2));
    		int currentWhite = Integer.parseInt(attr.getValue(3));
    		int currentBlack = Integer.parseInt(attr.getValue(4));
    		g.setTimed(true, timed);
    		g.setTimed(false, timed);
    		g.setInitWhiteTime(initWhite);
    		g.setInitBlackTime(initBlack);
    		g.setCurrentWhiteTime(currentWhite);
    		g.setCurrentBlackTime(currentBlack);
    	} else if (qName.equals("move")) {
    		try {
    			// Any side other than white counts as black.
    			boolean whiteTurn = attr.getValue(0).equals("white");
    			Move m = Move.makeMove(attr.getValue(1));
    			// The file holds milliseconds and the history seconds.
    			int timeLeft = Integer.parseInt(attr.getValue(2)) / 1000;
    			g.loadMakeMove(m, whiteTurn, timeLeft);
			} catch (InvalidMoveStringException e) {
				// Wrapping in SAXException stops the parse, so GameFileProcessor reports the load
				// as failed.
				throw new SAXException(e);
			}
    	}
    }

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
    }

    public void startDocument() throws SAXException {
    }

    /**
     * Runs only when the whole document parsed; after a failed load GameFileProcessor starts the
     * game instead.
     */
    public void endDocument() throws SAXException {
    	g.gameLoaded();
    	g.startGame();
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
    }

}
