/*
 * Abstract participant that observes the game and is itself observable, exposing moves, clock
 * readings, colour and name.
 */
package controller;

import java.util.Observable;
import java.util.Observer;

import model.Move;

public abstract class Player extends Observable implements Observer {
	public abstract boolean makeMove(Move m) throws PlayerOutOfTimeException;

	public abstract int getSecondsLeft();
	
	public abstract int getStartSeconds();

	public abstract boolean isWhite();
	public abstract String getName();

}
