/*
 * Holds a seconds count; the constructor throws NegativeTimeException when it is negative.
 */
package controller;

public class MoveTimer {
	private int secondsLeft;
	
	public MoveTimer(Integer secondsLeft) {
		this.secondsLeft = secondsLeft;
		checkRep();
	}
	
	private void checkRep() {
		if (secondsLeft < 0) {
			throw new NegativeTimeException(secondsLeft);
		}
	}

	public void start() throws PlayerOutOfTimeException{
		
	}
	
	public void stop(){
		
	}
}
