/*
 * Checked exception thrown by Board's string constructor for malformed board text.
 */
package model;

public class InvalidBoardStringException extends Exception {
	private static final long serialVersionUID = 42401L;
	public InvalidBoardStringException() { }
	public InvalidBoardStringException(String s) {
		super(s);
	}
}
