/*
 * Unchecked exception for a negative time, carrying the offending value as its message text.
 */
package controller;

public class NegativeTimeException extends RuntimeException {
	private static final long serialVersionUID = 2345765L;
	
	public NegativeTimeException() {	}
	public NegativeTimeException(Integer time) {
		super(time.toString());
	}

	public NegativeTimeException(Integer time, Throwable cause) {
		super(time.toString(), cause);
	}
}
