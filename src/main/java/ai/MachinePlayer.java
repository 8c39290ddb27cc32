/*
 * Plays one colour by picking a random valid move from the shared Game. On a turn change or game
 * start, update launches a MachinePlayerRun thread, which asks makeMove(String) for the move text
 * and applies it through makeMove(Move).
 */
package ai;

import controller.Player;
import controller.PlayerOutOfTimeException;

import java.util.Iterator;
import java.util.Observable;
import java.util.Set;

import model.ChessEvent;
import model.Game;
import model.Move;

public class MachinePlayer extends Player {
	private boolean isWhite;
	private String pName;
	private Game g;
	private int level;

	public MachinePlayer(boolean isWhite, int level) {
		g = null;
		this.isWhite = isWhite;
		this.level = level;
		pName = "MachinePlayer";
	}

	public MachinePlayer(Game g, boolean isWhite, String name, int level) {
		this.g = g;
		this.isWhite = isWhite;
		pName = name;
		this.level = level;
	}

	public MachinePlayer(boolean isWhite, int level, String bd) {
	}

	@Override
	public String getName() {
		return pName;
	}

	public String makeMove(String opponentMove, int timeLeft,
			int opponentTimeLeft) {
		try {
			return getMove().toString();
		} catch (PlayerOutOfTimeException e) {
			throw new RuntimeException();
		}
	}

	/** Pick a random move out of the currently valid moves. */
	public Move getMove() throws PlayerOutOfTimeException {
		Set<Move> validMoves = g.validMoves();
		// With five valid moves the index is 0 to 4; the loop then calls next() index+1 times, so
		// index 2 returns the third move, and an empty set makes the first next() throw.
		int index = (int) (Math.random() * validMoves.size());
		int x = 0;
		Iterator<Move> i = validMoves.iterator();
		Move m;
		do {
			m = i.next();
		} while (x++ < index);
		return m;
	}

	@Override
	public int getStartSeconds() {
		return g.getInitialSeconds(isWhite);
	}

	@Override
	public boolean makeMove(Move m) {
		if (g.makeMove(m))
			return true;
		return false;
	}

	public void update(Observable a, Object b) {
		if (!(a instanceof Game)) { // Ignore non-game notifications
			return;
		}
		if (b == ChessEvent.TURN_CHANGED || b == ChessEvent.GAME_STARTED) {
			// A thread starts for every such event; MachinePlayerRun checks the turn, so one
			// started for the other colour does nothing.
			MachinePlayerRun playerRun = new MachinePlayerRun(this.g, isWhite, this);
			new Thread(playerRun).start();
		}
	}

	@Override
	public int getSecondsLeft() {
		return g.getSecondsLeft(isWhite);
	}

	@Override
	public boolean isWhite() {
		return isWhite;
	}

}
