package model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A move between two squares with the squares strictly between them precomputed as a path, so the
 * validators only have to test those squares for occupancy.
 */
public class Move {
    private final Square from;
    private final Square to;
    private final Set<Square> path;
    private final int distance;
    
    /**
     * The path holds only the intermediate squares, never from or to, so a one-step move has an
     * empty path. Squares are built as new Square(rank, file).
     */
    public Move(Square from, Square to) {
        this.from = from;
        this.to = to;
        Set<Square> path = new HashSet<>();
        // Diagonal moves step one file at a time toward to, moving the rank by the same amount.
        // Example: c1 to f4 walks files 4 and 5, adding d2 and e3.
        if (Move.isDiagonal(from,to)) {
            if (from.getFile() > to.getFile() && from.getRank() > to.getRank()) {
                for (int i = from.getFile() - 1; i > to.getFile(); i--) {
                    path.add(new Square(from.getRank() - (from.getFile() - i),i));
                }
            } else if (from.getFile() > to.getFile()) {
                for (int i = from.getFile() - 1; i > to.getFile(); i--) {
                    path.add(new Square(from.getRank() + (from.getFile() - i),i));
                }
            } else if (from.getRank() > to.getRank()) {
                for (int i = from.getFile() + 1; i < to.getFile(); i++) {
                    path.add(new Square(from.getRank() - (i - from.getFile()), i));
                }
            } else {
                for (int i = from.getFile() + 1; i < to.getFile(); i++) {
                    path.add(new Square(from.getRank() + (i - from.getFile()),i));
                }
            }
        } else if (Move.isVertOrHor(from,to)) {
            if (from.getFile() > to.getFile()) {
                for (int i = from.getFile() - 1; i > to.getFile(); i--) {
                    path.add(new Square(from.getRank(),i));
                }
            } else if (from.getFile() < to.getFile()) {
                for (int i = from.getFile() + 1; i < to.getFile(); i++) {
                    path.add(new Square(from.getRank(),i));
                }
            } else if (from.getRank() > to.getRank()) {
                for (int i = from.getRank() - 1; i > to.getRank(); i--) {
                    path.add(new Square(i,from.getFile()));
                }
            } else {
                for (int i = from.getRank() + 1; i < to.getRank(); i++) {
                    path.add(new Square(i,from.getFile()));
                }
            }
        }
        this.path = path;
        // The distance is the number of steps along a straight line. Example: a1 to a4 has path
        // {a2, a3}, so the distance is 3.
        if (Move.isDiagonal(from,to) || Move.isVertOrHor(from,to)) {
            this.distance = this.path.size() + 1;
        } else {
            // Zero marks a null move, and -1 marks any shape that is not a straight line, such as
            // a knight jump. Callers treat distance <= 0 as impossible for sliding pieces.
            if (from.equals(to)) {
                this.distance = 0;
            } else {
                this.distance = -1;
            }
        }
        checkRep();
    }
    
    /**
     * Makes a move from the input string in the format "e4-e5".
     * @param strg
     * @return Move
     * @throws InvalidMoveStringException
     */
    public static Move makeMove(String strg) throws InvalidMoveStringException {
        Square from;
        Square to;
        // Only the exact five-character form square-dash-square is accepted. Any failure while
        // building a Square is reported as the same InvalidMoveStringException.
        if (strg.length() == 5) {
            String fromstring = strg.substring(0,2);
            String tostring = strg.substring(3);
            String dash = strg.substring(2,3);
            if (!dash.equals("-")) {
                throw new InvalidMoveStringException("Invalid move string");
            }
            try {
                from = new Square(fromstring);
                to = new Square(tostring);
                
            } catch (Exception e) {
                throw new InvalidMoveStringException("Invalid move string");
            }
        } else {
            throw new InvalidMoveStringException("Invalid move string");
        }
        return new Move(from,to);
    }
    
    /** checkRep():
     * Throws a RuntimeException if
     *     from == null or
     *     to == null, or
     *     path == null, or
     *     distance < -1
     */
    private void checkRep() throws RuntimeException {
        if (from == null) {
            throw new RuntimeException("No from square present");
        }
        if (to == null) {
            throw new RuntimeException("No to square present");
        }
        if (path == null) {
            throw new RuntimeException("No path present");
        }
        if (distance < -1) {
            throw new RuntimeException("Cannot have a distance less than -1");
        }
    }
    
    /**
     * 
     * @return The square that the move starts on
     */
    public Square getFromSquare() {
        return from;
    }
    
    /**
     * 
     * @return The square that the move ends on
     */
    public Square getToSquare() {
        return to;
    }
    
    /**
     * 
     * @return The squares that the move passes through
     */
    public Set<Square> getPath() {
        return Collections.unmodifiableSet(path);
    }
    
    /**
     * 
     * @return The number of squares the move travels through plus one.
     * Returns 0 if both squares are the same, and -1 if the move is
     * not diagonal and not vertical/horizontal
     */
    public int getDistance() {
        return distance;
    }
    
    /**
     * 
     * @param s1
     * @param s2
     * @return  True if the squares are diagonal from one another,
     * false otherwise
     */
    public static boolean isDiagonal(Square s1, Square s2) {
        // Equal file and rank offsets, with either sign, mean the squares share a diagonal. The
        // same square is excluded, so the path stays empty for it.
        if (((s1.getFile() - s2.getFile() == s1.getRank() - s2.getRank()) || 
            ((s1.getFile() - s2.getFile() == s2.getRank() - s1.getRank()))) && 
            !(s1.equals(s2))) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 
     * @param s1
     * @param s2
     * @return  True if the squares are directly vertical/
     * horizontal from one another, false otherwise.
     */
    public static boolean isVertOrHor(Square s1, Square s2) {
        if (((s1.getFile() == s2.getFile()) || (s1.getRank() == s2.getRank())) 
            && !(s1.equals(s2))) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 
     * @return  True if the object is a Move with the same from and to
     * squares as this one. False otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Move) {
            Move m = (Move) o;
            if (m.getFromSquare().equals(this.getFromSquare())
                && m.getToSquare().equals(this.getToSquare())) {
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
        // A constant hash keeps hashCode consistent with equals on the from and to squares, at the
        // cost of every Move landing in one hash bucket.
        return 1;
    }
    
    /**
     * Returns a string in the format e4-e5
     */
    @Override
    public String toString() {
        return from + "-" + to;
    }
}
