package view.test;

import javax.swing.JPanel;

import junit.framework.TestCase;

import controller.HumanPlayer;

import model.Game;

import view.PlayerInfoComponent;
import view.TimeBar;

/**
 * Tests the panel that shows a player's name plate and time bar.
 */
public class PlayerInfoComponentTest extends TestCase {

	public PlayerInfoComponentTest(String name) {
		super(name);
	}

	public void testPanelHoldsPlateAndTimeBar() {
		Game g = new Game(300, 300);
		JPanel panel = PlayerInfoComponent.getPanel(g, new HumanPlayer(g, true, "Player 1"));
		// Exactly two components, and the second must be the time bar.
		assertEquals(2, panel.getComponentCount());
		assertTrue(panel.getComponent(1) instanceof TimeBar);
	}
}
