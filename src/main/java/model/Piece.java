package model;

/**
 * Factory methods return a fresh instance each time, so a moved flag set on one instance never
 * reaches another. The factories serve as comparison values through equals, which ignores
 * hasMoved.
 */
public class Piece {
    
    /** AF/RI 
     * 
     * A piece on a chessboard. It has an internal type, which is
     * one of the tokens contained within the Java enum PieceType.
     * It also has a Boolean field that denotes if it is white or not.
     * Finally, it has a field that denotes if the piece has been moved or not,
     * initially set to false.
     * 
     * Every piece in the program is made from one of the factory method calls within
     * this ADT, using a private constructor that is only called from the factory methods.
     * Each factory call returns a new instance.
     * 
     * Rep invariant:
     *      type != null
     * Abstraction function:
     *      hasMoved: Value indicates whether the piece has moved or not
     *          this value should not be visible to a user
     *      isWhite: Color of the piece. It is white iff isWhite == true
     *          this also defines its label
     *      type = Corresponds to the piece's type. Possible choices are an 
     *          empty square or a chess piece (king, queen, etc.)
     *          Implementation is a Java enum "PieceType"
     */
    
    /**
     * isWhite
     * True: White piece
     * False: Black piece
     */
    private final boolean isWhite;
    
    /**
     * hasMoved
     * True: The piece has moved from the square that it was initially on.
     * False: The piece is still on the original square it started on. 
     */
    private boolean hasMoved;
    
    /**
     * PieceType
     * Explained in the Rep documentation
     */
    private final PieceType type;
    
    /**
     * Constructor for a piece of the correct type and team
     * @param isWhite
     * @param type
     */
    private Piece(boolean isWhite, PieceType type) {
        this.isWhite = isWhite;
        this.type = type;
        this.hasMoved = false;
        checkRep();
    }
    
    /**
     * checkRep()
     * 
     * Checks the rep invariant and throws a runtime error
     * exception if the invariant is violated.
     * Case: type == null
     */
    private void checkRep() throws RuntimeException {
        if (type == null) {
            throw new RuntimeException("Invalid type of piece");
        }
    }

    /**
     * 
     * @return An empty piece
     */
    public static Piece getEmptyPiece() {
        // The empty piece reports non-white, so colour checks on a target must also test for
        // emptiness.
        return new Piece(false, PieceType.EMPTY);
    }
    
    /**
     * 
     * @return A white enpassant-capturable piece 
     */
    public static Piece getWhitePassant() {
        return new Piece(true, PieceType.PASSANT);
    }
    
    /**
     * 
     * @return A black enpassant-capturable piece 
     */
    public static Piece getBlackPassant() {
        return new Piece(false, PieceType.PASSANT);
    }
    
    /**
     * 
     * @return A white pawn
     */
    public static Piece getWhitePawn() {
        return new Piece(true, PieceType.PAWN);
    }
    
    /**
     * 
     * @return A white rook
     */
    public static Piece getWhiteRook() {
        return new Piece(true, PieceType.ROOK);
    }
    
    /**
     * 
     * @return A white bishop
     */
    public static Piece getWhiteBishop() {
        return new Piece(true, PieceType.BISHOP);
    }
    
    /**
     * 
     * @return A white knight
     */
    public static Piece getWhiteKnight() {
        return new Piece(true, PieceType.KNIGHT);
    }
    
    /**
     * 
     * @return A white queen
     */
    public static Piece getWhiteQueen() {
        return new Piece(true, PieceType.QUEEN);
    }
    
    /**
     * 
     * @return A white king
     */
    public static Piece getWhiteKing() {
        return new Piece(true, PieceType.KING);
    }

    /**
     * 
     * @return A black pawn
     */
    public static Piece getBlackPawn() {
        return new Piece(false, PieceType.PAWN);
    }
    
    /**
     * 
     * @return A black rook
     */
    public static Piece getBlackRook() {
        return new Piece(false, PieceType.ROOK);
    }
    
    /**
     * 
     * @return A black bishop
     */
    public static Piece getBlackBishop() {
        return new Piece(false, PieceType.BISHOP);
    }
    
    /**
     * 
     * @return A black knight
     */
    public static Piece getBlackKnight() {
        return new Piece(false, PieceType.KNIGHT);
    }
    
    /**
     * 
     * @return A black queen
     */
    public static Piece getBlackQueen() {
        return new Piece(false, PieceType.QUEEN);
    }
    
    /**
     * 
     * @return A black king
     */
    public static Piece getBlackKing() {
        return new Piece(false, PieceType.KING);
    }
    
    /**
     * 
     * @return True if the piece is white, false otherwise.
     */
    public boolean isWhite() {
        return isWhite;
    }
    
    /**
     * 
     * @return The PieceType object corresponding to the type of the piece.
     */
    public PieceType getType() {
        return type;
    }
    
    /**
     * 
     * @return True if the piece has moved from its initial square, false otherwise.
     */
    public boolean hasMoved() {
        return hasMoved;
    }
    
    /**
     * Sets a piece so that it has moved from its initial square.
     * This property is one way and cannot be reverted after.
     */
    public void setMoved() {
        this.hasMoved = true;
        checkRep();
    }
    
    /**
     * 
     * @return True if the piece is of the same color and type as the object
     * given, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Piece) {
            Piece p1 = (Piece) o;
            // Equality compares only type and colour, so a moved and an unmoved rook are equal.
            if (p1.getType() == this.getType() && p1.isWhite() == this.isWhite()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 
     * @return 1
     */
    @Override
    public int hashCode() {
        // A constant hash agrees with the type-and-colour equality.
        return 1; 
    }
    
    /**
     * Returns a string in the format: (color)(type)
     * where color is w or b and type is b, q, k, r, n, or p.
     * Empty and passant pieces return "--".
     */
    @Override
    public String toString() {
        // Empty squares and passant markers both print as "--", so the string form cannot tell
        // them apart.
        if (type != PieceType.EMPTY && type != PieceType.PASSANT) {
            String str = "";
            if (isWhite) {
                str += "w"; 
            } else {
                str += "b";
            }
            if (this.type == PieceType.PAWN) {
                str += "p";
            } else if (this.type == PieceType.BISHOP) {
                str += "b";
            } else if (this.type == PieceType.ROOK) {
                str += "r";
            } else if (this.type == PieceType.KNIGHT) {
                str += "n";
            } else if (this.type == PieceType.QUEEN) {
                str += "q";
            } else if (this.type == PieceType.KING) {
                str += "k";
            }
            return str;
        } else {
            return "--";
        } 
    }
}
