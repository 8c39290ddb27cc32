package ai;

/**
 * A simple exception to return for an illegal move during the
 * construction of a PawnBoard, or any other move.
 *
 */
public class IllegalMoveException extends RuntimeException{
	/**
	 * Thrown unchecked, so callers are not forced to catch it.
	 */
	private static final long serialVersionUID = -5670164774273256549L;

}
