/*
 * Stacks black's info row, the board and white's info row vertically, so white sits beside rank 1
 * at the bottom. Only the resulting panel is returned.
 */
package view;

import controller.Player;

import javax.swing.BoxLayout;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import model.Game;

public class MainComponent {
	private JPanel panel;
	
	private MainComponent(Game g, Player pWhite, Player pBlack){
		this.panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		JPanel top = InfoComponent.getPanel(g, pBlack);
		JLayeredPane mid = BoardComponent.getPanel(g, pWhite, pBlack);
		JPanel bot = InfoComponent.getPanel(g, pWhite);
		// Centering keeps the fixed-size board aligned with the info rows in the vertical box
		// layout.
		mid.setAlignmentX(JLayeredPane.CENTER_ALIGNMENT);
		panel.add(top);
		panel.add(mid);
		panel.add(bot);
	}
	
	/*
	 * return the JPanel with the board and both players' info.
	 */
	public static JPanel getPanel(Game g, Player pWhite, Player pBlack){
		return new MainComponent(g, pWhite, pBlack).panel;
	}
}
