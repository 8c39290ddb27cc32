package xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import model.Game;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Loads a saved game from XML into an existing Game; reading is driven by MyHandler, which
 * restarts the game before parsing begins.
 */
public class GameFileProcessor {

    /**
     * Handle errors generated when parsing the xml file for a saved game.
     */
	private static class SFErrorHandler implements ErrorHandler {

        SFErrorHandler() {
        }

        /**
         * Print out any warnings that might occur during a parse.
         * @param s the warning that was generated
         */
        public void warning(SAXParseException s) throws SAXException {
            // Warnings are only printed; the parse continues.
            System.err.println(s.getMessage());
        }

        /**
         * Print out errors that might occur during a parse.
         * @param s the error that was generated
         */
        public void error(SAXParseException s) throws SAXException {
            System.err.println(s.getMessage());
        }

        /**
         * Print out fatal errors that occur during a parse.
         * @param s the fatal parse error
         */
        public void fatalError(SAXParseException s) throws SAXException {
            // Returning normally from a fatal error leaves it to the parser to stop, and parse
            // then throws a SAXException.
            System.err.println(s.getMessage());
        }
    }
    
    /**
     * A parse, configuration or I/O failure is printed on standard error and the game, restarted
     * by MyHandler, is started as it stands; moves replayed before a failure stay applied, and
     * false is returned.
     */
    public static boolean load(File f, Game g) {
    	try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities referenced by the loaded file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
	    	XMLReader reader = parser.getXMLReader();
	    	reader.setErrorHandler(new SFErrorHandler());
	    	reader.setContentHandler(new MyHandler(g));
	    	reader.parse(f.toURI().toString());
	    	return true;
		} catch (SAXException | ParserConfigurationException | IOException | NumberFormatException e) {
			// Parse errors have already been printed by SFErrorHandler.
			if (!(e instanceof SAXParseException)) {
				System.err.println(e);
			}
			g.startGame();
			return false;
		}
    }
}
