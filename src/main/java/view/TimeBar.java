package view;

import controller.Player;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;

import model.ChessEvent;
import model.Game;

/**
 * The time bar to display the time left in a rectangle
 * The bar will be drawn based on the current time left vs
 * the start time.
 *
 */
public class TimeBar extends JComponent implements Observer {
	
	private static final long serialVersionUID = 0L;

	private Player p; //the player who owns the time
	private double percent; //the value that denote how much timer bar should be displayed
	private int length; //the length of the bar
	
	/**
	 * 
	 * @param g The model of the game that generates the events
	 * @param p the player to track the timer
	 * @param length the max length of the bar (100% time remaining)
	 */
	public TimeBar(Game g, Player p, int length) {
		this.length = length;
		this.setBounds(0, 0, length, 5);
		this.p = p;
		percent = 100.0;
		
		// Both sources are observed, but only TIMER_TICKED changes the bar.
		p.addObserver(this);
		g.addObserver(this);
		
	}
	
	@Override
	public void update(Observable observable, Object arg) {
		if (arg != ChessEvent.TIMER_TICKED)
			return; //we only care for timer event
		//calculate the percent based on the time
		percent = (100.0 * p.getSecondsLeft())/p.getStartSeconds();
		repaint();
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setColor(Color.RED);
		//draw width based on percentage of the width
		g2.fillRect(0, 0, (int)Math.rint((percent*length/100.0)), 3);
	}

}
