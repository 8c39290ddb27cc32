package ai;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * BitBoard64 represents a set of coordinates in an 8x8 board as a simple
 * long with convenient shift operations. Bottom left is index 0 and the
 * the board is ordered from left to right up from there skipping by 8.
 *
 */
public class BitBoard64 {
	/** Represents the board where the top and bottom are flipped. */
	private final long board;

	/**
	 * All 64 bits set; used as the identity when ANDing boards together.
	 */
	public static BitBoard64 ONE = new BitBoard64(0xFFFFFFFFFFFFFFFFL);

	public static BitBoard64 ZERO = new BitBoard64();

	public BitBoard64(long board) {
		this.board = board;
	}

	/** Default constructor creates an empty BitBoard */
	public BitBoard64() {
		this(0L);
	}

	/**
	 * Create a bitboard from the string representation with the format:
	 * <p>
	 * 11110000<br>
	 * 00001111<br>
	 * 11001100<br>
	 * 00110011<br>
	 * 10001000<br>
	 * 00010000<br>
	 * 10000100<br>
	 * 00100001<br>
	 * 
	 * @param board
	 */
	public BitBoard64(String board) {
		this(stringToBoardLong(board));
	}

	/**
	 * Return the logical AND of this and the passed bitboard
	 * 
	 * @param bb
	 *            The BitBoard64 to AND
	 * @return The result
	 */
	public BitBoard64 and(BitBoard64 bb) {
		return new BitBoard64(board & bb.board);
	}

	/**
	 * Return the logical OR of this and the passed bitboard
	 * 
	 * @param bb
	 *            The BitBoard64 to OR
	 * @return The result
	 */
	public BitBoard64 or(BitBoard64 bb) {
		return new BitBoard64(board | bb.board);
	}

	/**
	 * Return the logical complement of this bitboard
	 * 
	 * @return The result
	 */
	public BitBoard64 not() {
		return new BitBoard64(~board);
	}

	/**
	 * Shift the board up the specified number of times
	 * 
	 * @param by
	 *            The number of rows to shift the board up by
	 * @return The resulting board
	 */
	public BitBoard64 shiftUp(int by) {
		// Keeps 8 * by from overflowing int, so the absolute value below stays positive.
		if (by > 0x0FFFFFFF || by < -0x10000000) {
			throw new IllegalArgumentException("Shifting by " + by
					+ " is too much");
		}
		long newBoardLong = 0L;
		int shiftIndex = Math.abs(8 * by);
		// Java shifts a long by its count mod 64, so a shift of 64 or more would wrap around
		// instead of clearing; it is handled here as an empty board.
		if (shiftIndex >= 64) {
			return new BitBoard64(0L);
		} else if (by < 0) {
			// Unsigned shift so the top row does not refill with ones when bit 63 is set.
			newBoardLong = board >>> shiftIndex;
		} else {
			newBoardLong = board << shiftIndex;
		}
		return new BitBoard64(newBoardLong);
	}

	/**
	 * Shift the board down the specified number of times.
	 * 
	 * @param by
	 *            The number of rows to shift by
	 * @return The resulting board.
	 */
	public BitBoard64 shiftDown(int by) {
		return shiftUp(-1 * by);
	}

	public BitBoard64 shiftLeft(int by) {
		// Each mask is built in the same string order that stringToBoardLong reads, so it clears
		// the bit column that would wrap into the neighbouring row after a one-bit shift.
		BitBoard64 notcolumn0 = new BitBoard64(
				"0111111101111111011111110111111101111111011111110111111101111111");
		BitBoard64 notcolumn7 = new BitBoard64(
				"1111111011111110111111101111111011111110111111101111111011111110");
		BitBoard64 afterShift = this;
		// Eight or more columns always moves every bit off the board.
		if (by <= -8 || by >= 8)
			return new BitBoard64(0L);
		if (by < 0) {
			// Shifts one column at a time, masking after each step so no bit wraps across a row
			// edge.
			for (int i = -1; i >= by; i--) {
				afterShift = new BitBoard64(afterShift.board << 1);
				afterShift = afterShift.and(notcolumn0);
			}
			return afterShift;
		} else {
			for (int i = 1; i <= by; i++) {
				afterShift = new BitBoard64(afterShift.board >>> 1);
				afterShift = afterShift.and(notcolumn7);
			}
			return afterShift;
		}
	}

	public BitBoard64 shiftRight(int by) {
		return shiftLeft(-1 * by);
	}

	/**
	 * Return a long with a 1 at bitIndex
	 * 
	 * @param bitIndex
	 *            Since bottom is zero, this index is from the right
	 * @return The long with a 1 at the specified position
	 */
	private static long oneAt(int bitIndex) {
		return (1L << bitIndex);
	}

	/**
	 * Return true if x, y == 1/true
	 * 
	 * @param x
	 *            X index on the board
	 * @param y
	 *            Y index on the board
	 * @return
	 */
	private boolean isOne(int x, int y) {
		int bitIndex = BitBoard64.indexOf(x, y);
		BitBoard64 maskOperator = new BitBoard64(oneAt(bitIndex));
		BitBoard64 thisAndMask = this.and(maskOperator);
		if (thisAndMask.isZero()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Return the index into the long where index 0 is bottom left, going
	 * right and then up. (Ex: at 0 it's <0,0>, at 63 it's at <7, 7>
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private static int indexOf(Integer x, Integer y) {
		// The same bounds check guards every caller, including pointsToBoard, whose own check
		// covers only x.
		if (x < 0 || x > 7 || y < 0 || y > 7) { // checkRep
			throw new IllegalArgumentException(x.toString() + "," + y.toString()
					+ " is not a valid location");
		}
		return (8 * y + x);
	}

	/**
	 * Return true if bb and this have the same values
	 * 
	 * @param toCompare
	 *            The board to compare
	 * @return True if equal, false otherwise
	 */
	public boolean equals(Object toCompare) {
		if (!(toCompare instanceof BitBoard64)) {
			return false;
		}
		BitBoard64 bbToCompare = (BitBoard64) toCompare; // Cast because it
															// should be safe
		if (bbToCompare.board == board) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates a new board from the list of points and returns it
	 * 
	 * @param points
	 *            The board
	 * @return
	 */
	public static BitBoard64 pointsToBoard(List<Point> points) {
		BitBoard64 result = new BitBoard64();
		for (Point currPoint : points) {
			if (currPoint.x < 0 || currPoint.x > 7) {
				throw new IllegalArgumentException("Point at " + currPoint
						+ " is out of range");
			}
			long mask = oneAt(indexOf(currPoint.x, currPoint.y));
			result = result.or(new BitBoard64(mask));
		}
		return result;
	}

	/**
	 * Return true if board is zero
	 * 
	 * @return
	 */
	public boolean isZero() {
		return equals(ZERO);
	}

	/**
	 * Convert a string with 0/1 and line breaks to a long representing it.
	 * 
	 * @param in
	 *            The String to convert
	 */
	private static long stringToBoardLong(String in) {
		int currentX = 0;
		int currentY = 7;
		int bitCount = 0;
		long result = 0L;
		long mask;

		// CheckRep
		if (in == null) {
			throw new NullPointerException("stringToBoardLong with null in");
		}

		for (int i = 0; i < in.length(); i++) {
			// Spaces and line breaks are ignored, so both the one-line and the eight-line layouts
			// are accepted.
			if (in.charAt(i) != '\n' && in.charAt(i) != ' ') { // If not a line
																// break
				bitCount++;
				if (bitCount > 64) {
					throw new IllegalArgumentException(
							"Too many bits in string \"" + in + "\"");
				}
				// Characters fill the top row first, left to right; the first character lands on
				// index 56 and the last on index 0.
				mask = oneAt(indexOf(currentX, currentY));
				currentX++;
				if (currentX > 7) {
					currentX = 0;
					currentY--;
				}
				// Any character other than '0' counts as a one.
				if (in.charAt(i) != '0') {
					result = result | mask;
				}
			}
		}
		// Fewer than 64 digits is rejected too, so partial boards are never padded.
		if (bitCount != 64) { // Wrong number of bits in the string
			throw new IllegalArgumentException(
					"Wrong number of bits in string \"" + in + "\"");
		}
		return result;
	}

	/** Get the number of ones on the board */
	public int numOnes() {
		long boardshift = board;
		int count = 0;
		for (int i = 0; i <= 63; i++) { // for each bit
			if ((boardshift & 1L) != 0L) { // check the lowest bit for 1
				count++;
			} else if (boardshift == 0L) { // If we're at the end of the stream
											// of bits
				return count;
			}
			boardshift = boardshift >>> 1;
		}
		return count;
	}

	/**
	 * Return an iterator with points for the locations of each one on the
	 * BitBoard64. Used for pawn movement.
	 * 
	 * @return An iterator with Points in it. This iterator is unmodifiable.
	 */
	public Iterator<Point> oneLocations() {
		List<Point> retval = new ArrayList<Point>();
		long boardshift = board;
		int currentX = 0;
		int currentY = 0;
		for (int i = 0; i <= 63; i++) { // for each bit
			// Points come out in index order: bottom row first, left to right.
			if ((boardshift & 1L) != 0L) { // check the lowest bit for 1
				retval.add(new Point(currentX, currentY));
			} else if (boardshift == 0L) { // If we're at the end of the stream
				// of bits
				break;
			}
			boardshift = boardshift >>> 1;
			currentX++;
			if (currentX > 7) {
				currentX = 0;
				currentY++;
			}
		}
		return Collections.unmodifiableList(retval).iterator();
	}

	/**
	 * Returns the board representation
	 */
	public String toString() {
		String retval = "";
		for (int j = 7; j >= 0; j--) {
			for (int i = 0; i <= 7; i++) {
				if (isOne(i, j)) {
					retval += "1";
				} else {
					retval += "0";
				}
			}
			retval += "\n";
		}
		return retval;
	}
}
