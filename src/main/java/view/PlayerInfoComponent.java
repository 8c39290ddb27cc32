package view;

import controller.Player;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import model.Game;

/**
 * A JPanel that displays the info of a player.
 * Displays the name and the time remaining for the player.
 * @see NamePlate
 *
 */
public class PlayerInfoComponent {

	private JPanel panel;
	private JLayeredPane name;
	private TimeBar bar;
	
	private PlayerInfoComponent(Game g, Player p) {
		panel = new JPanel();
		// Height 100 fits the 55-pixel name plate stacked in a vertical box.
		panel.setPreferredSize(new Dimension(200, 100));
		
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		// The player's time bar is placed under the name plate.
		name = NamePlate.getPanel(g, p);
		name.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		panel.add(name);
		bar = new TimeBar(g, p, 200);
		panel.add(	bar);
	}
	
	public static JPanel getPanel(Game g, Player p) {
		return new PlayerInfoComponent(g,p).panel;
	}
}
