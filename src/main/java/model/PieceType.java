package model;

/**
 * 
 * An enumeration representing the types of pieces.
 * This ADT is not recursive and thus has no rep invariant.
 *
 */
public enum PieceType {
    /**
     * EMPTY and PASSANT are board states rather than real chess pieces.
     */
    PAWN,ROOK,QUEEN,KING,BISHOP,KNIGHT,EMPTY,PASSANT
}
