/*
 * Builds one player's info row: that player's timer, a 50-pixel gap, the name plate and a trailing
 * 175-pixel gap, in a JPanel with its default flow layout.
 */
package view;

import controller.Player;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

import model.Game;

public class InfoComponent {
	private JPanel panel;
	
	private InfoComponent(Game g, Player p) {
		this.panel = new JPanel();
		panel.add(TimerComponent.getPanel(g, p));
		panel.add(Box.createRigidArea(new Dimension(50, 0)));
		panel.add(NamePlate.getPanel(g, p));
		panel.add(Box.createRigidArea(new Dimension(175, 0))); 
	}
	
	public static JPanel getPanel(Game g, Player p) {
		return new InfoComponent(g, p).panel;
	}
}
