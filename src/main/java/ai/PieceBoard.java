package ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * PieceBoard represents a collection of BitBoards and provides convenience
 * functions for dealing with them as a unit.
 *
 */
public class PieceBoard {
	/**
	 * The collection of boards that we deal with as a whole set. They can be,
	 * for instance, destination boards of moving a pawn, or the pawn's current
	 * location.
	 */
	List<BitBoard64> boards;

	/**
	 * Construct an empty board.
	 */
	public PieceBoard() {
		boards = new ArrayList<BitBoard64>();
		checkRep();
	}

	/**
	 * Construct a PieceBoard with the given starting boards. The passed list is
	 * the actual list, so don't modify it.
	 * 
	 * @param boards
	 *            The boards to start with
	 */
	protected PieceBoard(List<BitBoard64> boards) {
		// The list is kept as given, not copied, so later changes by the caller show up here.
		this.boards = boards;
		checkRep();
	}

	/**
	 * Construct a PieceBoard with one starting board
	 * 
	 * @param start
	 */
	public PieceBoard(BitBoard64 start) {
		this();
		boards.add(start);
		checkRep();
	}

	/**
	 * Return a board with only the locations set that all boards have set. Sort
	 * of an intersection.
	 * 
	 * @return The new board with only shared ones set
	 */
	public BitBoard64 andAll() {
		// An empty board yields an empty result instead of all ones from the AND identity.
		if (boards.isEmpty())
			return new BitBoard64();
		BitBoard64 result = BitBoard64.ONE;
		for (BitBoard64 current : boards) {
			result = result.and(current);
		}
		return result;
	}

	/**
	 * Return a board with every location that has a 1 from any board
	 * 
	 * @return A BitBoard64 ORing all boards. Can be empty if there are no
	 *         boards.
	 */
	public BitBoard64 orAll() {
		if (boards.isEmpty())
			return new BitBoard64();
		BitBoard64 result = BitBoard64.ZERO;
		for (BitBoard64 current : boards) {
			result = result.or(current);
		}
		return result;
	}

	/**
	 * Return a board with every location that has a 1 from any board of this
	 * or the other pieceboard. Sort of a union.
	 * 
	 * @return The new BitBoard64
	 */
	public BitBoard64 or(PieceBoard with) {
		return this.orAll().or(with.orAll());
	}

	/**
	 * Return a board with only the locations set that all boards of this and
	 * the other pieceboard have set.
	 * 
	 * @return The new BitBoard64
	 */
	public BitBoard64 and(PieceBoard with) {
		// Each side is first reduced to its own intersection, so the result keeps only squares set
		// on every board of both.
		return this.andAll().and(with.andAll());
	}

	protected void checkRep() {
		if (boards == null)
			throw new NullPointerException("Boards is null");
		for (BitBoard64 currBoard : boards) {
			if (currBoard == null) {
				throw new NullPointerException(
						"We have a null board in the set of boards");
			}
		}
	}

	/**
	 * Return an unmodifiable iterator to the boards that make up the PieceBoard
	 * 
	 * @return An unmodifiable iterator to the boards.
	 */
	public Iterator<BitBoard64> iterator() {
		// Callers can read the boards but not change the list through this iterator.
		return Collections.unmodifiableList(boards).iterator();
	}

	/**
	 * Return a new PieceBoard with toAdd added to it.
	 * 
	 * @param toAdd
	 *            The BitBoard64 to add
	 * @return A new PieceBoard with the added board
	 */
	public PieceBoard add(BitBoard64 toAdd) {
		List<BitBoard64> newBoards = new ArrayList<BitBoard64>();
		for (BitBoard64 currBoard : this.boards) {
			newBoards.add(currBoard);
		}
		newBoards.add(toAdd);
		// The result is a plain PieceBoard even when called on a PawnBoard, so pawn checks are not
		// run on it.
		return new PieceBoard(newBoards);
	}

	/**
	 * Returns a new PieceBoard with toRemove removed.
	 * 
	 * @param toRemove
	 *            The board to remove
	 * @return A new PieceBoard
	 */
	public PieceBoard remove(BitBoard64 toRemove) {
		List<BitBoard64> newBoards = new ArrayList<BitBoard64>();
		for (BitBoard64 currBoard : boards) {
			// Every board equal to toRemove is removed, not just the first.
			if (!(currBoard.equals(toRemove))) {
				newBoards.add(currBoard);
			}
		}
		return new PieceBoard(newBoards);
	}

	/** Returns a simple representation of the PieceBoard. */
	@Override
	public String toString() {
		return orAll().toString();
	}
}
