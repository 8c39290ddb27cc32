/*
 * JUnit 3 tests for Square. They cover construction from rank and file across all 64 squares, the
 * string form, parsing strings back into ranks, files and squares, and the equals and hashCode
 * contracts. Each method with the test prefix runs on its own. Invalid input is checked with one
 * malformed string that the parser must reject by throwing.
 */
package model.test;

import junit.framework.TestCase;

import model.Square;

public class SquareTest extends TestCase {

	public SquareTest(String name) {
		super(name);
	}

	@Override
	protected void setUp() {

	}

	public void testLegalValues1() {
		for (int i = 1; i < 9; i++) {
			for (int j = 1; j < 9; j++) {
				checkLegal(i, j);
			}
		}
	}

	/**
	 * Fails if the constructor throws for the pair, or if getRank or getFile does not return the
	 * row and column given; the row is the rank and the column the file.
	 */
	protected void checkLegal(int row, int column) {
		Square s = null;
		try {
			s = new Square(row, column);
		} catch (Exception ex) {
			fail("Didn't allow legal (row, column) of (" + row + ", " + column
					+ ")");
			return;
		}
		if (s.getRank() != row) {
			fail("Rank should have been set to " + row + ", but was set to "
					+ s.getRank() + " instead.");
		} else if (s.getFile() != column) {
			fail("File should have been set to " + column + ", but was set to "
					+ s.getFile() + " instead.");
		}
	}

	public void testToString() {
		Square s1 = new Square(1, 1);
		Square s2 = new Square(2, 2);
		Square s3 = new Square(3, 3);
		Square s4 = new Square(4, 4);
		Square s5 = new Square(5, 5);
		Square s6 = new Square(6, 6);
		Square s7 = new Square(7, 7);
		Square s8 = new Square(8, 8);

		// Only diagonal squares are checked, where rank and file are equal, so (3, 3) must print
		// as c3. The else-if chain stops at the first mismatch.
		if (!s1.toString().equals("a1")) {
			fail("Square a1 was output as " + s1.toString() + ".");
		} else if (!s2.toString().equals("b2")) {
			fail("Square b2 was output as " + s2.toString() + ".");
		} else if (!s3.toString().equals("c3")) {
			fail("Square c3 was output as " + s3.toString() + ".");
		} else if (!s4.toString().equals("d4")) {
			fail("Square d4 was output as " + s4.toString() + ".");
		} else if (!s5.toString().equals("e5")) {
			fail("Square e5 was output as " + s5.toString() + ".");
		} else if (!s6.toString().equals("f6")) {
			fail("Square f6 was output as " + s6.toString() + ".");
		} else if (!s7.toString().equals("g7")) {
			fail("Square g7 was output as " + s7.toString() + ".");
		} else if (!s8.toString().equals("h8")) {
			fail("Square h8 was output as " + s8.toString() + ".");
		}
	}
	
	
	public void testGetSquareRank1() {
		for (int i = 1; i < 9; i++) {
			for (int j = 1; j < 9; j++) {
				// Each square's own toString output is fed back to the parser, so the test also
				// relies on toString. For each of the 64 squares the parsed rank must equal i.
				String str = new Square(i, j).toString();
				try {
					if (Square.getStringRank(str) != i) {
						fail("getSquareRank returned the wrong value.");
					}
				} catch (Exception e) {
					fail("getSquareRank did not register a valid string.");
					return;
				}
			}
		}
	}
	

	public void testGetSquareRank2() {
		try {
			// Passing requires getStringRank to throw on a malformed string; returning any value
			// falls through to fail.
			Square.getStringRank("wrong type");
		} catch (Exception e) {
			return;
		}
		fail("getStringRank returned a value with an invalid string.");
	}
	

	public void testGetSquareFile1() {
		for (int i = 1; i < 9; i++) {
			for (int j = 1; j < 9; j++) {
				String str = new Square(i, j).toString();
				try {
					if (Square.getStringFile(str) != j) {
						fail("getSquareFile returned the wrong value.");
					}
				} catch (Exception e) {					
					fail("getSquareFile did not register a valid string.");
					return;
				}
			}
		}
	}
	

	public void testGetSquareFile2() {
		try {
			Square.getStringFile("wrong type");
		} catch (Exception e) {
			return;
		}
		fail("getStringFile returned a value with an invalid string.");
	}

	public void testSquareFromString1() {
		for (int i = 1; i < 9; i++) {
			for (int j = 1; j < 9; j++) {
				Square s = new Square(i, j);
				String squarestring = s.toString();
				Square s2;
				try {
					s2 = new Square(squarestring);
				} catch (Exception e) {
					fail("The string " + squarestring
							+ " was not successfully converted into a Square.");
					return;
				}
				// The round trip checks Square(String) through equals, so a parsed square must
				// equal the one whose string it came from.
				if (!s2.equals(s)) {
					fail("The string " + squarestring
							+ " was converted into the square with string "
							+ s2.toString());
				}
			}
		}
	}

	public void testSquareFromString2() {
		try {
			new Square("wrong type");
		} catch (Exception e) {
			return;
		}
		fail("A new square based on an invalid string was returned.");
	}

	public void testEquals1() {
		Square s = new Square(1, 1);
		assertTrue("A Square must be equal() to itself", s.equals(s));
	}

	public void testEquals2() {
		Square s = new Square(1, 1);
		Square s2 = new Square(1, 1);
		assertTrue("Two Squares with the same data must be equal()",s.equals(s2));
	}

	public void testNotEqualsNull() {
		Square s = new Square(1, 2);
		try {
			// equals(null) must return false; a thrown exception is caught and reported as a
			// separate failure.
			if (s.equals(null)) {
				fail("Null not handled: equals(null) returns true!");
			}
		} catch (Exception ex) {
			fail("Null not handled: equals(null) throws an exception instead of returning false.");
		}
	}

	public void testNotEqualsDiff() {
		Square s1 = new Square(1, 1);
		Square s2 = new Square(3, 4);
		Square s3 = new Square(1, 2);
		Square s4 = new Square(8, 1);
		// The three cases differ in both coordinates, in file only and in rank only, so equals
		// must compare both.
		assertFalse("Two Squares with different data must not be equal()", s1.equals(s2));
		assertFalse("Two Squares with different data must not be equal()", s1.equals(s3));
		assertFalse("Two Squares with different data must not be equal()", s1.equals(s4));
	}


	public void testNotEqualsObject() {
		Square s = new Square(1, 2);
		assertFalse("A Square should not be equal() to a String", s.equals("Not equal"));
	}

	public void testHashCode1() {
		Square s = new Square(4, 6);
		assertEquals("A Square's hashCode must remain constant", s.hashCode(), s.hashCode());
	}
	
	public void testHashCode2() {
		Square s1 = new Square(2, 3);
		Square s2 = new Square(2, 3);
		// Equal squares built separately must share a hash code, as the equals contract requires.
		assertEquals("Squares with same data must have the same hashCode", s1.hashCode(), s2.hashCode());
	}
}
