/*
 * Checked exception for malformed move text, with an optional message.
 */
package model;

public class InvalidMoveStringException extends Exception {
	private static final long serialVersionUID = 42401L;
	public InvalidMoveStringException() { }
	public InvalidMoveStringException(String s) {
		super(s);
	}
}
