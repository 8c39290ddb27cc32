/*
 * Checks that MoveHistoryObject keeps the move, side and time it is built with, and the text
 * toString makes from them.
 */
package model.test;

import junit.framework.TestCase;

import model.Move;
import model.MoveHistoryObject;
import model.Square;

/**
 * A JUnit test runner for the class MoveHistoryObject.
 */
public class MoveHistoryObjectTest extends TestCase {

	public MoveHistoryObjectTest(String name) {
		super(name);
	}
	
	protected void setUp() {
		
	}
	
	// Tests for constructor
	
	public void testLegalValues1() {
		// d1 to g2 for white and c1 to c2 for black, each with a different time.
		checkLegal(new Move(new Square(1, 4), new Square(2, 7)), true, 847463);
		checkLegal(new Move(new Square(1, 3), new Square(2, 3)), false, 200000);
	}
	
	/**
	 * Builds one record and reads each value back; a constructor exception fails with the inputs
	 * in the message.
	 */
	protected void checkLegal(Move move, boolean isWhite, int time) {
		MoveHistoryObject m = null;
		
		try {
			m = new MoveHistoryObject(move, isWhite, time);
		} catch (Exception ex) {
			fail("Didn't allow legal (move, isWhite, time) of (" + move + ", " + isWhite + ", " + time + ")");
			return;
		}
		
		if (m.getIsWhite() != isWhite) {
			fail("The isWhite field was set incorrectly.");
		} else if (! m.getMove().equals(move)) {
			fail("The move given is not equal to the move set as this.move.");
		} else if (m.getTimeOccurred() != time) {
			fail("The time this move occurred at was set incorrectly.");
		}
	}
	
	// Tests for toString
	
	public void testToString() {
		Move m = new Move(new Square(1, 3), new Square(2, 4));
		Move m2 = new Move(new Square(3, 4), new Square(8, 8));
		MoveHistoryObject mho = new MoveHistoryObject(m, true, 200000);
		MoveHistoryObject mho2 = new MoveHistoryObject(m2, false, 100000);
		
		// The time shows as time / 60 and time % 60: 200000 gives 3333 with 20 left, and 100000
		// gives 1666 with 40 left. There are two spaces after the side name.
		if (! mho.toString().equals("White  moved c1-d2 at 3333:20")) {
			fail("Invalid toString format returned for a white move.");
		} else if (! mho2.toString().equals("Black  moved d3-h8 at 1666:40")) {
			fail("Invalid toString format returned for a black move.");
		}
	}
	
	public void testToStringPadsSeconds() {
		MoveHistoryObject mho = new MoveHistoryObject(new Move(new Square(2, 5), new Square(4, 5)), true, 245);
		// 245 gives 4 with 5 left, and the seconds are padded to two digits.
		assertTrue(mho.toString().endsWith("4:05"));
	}
}
