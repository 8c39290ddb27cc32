/*
 * Runs one chess game on a Board. makeMove accepts only moves in MoveValidation's set for the side
 * to move. playMove then applies the move, logs it with the mover's colour and seconds left, swaps
 * the running clock, passes the turn and recomputes check, checkmate and game over in that order.
 * Observers get a ChessEvent for each change, and PlayerClock ticks come back through update as
 * TIMER_TICKED. Undo pushes entries on a stack and replays the rest from a fresh board; redo pops
 * that stack, and a valid makeMove empties it.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Stack;

/*
 * Game state: track of whose turn it is, check and checkmate, clocks and move history
 * Piece placement
 * Interpret the movement of each piece
 */
public class Game extends Observable implements Observer {
	private Board board;
	private boolean isWhiteTurn;
	private boolean inCheck;
	private boolean checkMate;
	private boolean gameOver;

	/**
	 * A side is timed when its starting time is non-zero; update relays ticks only while the side
	 * to move is timed.
	 */
	private boolean whiteTimed;
	private boolean blackTimed;
	private PlayerClock whiteClock;
	private PlayerClock blackClock;
	
	private List<MoveHistoryObject> moveHistory;
	private Stack<MoveHistoryObject> undoMoves;


	public Game() {

		board = new Board();
		isWhiteTurn = true;
		inCheck = false;
		checkMate = false;
		gameOver = false;
		whiteTimed = false;
		blackTimed= false;
		whiteClock = new PlayerClock(0);
		blackClock = new PlayerClock(0);
		whiteClock.addObserver(this);
		blackClock.addObserver(this);
		moveHistory = new ArrayList<MoveHistoryObject>();
		undoMoves = new Stack<MoveHistoryObject>();
	}

	public Game(int whiteTime, int blackTime) {
		board = new Board();
		isWhiteTurn = true;
		inCheck = false;
		checkMate = false;
		gameOver = false;
		// Zero means untimed: Game(300, 0) times only white, though both clocks are built and
		// observed.
		if (whiteTime==0) {
			whiteTimed = false;
		} else {
			whiteTimed = true;
		}
		if (blackTime==0) {
			blackTimed = false;
		} else {
			blackTimed = true;
		}
		whiteClock = new PlayerClock(whiteTime);
		blackClock = new PlayerClock(blackTime);
		whiteClock.addObserver(this);
		blackClock.addObserver(this);
		moveHistory = new ArrayList<MoveHistoryObject>();
		undoMoves = new Stack<MoveHistoryObject>();
	}
	/**
	 * Only the clock of the side to move starts.
	 */
	public void startGame() {
		// After loaded moves the side to move may be black; HumanPlayer answers GAME_STARTED by
		// asking that side for a move.
		runClock(isWhiteTurn);
		setChanged();
		notifyObservers(ChessEvent.GAME_STARTED);
	}
	/**
	 * Clocks are rebuilt from their initial seconds and the undone moves are forgotten.
	 */
	public void restart() {
		board = new Board();
		isWhiteTurn = true;
		inCheck = false;
		checkMate = false;
		gameOver = false;
		moveHistory = new ArrayList<MoveHistoryObject>();	
		undoMoves.clear();
		// replaceClock stops and unsubscribes from each old clock; restart itself notifies no
		// observers.
		whiteClock = replaceClock(whiteClock, new PlayerClock(whiteClock.getInitialSeconds()));
		blackClock = replaceClock(blackClock, new PlayerClock(blackClock.getInitialSeconds()));
	}	

	public Set<Square> getSquareSet() {
		return board.getSquares();
	}
	public Piece getPiece(Square square) {
		return board.getPiece(square);
	}
	
	public boolean whitePawnAt(Square square) {
		return board.getPiece(square).equals(Piece.getWhitePawn());
	}
	public boolean whiteRookAt(Square square) {
		return board.getPiece(square).equals(Piece.getWhiteRook());
	}
	public boolean whiteKingAt(Square square) {
		return board.getPiece(square).equals(Piece.getWhiteKing());
	}
	public boolean whiteKnightAt(Square square) {
		return board.getPiece(square).equals(Piece.getWhiteKnight());
	}
	public boolean whiteQueenAt(Square square) {
		return board.getPiece(square).equals(Piece.getWhiteQueen());
	}
	public boolean whiteBishopAt(Square square) {
		return board.getPiece(square).equals(Piece.getWhiteBishop());
	}	

	public boolean blackPawnAt(Square square) {
		return board.getPiece(square).equals(Piece.getBlackPawn());
	}
	public boolean blackRookAt(Square square) {
		return board.getPiece(square).equals(Piece.getBlackRook());
	}
	public boolean blackKingAt(Square square) {
		return board.getPiece(square).equals(Piece.getBlackKing());
	}
	public boolean blackKnightAt(Square square) {
		return board.getPiece(square).equals(Piece.getBlackKnight());
	}
	public boolean blackQueenAt(Square square) {
		return board.getPiece(square).equals(Piece.getBlackQueen());
	}
	public boolean blackBishopAt(Square square) {
		return board.getPiece(square).equals(Piece.getBlackBishop());
	}
	
	public synchronized boolean makeMove(Move move) {
		// Once the game is over every move is refused; otherwise the valid set is rebuilt on each
		// call and checked for the given move.
		if (gameOver) {return false;}
		
		if (MoveValidation.getValidMoves(isWhiteTurn,board).contains(move)) {
			// A new move forgets the undone ones.
			undoMoves.clear();
			playMove(move);
			
			setChanged();
			notifyObservers(ChessEvent.TURN_CHANGED);
			
			return true;
		}
		return false;
	}
	/**
	 * Puts the move on the board, records it, switches the clocks and passes the turn.
	 */
	private void playMove(Move move) {
		// Applied while isWhiteTurn still names the mover; the logged time is the mover's seconds
		// left just before its clock stops.
		applyMove(move);
		
		int time;
		if (isWhiteTurn) { 
			time = whiteClock.getSecondsLeft();
			whiteClock.stop();
			blackClock.start();
		}
		else {
			time = blackClock.getSecondsLeft();
			blackClock.stop();
			whiteClock.start();
		}
		moveHistory.add(new MoveHistoryObject(move,isWhiteTurn,time));
			
		// The turn flips before the checks, so check and mate are judged for the side that must
		// now reply.
		this.isWhiteTurn = !this.isWhiteTurn;
		applyCheck();
		applyCheckMate();
		applyGameOver();
	}
	private void applyMove(Move move) {
		// Castling is tried first with the mover's colour and moved flag, then promotion, whose
		// colour is read before movePiece empties the source.
		if (MoveValidation.checkCastle(board.getPiece(move.getFromSquare()).isWhite(),move,board.getPiece(move.getFromSquare()).hasMoved(),board)) {
			performCastle(move);
		} else if (MoveValidation.pawnToQueen(move, board)) {
			boolean isWhite = board.getPiece(move.getFromSquare()).isWhite();
			board.movePiece(move);
			if (isWhite) {board.replacePiece(move.getToSquare(), Piece.getWhiteQueen());}
			else {board.replacePiece(move.getToSquare(), Piece.getBlackQueen());}
		} else {
			board.movePiece(move);
		}
	}
	private void performCastle(Move move) {
		Square from = move.getFromSquare();
		Square to = move.getToSquare();
		// The king's start square picks the colour, and anything but (1,5) counts as black. For
		// white with to (1,1), the king goes to (1,3) and the rook to (1,4); any other to puts the
		// king on (1,7) and the piece from to on (1,6).
		if (from.equals(new Square(1,5))) {
			//White castle
			if (to.equals(new Square(1,1))) {
				board.movePiece(new Move(from,new Square(1,3)));
				board.movePiece(new Move(to,new Square(1,4)));
			} else {
				board.movePiece(new Move(from,new Square(1,7)));
				board.movePiece(new Move(to,new Square(1,6)));
			}
		} else {
			//black castle
			if (to.equals(new Square(8,1))) {
				board.movePiece(new Move(from,new Square(8,3)));
				board.movePiece(new Move(to,new Square(8,4)));
			} else {
				board.movePiece(new Move(from,new Square(8,7)));
				board.movePiece(new Move(to,new Square(8,6)));
			}
		}
	}

	public boolean pieceAt(Square s) {
		// Passant markers are map entries but not pieces here, and the colour tests below exclude
		// them as well.
		if (board.getPiece(s).equals(Piece.getEmptyPiece()) || board.getPiece(s).equals(Piece.getWhitePassant()) || board.getPiece(s).equals(Piece.getBlackPassant())) {
			return false;
		}
		return true;		
	}

	public boolean whitePieceAt(Square s) {
		Piece p = board.getPiece(s);
		if (p.isWhite() && p.getType() != PieceType.EMPTY && p.getType() != PieceType.PASSANT) {
			return true;
		}
		return false;
	}
	
	public boolean blackPieceAt(Square s) {
		Piece p = board.getPiece(s);
		if ((!p.isWhite())&&p.getType() != PieceType.EMPTY && p.getType() != PieceType.PASSANT) {
			return true;
		}
		return false;
	}
	
	public Set<Move> kingThreats() {
		return MoveValidation.kingThreats(isWhiteTurn,board);
	}
	public synchronized Set<Move> validMoves() {
		return MoveValidation.getValidMoves(isWhiteTurn,board);
	}
	private void removePassants() {
		MoveValidation.removePassants(isWhiteTurn,board);
	}
	private void applyCheck() {
		if (kingThreats().size()==0) {
				this.inCheck = false;
		} else {
			this.inCheck = true;
			setChanged();
			notifyObservers(ChessEvent.CHECK);
		}
	}
	private void applyCheckMate() {
		// Mate needs a threat and no valid reply; no threat and no moves leaves checkMate false
		// and gameOver unchanged here.
		if (kingThreats().size() == 0 || MoveValidation.getValidMoves(isWhiteTurn,board).size()!=0) {
			this.checkMate=false;
		} else {
			this.checkMate=true;
			this.gameOver = true;
			setChanged();
			notifyObservers(ChessEvent.CHECKMATE);
		}
	}
	private void applyGameOver() {
		// GAME_OVER fires only when the flag changes; checkmate keeps the game over.
		boolean origGameOver = this.gameOver;
		if (this.checkMate) {
			this.gameOver=true;
			if (gameOver != origGameOver) {
				setChanged();
				notifyObservers(ChessEvent.GAME_OVER);
			}
		}
		// the game is also over when the side to move has nothing left but its king
		this.gameOver = true;
		// The flag is recomputed from scratch. It falls back to checkMate at the first square, in
		// set order, whose piece matches the side to move and is neither king nor empty, so after
		// an undo a finished game can become live again.
		Set<Square> allSquares = board.getSquares();
		for (Square s : allSquares) {
			Piece p = board.getPiece(s);
			if (p.isWhite() == isWhiteTurn) {
				if (!(p.getType() == PieceType.KING) && !(p.getType() == PieceType.EMPTY)) {
					this.gameOver = this.checkMate;
					break;
				}
			}
		}
		if (gameOver != origGameOver) {
			setChanged();
			notifyObservers(ChessEvent.GAME_OVER);
		}
	}
	
	
	/**
	 * Stops the old clock and observes the new one in its place.
	 */
	private PlayerClock replaceClock(PlayerClock old, PlayerClock clock) {
		old.stop();
		old.deleteObserver(this);
		clock.addObserver(this);
		return clock;
	}
	/**
	 * Runs the clock of the given side and stops the other.
	 */
	private void runClock(boolean white) {
		(white ? blackClock : whiteClock).stop();
		(white ? whiteClock : blackClock).start();
	}
	
	public boolean isWhiteTurn() {return isWhiteTurn;}
	public boolean isCheckMate() {return checkMate;}
	public boolean isCheck() {return inCheck;}
	public boolean isGameOver() {return gameOver;}
	
	/**
	 * Replays a saved move without validation, clock changes, undo-stack changes or a turn event.
	 * The entry takes the turn flag from before the call and the new turn is the opposite of
	 * white, so alternating white keeps the two in step.
	 */
	public void loadMakeMove(Move m, boolean white, int time) {
		applyMove(m);
		moveHistory.add(new MoveHistoryObject(m,isWhiteTurn,time));
		this.isWhiteTurn = !white;
		applyCheckMate();
		applyGameOver();
	}
	
	public void setInitWhiteTime(int milli){
		// Integer division drops spare milliseconds: 90500 gives 90 seconds.
		this.whiteClock = replaceClock(whiteClock, new PlayerClock(milli/1000));
	}
	public void setInitBlackTime(int milli) {
		this.blackClock = replaceClock(blackClock, new PlayerClock(milli/1000));
	}
	public void setCurrentWhiteTime(int milli) {
		// Passes the old clock's initial seconds along with the truncated current time.
		this.whiteClock = replaceClock(whiteClock, new PlayerClock(this.whiteClock.getInitialSeconds(),milli/1000));
	}
	public void setCurrentBlackTime(int milli) {
		this.blackClock = replaceClock(blackClock, new PlayerClock(this.blackClock.getInitialSeconds(),milli/1000));
	}
	
	public int getSecondsLeft(boolean isWhite) {
		return isWhite ? whiteClock.getSecondsLeft() : blackClock.getSecondsLeft();
	}
	
	public int getInitialSeconds(boolean isWhite){
		return isWhite ? whiteClock.getInitialSeconds() : blackClock.getInitialSeconds();
	}
	public void setTimed(boolean white, boolean timed) {
		if (white) {whiteTimed=timed;}
		else {blackTimed=timed;}
	}	
	public boolean getTimed(boolean white) {
		if (white) {return whiteTimed;}
		return blackTimed;
	}

	@Override
	public void update(Observable observable, Object arg) {
		if (!(observable instanceof PlayerClock)) {
			return;
		}
		// The argument is ignored; a tick is relayed only while the game is live and the side to
		// move is timed.
		if ((!gameOver) && (isWhiteTurn&&whiteTimed || ((!isWhiteTurn) && blackTimed))){
			setChanged();
			notifyObservers(ChessEvent.TIMER_TICKED);
		}
	}
	public Iterator<MoveHistoryObject> getMoveHistory() {
		// The iterator's remove throws UnsupportedOperationException, so history cannot change
		// through it.
		return Collections.unmodifiableList(moveHistory).iterator();
	}
	public MoveHistoryObject getLastMove() {
		if (moveHistory.size()==0) {return null;}
		return moveHistory.get(moveHistory.size()-1);
	}
	/**
	 * Undoes x moves by rebuilding the board from the remaining history, so captures, castles and
	 * promotions are reverted; the side that made each undone move is to move again. Returns false
	 * once history runs out, leaving earlier undos applied.
	 */
	public boolean undoLastMove(int x) {
		// An x of zero or less returns true at once. Each pass stacks the newest entry, so redo
		// brings them back newest first.
		while (x>0) {
			MoveHistoryObject o = getLastMove();
			if (o == null) {return false;}
			undoMoves.push(moveHistory.remove(moveHistory.size()-1));
			board = new Board();
			for (MoveHistoryObject h : moveHistory) {
				applyMove(h.getMove());
			}
			isWhiteTurn = o.getIsWhite();
			// Only the running clock changes and clock times are left as they are. Example: after
			// three moves, undoLastMove(2) ends with move 1 replayed and the colour of move 2 to
			// move.
			runClock(isWhiteTurn);
			
			applyCheck();
			applyCheckMate();
			applyGameOver();
			
			setChanged();
			notifyObservers(ChessEvent.UNDO_MOVE);
			x--;
		}
		return true;
	}
	/**
	 * Plays the most recently undone move again as a move.
	 */
	public boolean redoMove() {
		if (undoMoves.isEmpty()) {return false;}
		// playMove skips validation, keeps the remaining undone moves on the stack and sends no
		// TURN_CHANGED, only the events of its checks and REDO_MOVE.
		playMove(undoMoves.pop().getMove());

		setChanged();
		notifyObservers(ChessEvent.REDO_MOVE);
		return true;
	}
	public void gameLoaded() {
		setChanged();
		notifyObservers(ChessEvent.GAME_LOADED);
	}
}
