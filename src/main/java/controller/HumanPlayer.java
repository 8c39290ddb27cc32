/*
 * Wraps a Game as a Player for a person at the board. Moves go straight to the game, and clock
 * readings are the game's figures for this colour. As a game observer, it fires ASK_MOVE when a
 * game start or turn change leaves its colour to move.
 */
package controller;

import java.util.Observable;

import model.ChessEvent;
import model.Game;
import model.Move;

public class HumanPlayer extends Player {
	private boolean isWhite;
	private String pName;
	private Game g;
	
	public HumanPlayer(Game g, boolean isWhite, String name){
		this.g = g;
		this.isWhite = isWhite;
		this.pName = name;
	}

	

	@Override
	public boolean makeMove(Move move) throws PlayerOutOfTimeException{
		if(g.makeMove(move)){
			return true;
		} else{
			return false;
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		if (!(o instanceof Game)) {
			return;
		}
		// Takes whichever Game sent the event.
		g = (Game)o;
		if (arg == ChessEvent.TURN_CHANGED || arg == ChessEvent.GAME_STARTED) {
			if(g.isWhiteTurn() == isWhite){
				setChanged();
				notifyObservers(ChessEvent.ASK_MOVE);
			}
		}
		
	}

	@Override
	public int getStartSeconds() {
		return g.getInitialSeconds(isWhite);
	}

	@Override
	public int getSecondsLeft() {
		return g.getSecondsLeft(isWhite);
	}

	@Override
	public boolean isWhite() {
		return isWhite;
	}

	@Override
	public String getName() {
		return this.pName;
	}

}
