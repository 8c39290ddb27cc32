package ai;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A PieceBoard holding one BitBoard64 per pawn of one army.
 */

public class PawnBoard extends PieceBoard {
	/**
	 * Selects direction: white pawns advance upward and black pawns downward.
	 */
	private boolean isWhite;

	/**
	 * Create a list representing BitBoard64 objects containing coordinates of pawns
	 * according to isWhite for the start of the game
	 * 
	 * @param isWhite
	 *            The color of the army
	 */
	private static List<BitBoard64> startLocations(boolean isWhite) {
		final int row;
		if (isWhite) {
			row = 1;
		} else {
			row = 6;
		}
		List<Point> pawnPlaces = new ArrayList<Point>();
		List<BitBoard64> newBoards = new ArrayList<BitBoard64>();

		// Each pawn gets its own board with exactly one square set.
		for (int column = 0; column <= 7; column++) {
			pawnPlaces.add(new Point(column, row));
			newBoards.add(BitBoard64.pointsToBoard(pawnPlaces));
			pawnPlaces.clear();
		}
		return newBoards;
	}

	/** Create a starting PawnBoard */
	public PawnBoard(List<BitBoard64> startingBoards, boolean isWhite) {
		super(startingBoards);
		this.isWhite = isWhite;
	}

	/**
	 * Create a PawnBoard with the default starting positions
	 * 
	 * @param isWhite
	 */
	public PawnBoard(boolean isWhite) {
		this(startLocations(isWhite), isWhite);
	}

	@Override
	protected void checkRep() {
		super.checkRep();
		for (Iterator<BitBoard64> boardIterator = iterator(); boardIterator.hasNext();) {
			BitBoard64 currBoard = boardIterator.next();
			// Each pawn board must hold one or two squares; two is what a two-square advance
			// produces, since it marks both the passed and the reached square.
			if (currBoard.numOnes() > 2 || currBoard.numOnes() < 1) {
				throw new RuntimeException(
						"Bad number of elements on board:\n"
								+ currBoard.toString());
			}
		}
	}

	/**
	 * Move a piece up one
	 * 
	 * @param from
	 *            The current position
	 * @return The BitBoard64 final resting place
	 */
	private static BitBoard64 upOne(BitBoard64 from) {
		return from.shiftUp(1);
	}

	/**
	 * Return the board after moving up two squares
	 * 
	 * @param from
	 *            The current position
	 * @return The final position
	 */
	private static BitBoard64 upTwo(BitBoard64 from) {
		// Returns both the reached square and the square passed over, so one overlap test covers
		// both.
		return (from.shiftUp(2)).or(from.shiftUp(1));
	}

	/**
	 * Return the board after picking up and taking a piece
	 * 
	 * @param from
	 *            The current position
	 * @return The state of the board after taking from
	 */
	private static BitBoard64 takeUpLeft(BitBoard64 from) {
		// Diagonal capture: one row forward, then one column over; a pawn on the edge column gives
		// an empty board.
		return from.shiftUp(1).shiftLeft(1);
	}

	private static BitBoard64 takeUpRight(BitBoard64 from) {
		return from.shiftUp(1).shiftRight(1);
	}

	private static BitBoard64 downOne(BitBoard64 from) {
		return from.shiftDown(1);
	}

	/**
	 * Return the board after moving down two squares
	 * 
	 * @param from
	 *            The current position
	 * @return The final position
	 */
	private static BitBoard64 downTwo(BitBoard64 from) {
		return (from.shiftDown(2)).or(from.shiftDown(1));
	}

	private static BitBoard64 takeDownLeft(BitBoard64 from) {
		return from.shiftDown(1).shiftLeft(1);
	}

	private static BitBoard64 takeDownRight(BitBoard64 from) {
		return from.shiftDown(1).shiftRight(1);
	}

	/**
	 * Move a piece up/down one
	 * 
	 * @param from
	 *            The current position
	 * @param isWhite
	 *            The color of the side
	 * @return
	 */
	private static BitBoard64 moveOne(BitBoard64 from, boolean isWhite) {
		if (isWhite) {
			return upOne(from);
		} else {
			return downOne(from);
		}
	}

	/**
	 * Return the correct orientation of moving a piece up/down two squares
	 * 
	 * @param from
	 *            The current position
	 * @param isWhite
	 *            True if it's white moving
	 * @return The final position
	 */
	private static BitBoard64 moveTwo(BitBoard64 from, boolean isWhite) {
		if (isWhite) {
			return upTwo(from);
		} else {
			return downTwo(from);
		}
	}

	/**
	 * Return the correct orientation of moving a piece up/down and left
	 * 
	 * @param from
	 *            The current position
	 * @param isWhite
	 *            True if it's white moving
	 * @return The final position
	 */
	private static BitBoard64 takeLeft(BitBoard64 from, boolean isWhite) {
		if (isWhite) {
			return takeUpLeft(from);
		} else {
			return takeDownLeft(from);
		}
	}

	/**
	 * Return the correct orientation of moving a piece up/down and right
	 * 
	 * @param from
	 *            The current position
	 * @param isWhite
	 *            True if it's white moving
	 * @return The final position
	 */
	private static BitBoard64 takeRight(BitBoard64 from, boolean isWhite) {
		if (isWhite) {
			return takeUpRight(from);
		} else {
			return takeDownRight(from);
		}
	}

	/**
	 * Move currPawn up/down two if allowed.
	 * 
	 * @param currPawn
	 *            A bitboard representation of the pawn
	 * @param ourPieces
	 *            A BitBoard64 representation of the pieces on team isWhite
	 * @param theirPieces
	 *            A BitBoard64 representation of the opposing pieces
	 * @param isWhite
	 *            True if it's white moving up
	 * @throws RuntimeException
	 *             If currPawn is bad
	 * @throws IllegalMoveException
	 *             If the move is illegal
	 * @return The squares passed and reached
	 */
	private static BitBoard64 moveTwo(BitBoard64 currPawn,
			BitBoard64 ourPieces, BitBoard64 theirPieces, boolean isWhite) {

		final int startRow;
		if (isWhite) {
			startRow = 1;
		} else {
			startRow = 6;
		}

		Iterator<Point> pawnLocs = currPawn.oneLocations();
		if (!pawnLocs.hasNext())
			throw new RuntimeException("Empty pawn board");
		// Only the first set square is checked; a two-square pawn board is not expected here.
		Point firstLoc = pawnLocs.next(); // Assume it's the only loc
		// A two-square advance is only allowed from the starting row, 1 for white and 6 for black.
		if (firstLoc.y != startRow)
			throw new IllegalMoveException();
		BitBoard64 totalBoard = ourPieces.or(theirPieces);
		BitBoard64 afterMoving2 = moveTwo(currPawn, isWhite);
		// Any piece of either side on the passed or reached square blocks the move.
		if (!afterMoving2.and(totalBoard).isZero())
			throw new IllegalMoveException();
		return afterMoving2;
	}

	/**
	 * Move currPawn up/down one if allowed.
	 * 
	 * @param currPawn
	 *            A bitboard representation of the pawn
	 * @param ourPieces
	 *            A BitBoard64 representation of the pieces on team isWhite
	 * @param theirPieces
	 *            A BitBoard64 representation of the opposing pieces
	 * @param isWhite
	 *            True if it's white is moving up
	 * @throws IllegalMoveException
	 *             If the move is not allowed
	 * @return The new location
	 */
	private static BitBoard64 moveOne(BitBoard64 currPawn,
			BitBoard64 ourPieces, BitBoard64 theirPieces, boolean isWhite) {
		BitBoard64 totalBoard = ourPieces.or(theirPieces);
		BitBoard64 afterMoving1 = moveOne(currPawn, isWhite);
		// Forward moves cannot capture, so a piece of either colour blocks the square.
		if (!afterMoving1.and(totalBoard).isZero())
			throw new IllegalMoveException();
		return afterMoving1;
	}

	public String toString() {
		// Shows every occupied square as P instead of 1.
		return super.toString().replace('1', 'P');
	}
}
