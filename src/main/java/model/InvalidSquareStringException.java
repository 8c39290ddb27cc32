/*
 * Checked exception for malformed square text, with an optional message.
 */
package model;

public class InvalidSquareStringException extends Exception {
	private static final long serialVersionUID = 42401L;
	public InvalidSquareStringException() { }
	public InvalidSquareStringException(String s) {
		super(s);
	}
}
