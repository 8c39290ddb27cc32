/*
 * Checked exception with no message, declared by Player.makeMove and MoveTimer.start.
 */
package controller;

public class PlayerOutOfTimeException extends Exception {
	private static final long serialVersionUID = 4240165059958558779L;
}
