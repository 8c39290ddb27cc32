package model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.Timer;

/** AF/RI
 * 
 * A mutable chess clock for a player.
 * 
 * This data ADT is not recursive and thus has no rep invariant.
 * Abstraction function
 *    t = Java Timer object which fires once each second while running.
 *        Each time it fires, actionPerformed() is called, decrementing
 *        the amount of time this player has left.
 *    secondsLeft = the amount of time that this player has left to spend
 *    initialSeconds = the amount of time that this player originally has. 
 */
public class PlayerClock extends Observable implements ActionListener {
    
    /**
     * The amount of time in seconds that this Player has originally.
     * Ex. if a player originally has 1:30, initialSeconds = 90
     */
    private int initialSeconds;
    
    /**
     * The amount of seconds that this Player has left to complete his moves.
     * Mutable Integer.
     */
    private int secondsLeft;
    
    /**
     * Java timer which fires once every second.
     */
    private Timer t; 
    
    /**
     * Constructor for a player clock.
     * @param initialSeconds
     */
    public PlayerClock(int initialSeconds) {
        // A Swing Timer fires on the event dispatch thread, so observers are notified there.
        this.initialSeconds = initialSeconds;
        this.secondsLeft = initialSeconds;
        t = new Timer(1000,this);
    }
    
    /**
     * Constructor
     * @param initialSeconds
     * @param currentSeconds
     */
    public PlayerClock(int initialSeconds, int currentSeconds) {
        // Used when resuming a clock, where the seconds left can differ from the initial
        // allowance.
        this.initialSeconds = initialSeconds;
        this.secondsLeft = currentSeconds;
        t = new Timer(1000,this);
    }
    
    /**
     * Starts a player's clock.
     * Ticks down by one second, every second.
     */
    public void start() {
        t.start();
    }
    
    /**
     * Stops a player's clock.
     */
    public void stop() {
        t.stop();
    }
    
    /**
     * Called every second to decrement a player's clock by one second.
     * The time left never drops below zero; observers are notified
     * on every tick that does not go below zero.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        secondsLeft--;
        // Ticks are clamped at zero, and observers are not notified once time has already run out.
        // The timer keeps firing until stop is called.
        if (secondsLeft < 0) {
            secondsLeft = 0;
        } else {
            setChanged();
            notifyObservers(ChessEvent.TIMER_TICKED);
        }
    }
    
    /**
     * 
     * @return The amount of time that a player initially has.
     */
    public int getInitialSeconds() {
        return initialSeconds;
    }
    
    /**
     * 
     * @return  The amount of time that a player has left to make moves.
     */
    public int getSecondsLeft() {
        return secondsLeft;
    }
}
