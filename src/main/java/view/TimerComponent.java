package view;

import controller.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import model.ChessEvent;
import model.Game;

/**
 * A JComponent that displays the time left for a specifc player.
 * The component will need the data of the player that it
 * represents.
 * 
 * The timer will display a background of the styling for displaying
 * the time.
 *
 */
public class TimerComponent implements Observer {

	
	private static final long serialVersionUID = 0L;
	private static final int TIMER_WIDTH = 100;
	private static final int TIMER_HEIGHT = 50;
	private JLayeredPane panel;
	private JLabel time;
	private TimerBackground background;
    private Image backgroundImg;
	private Player p;

	/**
	 * Creates a timer for the player passed in that will be updated based
	 * on the model passed in.
	 * @param g the game model
	 * @param p the player the timer is for
	 */
	private TimerComponent(Game g, Player p) {
		
		this.panel = new JLayeredPane();
		this.panel.setPreferredSize(new Dimension(TIMER_WIDTH,TIMER_HEIGHT));
		this.time = new JLabel(timeToString(p.getSecondsLeft()));
		this.time.setFont(new Font("Arial",Font.BOLD, 24));
		this.time.setForeground(new Color(72,102,84));
		this.time.setSize(100, 24);
		this.time.setLocation(22, 7);
		// On a JLayeredPane the int is a position within the layer, so the label at 0 sits in
		// front of the background at 1.
		this.panel.add(this.time, 0);
		
        // load image and construct timer background
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        ClassLoader cl = this.getClass().getClassLoader();
        backgroundImg = toolkit.getImage(cl.getResource("assignment/images/TimerBack.gif"));
        background = new TimerBackground(backgroundImg);
        this.panel.add(background, 1);
        this.p = p;
        p.addObserver(this);
        g.addObserver(this);
	}
	
	/**
	 * Get the panel that displays the timer for
	 * the player. Preferred size of the timer
	 * is width: 100, height: 50
	 * @param g the model
	 * @param p the player that the timer tracks
	 * @return the timer panel
	 */
	public static JLayeredPane getPanel(Game g, Player p) {
		return new TimerComponent(g,p).panel;
	}
	
	/**
	 * Convert seconds in int value
	 * representing the time into
	 * a min:sec format to display
	 * @param sec the time in seconds
	 * @return String in min:sec format (example, 103 seconds to 1:43)
	 */
	private static String timeToString(int sec) {
		int min = sec/60;
		sec = sec%60;
		// Seconds are zero-padded to two digits, so 63 shows 1:03; minutes are not wrapped into
		// hours.
		return min + ":" + (sec < 10? "0"+sec:sec);
	}

	/*
	 * Updates when the timer ticks for the game
	 */
	@Override
	public void update(Observable observable, Object arg) {
		if (arg == ChessEvent.TIMER_TICKED && observable instanceof Game) {
			Game g = (Game) observable;
			// Time is read from the game using this player's colour, not from the player object
			// itself.
			int sec = g.getSecondsLeft(p.isWhite());
			this.time.setText(timeToString(sec));
		}
		
	}
	
	/**
	 * Contains background of the timer, which will always be the same size
	 *
	 */
	private class TimerBackground extends JComponent {
		
		private static final long serialVersionUID = 0L;
		private Image img;
		
		public TimerBackground(Image img){
			this.img = img;
			setBounds(0, 0, TIMER_WIDTH, TIMER_HEIGHT);
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			Graphics2D g2 = (Graphics2D)g;
			g2.drawImage(img, 0, 0, this);
		}
	}
}
