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

import model.Game;

/**
 * A class that displays the name of a player on a
 * background plate, together with a time bar showing
 * the time left for that player.
 * 
 * @see TimeBar
 *
 */
public class NamePlate implements Observer {

	/**
	 * The plate, its background image and its preferred size all share these dimensions.
	 */
	private static final int NAMEPLATE_WIDTH = 197;
	private static final int NAMEPLATE_HEIGHT = 55;

	private JLayeredPane panel; //the panel
	private JLabel nameLbl; //name label of the player
	private Plate background; //the background to draw the rectangle
	private Image backgroundImg; //image of the rectangle plate
	private Player p;

	/**
	 * 
	 * @param g the game model
	 * @param p the player the nameplate is for
	 */
	private NamePlate(Game g, Player p) {
		this.p = p;
		panel = new JLayeredPane();
		panel.setPreferredSize(new Dimension(NAMEPLATE_WIDTH, NAMEPLATE_HEIGHT));
		
		//create the name label
		nameLbl = new JLabel(p.getName());
		nameLbl.setFont(new Font("Times New Roman", Font.BOLD, 24));
		nameLbl.setForeground(new Color(72,102,84));
		nameLbl.setSize(100, 24);
		nameLbl.setLocation(22, 7);
		// Layers order the drawing: the plate at 0, the name at 1 and the time bar at 2 on top.
		panel.add(nameLbl, new Integer(1)); //we set the label at layer 1
		
		
		//create the background plate
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		backgroundImg 
			= toolkit.getImage(this.getClass().getClassLoader().getResource("assignment/images/nameplate.gif"));
		background = new Plate(backgroundImg);
		
		panel.add(background, new Integer(0)); // the plate is on layer 0

		
		//add the timerbar
		TimeBar tb = new TimeBar(g, p, 172);
		// Sits at y 45 of the 55-pixel plate, under the name, 172 pixels long starting at the
		// name's left edge.
		tb.setLocation(22, 45);
		panel.add(tb, new Integer(2)); //on the top layer (above the plate)
		
		p.addObserver(this);
	}

	/**
	 * The nameplate panel is a layerd pane that contains
	 * the main plate, the time bar and the nameLbl.
	 * See the individual components for details. It will always have
	 * the Preferred Size where the nameplate size to be width: 197
	 * and height: 55. 
	 * 
	 * @param g the game model
	 * @param p the player involved
	 * @return the panel
	 */
	public static JLayeredPane getPanel(Game g, Player p) {
		return new NamePlate(g,p).panel;
	}

	
	
	@Override
	public void update(Observable observable, Object arg) {
		if (!(observable instanceof Player))
			return;
		
		Player p2 = (Player) observable;
		// The label is rewritten only when the notifying player's name differs from the label, after
		// which that player becomes the stored one.
		if (!nameLbl.getText().equals(p2.getName())) {
			p = p2;
			nameLbl.setText(p.getName());
		}
	}
	
	/**
	 * Draws the nameplate background image,
	 * which will always be the same size
	 *
	 */
	private class Plate extends JComponent {
		
		private static final long serialVersionUID = 0L;
		private Image img;
		
		/**
		 * Fixed bounds are needed because a JLayeredPane has no layout manager to size its
		 * children.
		 */
		public Plate(Image img){
			this.img = img;
			setBounds(0, 0, NAMEPLATE_WIDTH, NAMEPLATE_HEIGHT);
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			Graphics2D g2 = (Graphics2D)g;
			g2.drawImage(img, 0, 0, this);
		}

	}
}
