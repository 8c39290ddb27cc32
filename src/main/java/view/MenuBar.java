/*
 * Builds the menu bar around one game. File holds new game, save, load and exit. Game holds player
 * settings, undo, god mode, hint, the valid-moves toggle and the 2D and 3D view submenus. Each
 * listener acts directly on the game or, for the toggle, on a static flag that the effects layer
 * reads. Only the JMenuBar is handed out, and its listeners keep the game reachable.
 */
package view;

import ai.MachinePlayer;

import controller.PlayerOutOfTimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import model.Game;
import model.Move;

import xml.GameFileProcessor;
import xml.GameFileWriter;

public class MenuBar {

	private final JMenu d2;
	private final JMenu d3;
	private final JMenuItem exit;
	private final JMenu fileTab;
	private final JMenu gameTab;
	private final JMenuItem god;
	private final JMenuItem hint;
	private final JMenuItem load;
	private final JMenuBar menuBar;
	private final JMenuItem newGame;
	private final JMenuItem save;
	private final JMenuItem settings;
	private final JMenuItem undo;
	private final JCheckBoxMenuItem valid;
	private final JMenuItem view1;
	private final JMenuItem view2;
	private final JMenuItem view3;
	private final JMenuItem view4;
	
	private final Game g;
	

	private MenuBar(Game g) {
		d2 = new JMenu();
		d3 = new JMenu();
		exit = new JMenuItem();
		fileTab = new JMenu();
		gameTab = new JMenu();
		god = new JMenuItem();
		hint = new JMenuItem();
		load = new JMenuItem();
		newGame = new JMenuItem();
		save = new JMenuItem();
		settings = new JMenuItem();
		undo = new JMenuItem();
		valid = new JCheckBoxMenuItem();
		view1 = new JMenuItem();
		view2 = new JMenuItem();
		view3 = new JMenuItem();
		view4 = new JMenuItem();

		this.g = g;
		// menuBar must exist before setComponents, which adds both tabs to it; every item is
		// likewise created before that call.
		menuBar = new JMenuBar();
		setComponents();
	}

	public static JMenuBar getBar(Game g) {
		return new MenuBar(g).menuBar;
	}

	private void setComponents() {
		fileTab.setText("File");

		newGame.setText("New Game");
		fileTab.add(newGame);
		newGame.addActionListener(new ActionListener() {  
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The game is restarted and then started again, the same startGame call the main
				// window makes at launch.
				g.restart();
				g.startGame();
			}
		});

		save.setText("Save Game");
		fileTab.add(save);
		save.addActionListener(new ActionListener() {  
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The file name is relative, so it resolves against the process working directory.
				// A false return from saveGame shows an error dialog.
				if (!GameFileWriter.saveGame(g, "test2.xml")) {
					JOptionPane.showMessageDialog(null, "Could not save test2.xml", "Save Game", JOptionPane.ERROR_MESSAGE);
				}
			}
		});


		load.setText("Load Game");
		fileTab.add(load);
		load.addActionListener(new ActionListener() {  
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Loads from the same relative file the save item writes, into the existing game
				// object. A false return shows an error dialog.
				if (!GameFileProcessor.load(new File("test2.xml"), g)) {
					JOptionPane.showMessageDialog(null, "Could not load test2.xml", "Load Game", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		exit.setText("Exit");
		fileTab.add(exit);
		exit.addActionListener(new ActionListener() {  
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				System.exit(0);
			}
		});

		menuBar.add(fileTab);

		gameTab.setText("Game");

		settings.setText("Player Settings");
		settings.addActionListener(new ActionListener() {  
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				
			}
		});
		gameTab.add(settings);

		undo.setText("Undo Last Move");
		undo.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent evt) {
				g.undoLastMove(1);
				
			}
		});
		gameTab.add(undo);

		god.setText("God Mode");
		god.addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {

			}

		});
		gameTab.add(god);

		hint.setText("Hint");
		hint.addActionListener(new ActionListener() {  
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Shows the move a machine player would pick for the side to move, without making it.
				if (g.isGameOver()) {
					return;
				}
				try {
					// A new machine player for the side to move is built on the shared game only
					// to ask for its choice. If getMove throws PlayerOutOfTimeException, no dialog
					// appears.
					Move m = new MachinePlayer(g, g.isWhiteTurn(), "Hint", 0).getMove();
					JOptionPane.showMessageDialog(null, "Hint: " + m, "Hint", JOptionPane.INFORMATION_MESSAGE);
				} catch (PlayerOutOfTimeException e) {
				}
			}
		});
		gameTab.add(hint);

		valid.setText("Show Valid Moves");
		valid.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt){
				// The flag is static, so it applies to every effects layer. EffectsLayer.paint
				// reads it, and the blink timer repaints every 500 ms while a piece is selected,
				// so the highlights appear within half a second.
				EffectsLayer.setShowValidMoves(valid.isSelected());
			}

		});

		gameTab.add(valid);

		d2.setText("2D");
		view1.setText("View 1");

		view1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {

			}
		});
		d2.add(view1);

		view2.setText("View 2");
		view2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {

			}
		});
		d2.add(view2);
		// The 2D and 3D submenus are nested inside the Game menu, each holding two view items.
		gameTab.add(d2);

		d3.setText("3D");
		view3.setText("View 3");
		view3.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {

			}

		});
		d3.add(view3);

		view4.setText("View 4");
		view4.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
	
			}
		});
		d3.add(view4);
		gameTab.add(d3);
		menuBar.add(gameTab);
	}
}
