package model;

/**
 * One entry in the move record: the move, which side made it, and a time in seconds.
 */
public class MoveHistoryObject {
    
    private final boolean isWhite;
    
    private final int timeOccurred;
    
    private final Move move;

    public MoveHistoryObject(Move m, boolean isWhite, int timeOccurred) {
        this.move = m;
        this.isWhite = isWhite;
        this.timeOccurred = timeOccurred;
        checkRep();
    }
    
    /**
     * checkRep():
     * Throw a RuntimeException if
     *      move == null
     */
    private void checkRep() throws RuntimeException {
        if (move == null) {
            throw new RuntimeException("Cannot have a null move.");
        }
    }
    
    public boolean getIsWhite() {
        return isWhite;
    }
    
    public int getTimeOccurred() {
        return timeOccurred;
    }
    
    public Move getMove() {
        return move;
    }
    
    /**
     * Returns a string in the format: 
     *
     *  White  moved e4-e5 at 2:30
     */
    @Override
    public String toString() {
        // Seconds are split into minutes and seconds padded to two digits, so 125 prints as 2:05.
        int min = timeOccurred / 60;
        int sec = timeOccurred % 60;
        return (isWhite ? "White " : "Black ") + " moved " + move + " at " + min + ":" + (sec < 10 ? "0" + sec : sec);
    }
}
