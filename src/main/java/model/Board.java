/*
 * Maps each square to a Piece, with unoccupied squares holding the empty piece instead of being
 * left out. The default constructor lays out the opening position, with rank 1 as white's back row
 * and rank 8 as black's. The string constructor rebuilds a position from the text toString writes.
 * Both end in checkRep, and movePiece and replacePiece then change the map in place, marking the
 * piece they place as moved.
 */
package model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Board {
	private Map<Square,Piece> boardMap;
	//pre-conditions : none
	//post-condition : set board to default regular starting position
	public Board() {
		Map<Square,Piece> map = new HashMap<Square,Piece>();
		map.put(new Square(2,1),Piece.getWhitePawn());
		map.put(new Square(2,2),Piece.getWhitePawn());
		map.put(new Square(2,3),Piece.getWhitePawn());
		map.put(new Square(2,4),Piece.getWhitePawn());
		map.put(new Square(2,5),Piece.getWhitePawn());
		map.put(new Square(2,6),Piece.getWhitePawn());
		map.put(new Square(2,7),Piece.getWhitePawn());
		map.put(new Square(2,8),Piece.getWhitePawn());
		
		map.put(new Square(1,1),Piece.getWhiteRook());
		map.put(new Square(1,2),Piece.getWhiteKnight());
		map.put(new Square(1,3),Piece.getWhiteBishop());
		map.put(new Square(1,4),Piece.getWhiteQueen());
		map.put(new Square(1,5),Piece.getWhiteKing());
		map.put(new Square(1,6),Piece.getWhiteBishop());
		map.put(new Square(1,7),Piece.getWhiteKnight());
		map.put(new Square(1,8),Piece.getWhiteRook());
		
		map.put(new Square(7,1),Piece.getBlackPawn());
		map.put(new Square(7,2),Piece.getBlackPawn());
		map.put(new Square(7,3),Piece.getBlackPawn());
		map.put(new Square(7,4),Piece.getBlackPawn());
		map.put(new Square(7,5),Piece.getBlackPawn());
		map.put(new Square(7,6),Piece.getBlackPawn());
		map.put(new Square(7,7),Piece.getBlackPawn());
		map.put(new Square(7,8),Piece.getBlackPawn());
		
		map.put(new Square(8,1),Piece.getBlackRook());
		map.put(new Square(8,2),Piece.getBlackKnight());
		map.put(new Square(8,3),Piece.getBlackBishop());
		map.put(new Square(8,4),Piece.getBlackQueen());
		map.put(new Square(8,5),Piece.getBlackKing());
		map.put(new Square(8,6),Piece.getBlackBishop());
		map.put(new Square(8,7),Piece.getBlackKnight());
		map.put(new Square(8,8),Piece.getBlackRook());

		// Ranks 3 to 6 get explicit empty pieces so all 64 squares are keys with non-null values.
		for (int i=3; i<7; i++) {
			for (int j=1; j<9; j++) {
				map.put(new Square(i,j),Piece.getEmptyPiece());
			}
		}
		boardMap = map;
		checkRep();
	}
	//pre-conditions : bd String is in correct format, described below
	//post-condition : set board to positions described by bd
		//The Board's toString will be the input into this constructor
		//Entries are separated by commas, each as square-color-piecetype
		//White spaces must be handled by caller
		//All other spaces will be assumed to be empty
	public Board(String bd) throws InvalidBoardStringException {
		Map<Square,Piece> map = new HashMap<Square,Piece>();
		
		// Starting all-empty means squares missing from bd stay empty; a square named twice keeps
		// its last entry.
		for (int i=1; i<9; i++) {
			for (int j=1; j<9; j++) {
				map.put(new Square(i,j),Piece.getEmptyPiece());
			}
		}
		int commaindex;
		int firstdash;
		String square;
		String color;
		String piecetype;
		String segment;
		Square sq;
		Piece piece;
		boolean isWhite;
		// Consumes one comma-separated segment per pass. An empty bd yields an empty board and a
		// trailing comma just ends the loop, but an empty segment has no dash and throws.
		while (bd.length()>0) {
			commaindex = bd.indexOf(",");
			if (commaindex < 0) {
				segment = bd;
				bd = "";
			} else {
				segment = bd.substring(0, commaindex);
				bd = bd.substring(commaindex + 1);
			}
			// Only the first two dashes split the segment, so sq-white-pawn gives square sq,
			// colour white and type pawn, and any text after the second dash becomes part of the
			// type.
			firstdash = segment.indexOf("-");
			if (firstdash < 0) {throw new InvalidBoardStringException("Invalid string");}
			square = segment.substring(0,firstdash);
			segment = segment.substring(firstdash + 1);
			firstdash = segment.indexOf("-");
			if (firstdash < 0) {throw new InvalidBoardStringException("Invalid string");}
			color = segment.substring(0, firstdash);
			piecetype = segment.substring(firstdash+1);
			
			// Any failure in Square's parsing becomes InvalidBoardStringException without the
			// original cause.
			try {
				sq = new Square(square);
			} catch (Exception e) {
				throw new InvalidBoardStringException("Invalid square string");
			}
			// Names must match exactly, in the lower case toString writes.
			if (color.equals("white")) {isWhite = true;}
			else if (color.equals("black")) {isWhite = false;}
			else {throw new InvalidBoardStringException("Invalid piece color");}
			
			if (piecetype.equals("pawn")) {
				if (isWhite) {piece = Piece.getWhitePawn();}
				else {piece = Piece.getBlackPawn();}
			} else if (piecetype.equals("rook")) {
				if (isWhite) {piece = Piece.getWhiteRook();}
				else {piece = Piece.getBlackRook();}
			} else if (piecetype.equals("knight")) {
				if (isWhite) {piece = Piece.getWhiteKnight();}
				else {piece = Piece.getBlackKnight();}
			} else if (piecetype.equals("bishop")) {
				if (isWhite) {piece = Piece.getWhiteBishop();}
				else {piece = Piece.getBlackBishop();}
			} else if (piecetype.equals("queen")) {
				if (isWhite) {piece = Piece.getWhiteQueen();}
				else {piece = Piece.getBlackQueen();}
			} else if (piecetype.equals("king")) {
				if (isWhite) {piece = Piece.getWhiteKing();}
				else {piece = Piece.getBlackKing();}
			} else {throw new InvalidBoardStringException("Invalid piecetype");}
			map.put(sq, piece);
		}
		this.boardMap = map;
		checkRep();
	}
	/**
	 * Checks only that the map exists and no key maps to null, not the square count or kings.
	 */
	private void checkRep() throws RuntimeException{
		if (boardMap == null) {throw new RuntimeException("The boardmap cannot be null");}
		Iterator<Square> iterator = boardMap.keySet().iterator();
		while (iterator.hasNext()) {
			Square s = iterator.next();
			if (boardMap.get(s) == null) {throw new RuntimeException("All squares must map to a Piece");}
		}
	}
	public Piece getPiece(Square square) {
		return boardMap.get(square);
	}
	/**
	 * A read-only view that follows later moves.
	 */
	public Set<Square> getSquares(){
		return Collections.unmodifiableSet(boardMap.keySet());
	}
	/**
	 * The source piece is put on the destination first, replacing any capture, then the source is
	 * emptied. The moved flag set last is what applyMove later reads through hasMoved for
	 * castling.
	 */
	public void movePiece(Move move) {
		boardMap.put(move.getToSquare(), boardMap.get(move.getFromSquare()));
		boardMap.put(move.getFromSquare(), Piece.getEmptyPiece());
		
		boardMap.get(move.getToSquare()).setMoved();
	}
	/**
	 * Also marks the new piece moved, so a promoted queen counts as having moved.
	 */
	public void replacePiece(Square sq, Piece piece) {
		boardMap.put(sq, piece);
		piece.setMoved();
	}
	
	@Override
	public String toString() {
		// Walks ranks, then files, from (1,1) and joins square-colour-type entries with commas.
		// Empty squares and passant markers are skipped, so an empty board gives an empty string
		// and passant state does not survive the round trip.
		String strg = "";
		for (int i=1;i<9;i++) {
			for (int j=1;j<9;j++) {
				Square s = new Square(i,j);
				Piece p = boardMap.get(s);
				PieceType pt = p.getType();
				if (pt.equals(PieceType.EMPTY) || pt.equals(PieceType.PASSANT)) {continue;}
				if (strg.length()!=0) {strg+=",";}
				strg+=s.toString()+"-";
				if (p.isWhite()) {strg+="white-";}
				else {strg+="black-";}
				if (pt.equals(PieceType.BISHOP)) {strg+="bishop";}
				else if (pt.equals(PieceType.KING)) {strg+="king";}
				else if (pt.equals(PieceType.KNIGHT)) {strg+="knight";}
				else if (pt.equals(PieceType.PAWN)) {strg+="pawn";}
				else if (pt.equals(PieceType.QUEEN)) {strg+="queen";}
				else if (pt.equals(PieceType.ROOK)) {strg+="rook";}
			}
		}
		return strg;
	}
}
