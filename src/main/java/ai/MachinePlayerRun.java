package ai;

import java.util.Iterator;

import model.Game;
import model.InvalidMoveStringException;
import model.Move;
import model.MoveHistoryObject;

public class MachinePlayerRun implements Runnable {
		private boolean isWhite;
		private Game g;
		private int level;
		private MachinePlayer player;

		public MachinePlayerRun(Game g, boolean isWhite, MachinePlayer player)
		{
			this.g = g;
			this.isWhite = isWhite;
			this.player = player;
		}
		
		/**
		 * If it is this player's turn, passes the opponent's last move and
		 * the remaining times to the player and makes the move it returns.
		 */
		@Override
		public void run() {
				// The turn check, the pick and the move are one step, so no other move comes between.
				synchronized (g) {
				if(g.isWhiteTurn()==isWhite)
				{	
					String opponentMove = "";
					// Leaves the last move of the history, or an empty string when nothing has
					// been played.
					for (Iterator<MoveHistoryObject> i = g.getMoveHistory(); i.hasNext();)
						opponentMove = i.next().getMove().toString();
					String myMove = player.makeMove(opponentMove,
															g.getSecondsLeft(isWhite),
															g.getSecondsLeft(!isWhite));
					try {
						// A move string that does not parse is dropped without a move being made.
						player.makeMove(Move.makeMove(myMove));
					} catch (InvalidMoveStringException e) { }
				}
				}
		}
}
