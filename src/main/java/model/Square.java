package model;

/**
 * Represents a Square on a chessboard.
 */
public class Square {
	/**
	 * Both fields are final, so a Square never changes after construction and is usable as a hash
	 * key; rank and file are 1-based.
	 */
	private final int rank;
	private final int file;

	/*
	 * Abstraction Function : 
	 * An object with all instance fields set properly represents a Square on a chess board with a specified rank and file.
	 * 
	 * Representation Invariant : 
	 * 1 <= rank <= 8
	 * 1 <= file <= 8
	 * rank and file are of the range of valid ranks and files.
	 */

	/*
	 * Effects : 
	 * Generates a new Square object based on a specified row/rank and column/file.
	 * 
	 * Requires:
	 * 1 <= rank <= 8
	 * 1 <= file <= 8
	 */
	public Square(int rank, int file) {
		// Assigned before the check so checkRep can read both fields; a bad value makes the
		// constructor throw instead of returning a partly valid Square.
		this.rank = rank;
		this.file = file;

		checkRep();
	}

	/*
	 * Effects : 
	 * Generates a new Square object based on a string representation of a Square in the format 
	 * [file][rank] :
	 * a1-a2-a3-a4-a5-a6-a7-a8
	 * b
	 * c
	 * d
	 * e
	 * f
	 * g
	 * h
	 * 
	 * Throws : 
	 * InvalidSquareStringException if the string given does not adhere to any properly formatted Square.
	 * 
	 * Requires :
	 * The String square represents a properly formatted object.
	 */
	public Square(String square) throws InvalidSquareStringException {
		// Rank comes from the second character and file from the first, so "c7" gives rank 7 and
		// file 3.
		this.rank = Square.getStringRank(square);
		this.file = Square.getStringFile(square);

		// Never fires for parsed input, since both parsers already reject anything outside 1 to 8.
		checkRep();
	}

	/*
	 * Effects :
	 * Checks the rep invariant.
	 * 
	 * Throws :
	 * RuntimeException - if any of the objects in the rep fail to meet requirements
	 */
	private void checkRep() throws RuntimeException {
		// Any failure here is an unchecked RuntimeException, unlike the checked exception thrown
		// by the string parsers.
		if ((this.rank < 1) || (this.rank > 8)) {
			throw new RuntimeException("Invalid row number");
		}

		if ((this.file < 1) || (this.file > 8)) {
			throw new RuntimeException("Invalid column number");
		}
	}

	/*
	 * Returns :
	 * The rank of the Square.
	 */
	public int getRank() {
		return this.rank;
	}

	/*
	 * Returns :
	 * The file of the Square.
	 */
	public int getFile() {
		return this.file;
	}

	/*
	 * Returns the row number represented by a specified string in the format described in the requirements for the constructor.
	 * 
	 * Throws :
	 * InvalidSquareStringException if the string given is in any way an invalid representation.
	 */
	public static int getStringRank(String str) throws InvalidSquareStringException {
		// Any length other than 2 is rejected, so "a10" or "" fail before any parsing.
		if (str.length() == 2) {
			String rowstring = str.substring(1);
			int rowMember;

			try {
				// A non-numeric second character such as "ax" throws here and is rethrown as
				// InvalidSquareStringException.
				rowMember = Integer.valueOf(rowstring).intValue();
			} catch (Exception ex) {
				throw new InvalidSquareStringException("Invalid rank");
			}

			// Catches digits outside the board, such as "a0" or "a9".
			if ((rowMember < 1) || (rowMember > 8)) {
				throw new InvalidSquareStringException("Invalid rank");
			}

			return rowMember;
		} else {
			throw new InvalidSquareStringException("Invalid string size");
		}
	}

	/*
	 * Returns the column number represented by a specified string in the format described in the requirements for the constructor.
	 * 
	 * Throws :
	 * InvalidSquareStringException if the string given is in any way an invalid representation.
	 */
	public static int getStringFile(String str) throws InvalidSquareStringException {
		if (str.length() == 2) {
			String columnstring = str.substring(0, 1);

			// Only lowercase "a" to "h" match; "A1" falls through to the exception below.
			if (columnstring.equals("a")) {
				return 1;
			}

			if (columnstring.equals("b")) {
				return 2;
			}

			if (columnstring.equals("c")) {
				return 3;
			}

			if (columnstring.equals("d")) {
				return 4;
			}

			if (columnstring.equals("e")) {
				return 5;
			}

			if (columnstring.equals("f")) {
				return 6;
			}

			if (columnstring.equals("g")) {
				return 7;
			}

			if (columnstring.equals("h")) {
				return 8;
			}
		}

		// Reached for a wrong length and for a bad file letter alike, so the message says "size"
		// even when only the letter was wrong.
		throw new InvalidSquareStringException("Invalid string size");
	}

	/*
	 * Returns whether a Square is exactly equal to this object, that is only when the file and rank match exactly.
	 */
	public boolean equals(Object other) {
		Square cpOther;

		if (other instanceof Square) {
			cpOther = (Square) other;

			// Equality uses only rank and file, which lets two separately built Squares match in
			// sets and lookups.
			if ((cpOther.getFile() == this.getFile()) && (cpOther.getRank() == this.getRank())) {
				return true;
			}
		}

		return false;
	}

	/*
	 * Returns a hash code of this object.
	 */
	public int hashCode() {
		// Matches equals by using the same two fields; with both in 1 to 8 no two squares collide,
		// e.g. c2 gives 3*37+2 = 113.
		return this.getFile() * 37 + this.getRank();
	}

	/*
	 * Returns a string representation of the Square object, in the format specified in the requirements for the constructor.
	 */
	public String toString() {
		String toret = null;

		// File maps back to the same letter the parser accepts, so toString output round-trips
		// through the String constructor.
		if (file == 1) {
			toret = "a" + rank;
		} else if (file == 2) {
			toret = "b" + rank;
		} else if (file == 3) {
			toret = "c" + rank;
		} else if (file == 4) {
			toret = "d" + rank;
		} else if (file == 5) {
			toret = "e" + rank;
		} else if (file == 6) {
			toret = "f" + rank;
		} else if (file == 7) {
			toret = "g" + rank;
		} else if (file == 8) {
			toret = "h" + rank;
		}

		// Stays null only for a file outside 1 to 8, which checkRep prevents.
		return toret;
	}
}
