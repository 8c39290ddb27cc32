/*
 * Event tags that Game and players pass to notifyObservers.
 */
package model;

public enum ChessEvent {
	PIECE_MOVED, GAME_OVER,TIMER_TICKED,TURN_CHANGED,ASK_MOVE,GAME_STARTED,CHECK,CHECKMATE,
	GAME_LOADED,UNDO_MOVE,REDO_MOVE;
}
