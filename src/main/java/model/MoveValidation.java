/*
 * Decides whether chess moves are legal on a Board, using Move geometry and Piece equality.
 * isValid picks a rule set by the moving piece's type and color, checks the target square, the
 * move's shape and the squares between, and hands castling to checkCastle. causesCheck plays a
 * move on a copy of the board and asks kingThreats whether the mover's king is then attacked.
 * getValidMoves runs both checks over every pair of squares and returns only captures when any
 * exist. canBeTaken, kingThreats and checkCastle all rely on isValid, so they share its rules;
 * removePassants and pawnToQueen read or change the board for moves made elsewhere.
 */
package model;

import java.util.HashSet;
import java.util.Set;

public class MoveValidation {
    
    /**
     * The private constructor keeps the class from being instantiated; every method is static.
     */
    private MoveValidation(){};
    
    /**
     * 
     * @param move
     * @param board
     * @return  True if the move is valid (legal under basic rules) and false otherwise.
     */
    public static boolean isValid(Move move, Board board) {
        Square from = move.getFromSquare();
        Square to = move.getToSquare();
        // Pieces are compared below with Piece.equals, which matches type and color only, so a
        // fresh factory piece such as Piece.getBlackBishop() matches any black bishop whatever its
        // moved flag.
        Piece piece = board.getPiece(from);
        Piece target = board.getPiece(to);
        // The moving piece's moved flag is read once here and is only passed on to checkCastle in
        // the king branches.
        boolean hasMoved = piece.hasMoved();
        
        if (piece.equals(Piece.getBlackBishop())) {
            // Each branch first rejects a target of the mover's own color; the empty piece reports
            // not white, so for black pieces the extra empty test keeps empty squares open, and a
            // white passant marker counts as a capturable target.
            if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            if (!Move.isDiagonal(from,to)) {
                return false;
            }
            boolean clear = true;
            // Move.getPath holds only the squares strictly between from and to, so the destination
            // is judged by the color test above, not here.
            for (Square sq: move.getPath()) {
                if (!board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                    clear = false;
                    break;
                }
            }
            if (!clear) {
                return false;
            }
            return true;
        }
        
        else if (piece.equals(Piece.getBlackKing())) {
            // A king line move of distance 3 or 4 (two or three squares between) is treated as a
            // castle toward the rook's own square: a king on file 5 moving to file 8 has path
            // files 6 and 7, so distance 3, and moving to file 1 has path files 4, 3 and 2, so
            // distance 4.
            if (Move.isVertOrHor(from,to) && 
                (move.getDistance() == 3 || move.getDistance() == 4)) {
                // Any non-white target, including an empty square, goes to checkCastle, which
                // returns false unless the target holds a black rook.
                if (!target.isWhite()) {
                    return checkCastle(false, move, hasMoved, board);
                }
            }
            if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            // Outside castling a king steps one square in any of eight directions; distance is 1
            // only when the squares are in line and nothing lies between them.
            if ((!Move.isDiagonal(from,to) && !Move.isVertOrHor(from,to)) 
                || move.getDistance() != 1) {
                return false;
            }
            return true;
        }
        else if (piece.equals(Piece.getBlackKnight())) {
            if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            // Ruling out lines and diagonals first leaves only irregular offsets; the tests below
            // accept a file change of 1 with a rank change of 2, or a file change of 2 with a rank
            // change of 1, in either direction. Example: file 2 rank 1 to file 3 rank 3 gives a
            // file change of 1 and a rank change of 2, so true.
            if (Move.isVertOrHor(from,to) || Move.isDiagonal(from,to)) {
                return false;
            }
            if (from.getFile() - to.getFile() == 1) {
                if (from.getRank() - to.getRank() == 2) {
                    return true;
                } else if (to.getRank() - from.getRank() == 2) {
                    return true;
                }
            } 
            if (to.getFile() - from.getFile() == 1) {
                if (from.getRank() - to.getRank() == 2) {
                    return true;
                } else if (to.getRank() - from.getRank() == 2) {
                    return true;
                }
            }
            if (from.getFile() - to.getFile() == 2) {
                if (from.getRank() - to.getRank() == 1) {
                    return true;
                } else if (to.getRank() - from.getRank() == 1) {
                    return true;
                }
            } 
            if (to.getFile() - from.getFile() == 2) {
                if (from.getRank() - to.getRank() == 1) {
                    return true;
                } else if (to.getRank() - from.getRank() == 1) {
                    return true;
                }
            }
            return false;
        }
        else if (piece.equals(Piece.getBlackPawn())) {
            if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            // Black pawns move toward lower ranks, so the difference is from minus to. One rank
            // down on a diagonal needs a non-empty white target, and a white passant marker
            // qualifies; one rank straight down needs an empty square.
            if (from.getRank() - to.getRank() == 1) {
                if (Move.isDiagonal(from,to) && !target.equals(Piece.getEmptyPiece())
                    && target.isWhite()) {
                    return true; 
                } else if (Move.isVertOrHor(from,to) && target.equals(Piece.getEmptyPiece())) {
                    return true;
                }
            }
            // The two-square advance is allowed only from rank 7, straight ahead onto an empty
            // square; the path then holds the single square in between, which must be empty.
            if (from.getRank() - to.getRank() == 2) {
                boolean clear = false;
                if (Move.isVertOrHor(from,to) && target.equals(Piece.getEmptyPiece())
                    && from.getRank() == 7) {
                    for (Square sq: move.getPath()) {
                        if (board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                            clear = true;
                        }
                    }
                    return clear;
                } else {
                    return false;
                }
            }
            return false;
        }
        else if (piece.equals(Piece.getBlackQueen())) {
            if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            // Distance is -1 for squares on neither a line nor a diagonal and 0 for the same
            // square, so this one test limits the queen to rook and bishop shapes.
            if (move.getDistance() <= 0) {
                return false;
            }
            boolean clear = true;
            for (Square sq: move.getPath()) {
                if (!board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                    clear = false;
                    break;
                }
            }
            if (!clear) {
                return false;
            }
            return true;
        }
        else if (piece.equals(Piece.getBlackRook())) {
            if (!target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            // Rooks travel only along a rank or a file, and every square between must be empty.
            if (!Move.isVertOrHor(from,to)) {
                return false;
            }
            boolean clear = true;
            for (Square sq: move.getPath()) {
                if (!board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                    clear = false;
                    break;
                }
            }
            if (!clear) {
                return false;
            }
            return true;
        }
        else if (piece.equals(Piece.getWhiteBishop())) {
            // The white branches mirror the black ones with the color test inverted; an empty
            // target is not white, so it passes this test.
            if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            if (!Move.isDiagonal(from,to)) {
                return false;
            }
            boolean clear = true;
            for (Square sq: move.getPath()) {
                if (!board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                    clear = false;
                    break;
                }
            }
            if (!clear) {
                return false;
            }
            return true;
        }
        else if (piece.equals(Piece.getWhiteKing())) {
            if (Move.isVertOrHor(from,to) && 
                (move.getDistance() == 3 || move.getDistance() == 4)) {
                // For white, a castle is tried only when the target reports white, so an empty
                // square or a black piece falls through to the one-step rules below.
                if (target.isWhite()) {
                    return checkCastle(true, move, hasMoved, board);
                }
            }
            if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            if ((!Move.isDiagonal(from,to) && !Move.isVertOrHor(from,to)) 
                || move.getDistance() != 1) {
                return false;
            }
            return true;
        }
        else if (piece.equals(Piece.getWhiteKnight())) {
            if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            if (Move.isVertOrHor(from,to) || Move.isDiagonal(from,to)) {
                return false;
            }
            if (from.getFile() - to.getFile() == 1) {
                if (from.getRank() - to.getRank() == 2) {
                    return true;
                } else if (to.getRank() - from.getRank() == 2) {
                    return true;
                }
            } 
            if (to.getFile() - from.getFile() == 1) {
                if (from.getRank() - to.getRank() == 2) {
                    return true;
                } else if (to.getRank() - from.getRank() == 2) {
                    return true;
                }
            }
            if (from.getFile() - to.getFile() == 2) {
                if (from.getRank() - to.getRank() == 1) {
                    return true;
                } else if (to.getRank() - from.getRank() == 1) {
                    return true;
                }
            } 
            if (to.getFile() - from.getFile() == 2) {
                if (from.getRank() - to.getRank() == 1) {
                    return true;
                } else if (to.getRank() - from.getRank() == 1) {
                    return true;
                }
            }
            return false;
        }
        else if (piece.equals(Piece.getWhitePawn())) {
            if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            // White pawns move toward higher ranks, so the difference is to minus from, and the
            // double step below starts only from rank 2.
            if (to.getRank() - from.getRank() == 1) {
                if (Move.isDiagonal(from,to) && !target.equals(Piece.getEmptyPiece())
                    && !target.isWhite()) {
                    return true; 
                } else if (Move.isVertOrHor(from,to) && target.equals(Piece.getEmptyPiece())) {
                    return true;
                }
            }
            if (to.getRank() - from.getRank() == 2) {
                boolean clear = false;
                if (Move.isVertOrHor(from,to) && target.equals(Piece.getEmptyPiece())
                    && from.getRank() == 2) {
                    for (Square sq: move.getPath()) {
                        if (board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                            clear = true;
                        }
                    }
                    return clear;
                } else {
                    return false;
                }
            }
            return false;
        }
        else if (piece.equals(Piece.getWhiteQueen())) {
            if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            // The same distance test as for the black queen: -1 rejects off-line shapes and 0
            // rejects staying in place.
            if (move.getDistance() <= 0) {
                return false;
            }
            boolean clear = true;
            for (Square sq: move.getPath()) {
                if (!board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                    clear = false;
                    break;
                }
            }
            if (!clear) {
                return false;
            }
            return true;
        }
        else if (piece.equals(Piece.getWhiteRook())) {
            if (target.isWhite() && !target.equals(Piece.getEmptyPiece())) {
                return false;
            }
            if (!Move.isVertOrHor(from,to)) {
                return false;
            }
            boolean clear = true;
            for (Square sq: move.getPath()) {
                if (!board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                    clear = false;
                    break;
                }
            }
            if (!clear) {
                return false;
            }
            return true;
        }
        // A piece that matches no branch, such as an empty square or a passant marker, has no
        // legal moves.
        return false;
    }
    
    /**
     * 
     * @param move
     * @param board
     * @return True if the move in question leaves the moving side's king in check,
     * or if the board could not be copied.
     * Does not actually determine the validity of the move beforehand.
     */
    public static boolean causesCheck(Move move, Board board) {
        Board boardcopy = null;
        try {
            // The board is rebuilt from its string form so the trial move changes only the copy;
            // any failure to build the copy counts as check, which makes getValidMoves drop the
            // move.
            boardcopy = new Board(board.toString());
        } catch (Exception e) {
            return true;
        }
        // Color is read from the copy's from square before the move, because afterwards that
        // square no longer holds the mover.
        boolean isWhite = boardcopy.getPiece(move.getFromSquare()).isWhite();
        boardcopy.movePiece(move);
        // The move causes check when any enemy piece has a valid move onto the mover's king after
        // the trial move.
        Set<Move> checkMoves = MoveValidation.kingThreats(isWhite,boardcopy);
        if (checkMoves.size() == 0) {
            return false;
        }
        return true;
    }
    
    /**
     * 
     * @param isWhite
     * @param board
     * @return  A set of Moves that are currently available to a player,
     * defined by if he is on the white team or not, and the state of the board.
     * If any captures are available, only the captures are returned.
     */
    public static Set<Move> getValidMoves(boolean isWhite, Board board) {
        Set<Square> all = board.getSquares();
        Set<Move> allmoves = new HashSet<>();
        Set<Square> team = new HashSet<>();
        Set<Move> capturemoves = new HashSet<>();
        // Empty squares report not white, so for black they also join team; isValid returns false
        // for them because no piece branch matches.
        for (Square s: all) {
            if (board.getPiece(s).isWhite() == isWhite) {
                team.add(s);
            }
        }
        for (Square s: team) {
            for (Square s1: all) {
                // Every own square is paired with every board square, including itself, which each
                // branch of isValid rejects. isValid runs before causesCheck, so only moves that
                // pass it pay for the board copy.
                Move newMove = new Move(s, s1);
                if (MoveValidation.isValid(newMove, board)) {
                    if (!MoveValidation.causesCheck(newMove,board)) {
                        allmoves.add(newMove);
                        // A capture is a move onto a non-empty square of the other color, which
                        // includes the opponent's passant markers.
                        if (board.getPiece(s1).isWhite() != isWhite 
                            && !board.getPiece(s1).equals(Piece.getEmptyPiece())) {
                            capturemoves.add(newMove);
                        }
                    }
                }
            }
        }
        // When any capture exists only the captures are returned, so a player with a capture
        // available cannot choose a quiet move.
        if (capturemoves.size() == 0) {
            return allmoves;
        }
        return capturemoves;
    }
    
    /**
     * 
     * @param isWhite
     * @param square
     * @param board
     * @return  True if the square can
     * be taken by an enemy of isWhite, and false otherwise.
     */
    public static boolean canBeTaken(boolean isWhite, Square square, Board board) {
        Set<Square> enemies = new HashSet<>();
        Set<Square> all = board.getSquares();
        // Only non-empty squares of the other color are collected as possible attackers.
        for (Square sq: all) {
            if (board.getPiece(sq).isWhite() != isWhite 
                && !board.getPiece(sq).equals(Piece.getEmptyPiece()) ) {
                    enemies.add(sq);
                }
        }
        for (Square sq: enemies) {
            Move move = new Move(sq, square);
            // Only isValid is consulted, so an enemy move that would expose its own king still
            // counts as a threat; the loop stops at the first enemy that can reach the square.
            if (MoveValidation.isValid(move, board)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Assuming that the move uses a king and a rook, it
     * checks to see if that results in a castle.
     * @param isWhite
     * @param move
     * @param hasMoved
     * @param board
     * @return True if such a move results in a castle. False otherwise.
     */
    public static boolean checkCastle(boolean isWhite, Move move, boolean hasMoved, Board board) {
        Square from = move.getFromSquare();
        Square to = move.getToSquare();
        // The from square must hold the king and the to square the rook of the given color;
        // otherwise the method falls through to the final false.
        if (!isWhite && board.getPiece(from).equals(Piece.getBlackKing())
            && board.getPiece(to).equals(Piece.getBlackRook())) {
            // hasMoved is the king's flag passed in by isValid; the rook's flag is read from the
            // board.
            if (!hasMoved && !board.getPiece(to).hasMoved()) {
                for (Square sq: move.getPath()) {
                    // Each square strictly between king and rook must be empty and must not be
                    // reachable by any enemy piece under isValid.
                    if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) || canBeTaken(isWhite,sq,board)) {
                        return false;
                    }
                }
                // The king must also not be under attack on its current square.
                if (MoveValidation.kingThreats(isWhite, board).size() == 0) {
                    return true;
                }
                return false;
            } 
        } else if (isWhite && board.getPiece(from).equals(Piece.getWhiteKing())
                   && board.getPiece(to).equals(Piece.getWhiteRook())) {
            if (!hasMoved && !board.getPiece(to).hasMoved()) {
                for (Square sq: move.getPath()) {
                    if (!board.getPiece(sq).equals(Piece.getEmptyPiece()) || canBeTaken(isWhite,sq,board)) {
                        return false;
                    }
                }
                if (MoveValidation.kingThreats(isWhite, board).size() == 0) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    
    /**
     * 
     * @param isWhite
     * @param board
     * @return  A set of Moves that enemy pieces could use to take
     * the king of the given color if the king does not move.
     */
    public static Set<Move> kingThreats(boolean isWhite, Board board) {
        Set<Square> all = board.getSquares();
        Set<Square> enemies = new HashSet<>();
        Set<Move> attacks = new HashSet<>();
        Square target = null;
        // The first square found holding the king of the given color becomes the target.
        for (Square sq: all) {
            if (isWhite && board.getPiece(sq).equals(Piece.getWhiteKing())) {
                target = sq;
                break;
            } else if (!isWhite && board.getPiece(sq).equals(Piece.getBlackKing())) {
                target = sq;
                break;
            }
        }
        for (Square sq: all) {
            if (board.getPiece(sq).isWhite() != isWhite 
                && !board.getPiece(sq).equals(Piece.getEmptyPiece())) {
                enemies.add(sq);
            }
        }
        // Each enemy move onto the king square that passes isValid is kept, so the set's size is
        // the number of attackers and an empty set means no check.
        for (Square sq: enemies) {
            Move move = new Move(sq, target);
            if (MoveValidation.isValid(move, board)) {
                attacks.add(move);
            }
        }
        return attacks;
    }
    
    /**
     * Removes all passants belonging to a certain color on the board
     * provided
     * @param isWhite
     * @param board
     */
    public static void removePassants(boolean isWhite, Board board) {
        Set<Square> passants = new HashSet<>();
        // Squares holding this color's passant markers are collected in one pass and cleared in a
        // second, so the board is not changed while its squares are being scanned.
        for (Square sq: board.getSquares()) {
            if (isWhite && board.getPiece(sq).equals(Piece.getWhitePassant())) {
                passants.add(sq);
            } 
            if (!isWhite && board.getPiece(sq).equals(Piece.getBlackPassant())) {
                passants.add(sq);
            }
        }
        for (Square sq: passants) {
            board.replacePiece(sq, Piece.getEmptyPiece());
        }
    }
    
    /**
     * 
     * @param move
     * @param board
     * @return True if a pawn is moving to the 8th/1st rank.
     * False otherwise.
     */
    public static boolean pawnToQueen(Move move, Board board) {
        // Reads the piece on the from square, so it must be called before the move is applied; it
        // checks only the piece and the destination rank, not whether the move is legal.
        Square to = move.getToSquare();
        Square from = move.getFromSquare();
        if (board.getPiece(from).equals(Piece.getBlackPawn()) 
            && to.getRank() == 1) {
            return true;
        } else if (board.getPiece(from).equals(Piece.getWhitePawn())
            && to.getRank() == 8) {
            return true;
        }
        return false;
    }
    
}
