/*
 * Builds the game, a human white player and a machine black player. It lays out the board-and-info
 * panel beside the move history, adds a menu bar, then starts the game and shows the window on the
 * event dispatch thread.
 */
package view;

import ai.MachinePlayer;

import controller.HumanPlayer;
import controller.Player;

import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

import model.Game;

/*
 * Main class for the assignment. 
 */
public class GView extends JFrame{
	private static final long serialVersionUID = 0L;
	private Game g;
	private Player pWhite;
	private Player pBlack;

	public GView(){
		super("Antichess 26ers");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		g = new Game(300, 300);
		pWhite = new HumanPlayer(g, true, "Player 1");  //use: white=true, black=false
		pBlack = new MachinePlayer(g, false, "Player 2", 0);
		// Widgets are built before startGame so the effects layer, which registers on the game in
		// its constructor, receives the start event. pack runs last so the frame takes the
		// components' preferred sizes.
		setWidgets();
		g.addObserver(pWhite);
		g.addObserver(pBlack);
		g.startGame();
		pack();
	}
	
	/*
	 * add widgets for entire screen
	 */
	private void setWidgets(){
		Container pane = this.getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		pane.add(MainComponent.getPanel(g, pWhite, pBlack));
		pane.add(MoveHistoryComponent.getPanel(g));
		this.setJMenuBar(MenuBar.getBar(g));
	}

	/*
	 * shows the window on the event dispatch thread
	 */
	public static void main(String args[]){
		EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				new GView().setVisible(true);
			}
		});
	}
}
