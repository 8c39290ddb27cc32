/*
 * Shows a game's move history as a selectable Swing list with Undo, Jump To and Redo buttons
 * beneath it. The private constructor builds the widgets, lays them out in setComponents and
 * registers with the Game as an observer, and getPanel hands out only the panel. Game
 * notifications drive the list: a turn change or redo appends the game's last move, a game start
 * rebuilds the list from the whole history, and an undo drops the newest entry. The buttons call
 * back into the Game, whose resulting notifications then update the list.
 */
package view;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import model.ChessEvent;
import model.Game;
import model.MoveHistoryObject;

/**
 * A JList that displays the movehistory of the current game. The list will
 * be dynamically updated as the game progress or if the player decides to
 * undo or redo any moves.
 *
 */
public class MoveHistoryComponent implements Observer, ActionListener {

	private JPanel panel;
	private JList moveList;
	private DefaultListModel listModel;
	private JButton resetBtn;
	private JScrollPane scrollPane;
	private JLabel titleLbl;
	private JButton undoBtn;
	private JButton redoBtn;
	
	private Game g;
	
	private MoveHistoryComponent(Game g) {
		panel = new JPanel();
		moveList = new JList();
		titleLbl = new JLabel("Move History");
		resetBtn = new JButton("Jump To");
		undoBtn = new JButton("Undo");
		redoBtn = new JButton("Redo");
		listModel = new DefaultListModel();
		scrollPane = new JScrollPane(moveList);
		moveList.setModel(listModel);
		this.g = g;
		setComponents();
		// Registering last means no notification can reach update before the list model and panel
		// exist.
		this.g.addObserver(this);
	}

	public static JPanel getPanel(Game g) {
		return new MoveHistoryComponent(g).panel;
	}

	private void addMove(MoveHistoryObject o) {
		listModel.addElement(o);
		panel.revalidate();
		// The newest entry is selected and scrolled into view, so the list keeps pace with the
		// latest move.
		int index = listModel.getSize() - 1;
		moveList.setSelectedIndex(index);
		moveList.ensureIndexIsVisible(index);
	}

	private void deleteMove() {
		// Drops the newest entry and selects the one now last; with 5 entries, index 4 is removed
		// and index 3 selected.
		listModel.remove(listModel.size()-1);
		panel.revalidate();
		moveList.setSelectedIndex(listModel.size()-1);
		moveList.ensureIndexIsVisible(listModel.size()-1);
	}

	
	@Override
	public void update(Observable observable, Object arg) {
		if (observable instanceof Game && (arg==ChessEvent.TURN_CHANGED || arg==ChessEvent.REDO_MOVE)) {
			Game g = (Game)(observable);
			addMove(g.getLastMove());
		} else if (observable instanceof Game && arg==ChessEvent.GAME_STARTED) {
			// A loaded game starts with its moves already in the history.
			listModel.clear();
			// Each addMove moves the selection, so after the loop the final move of the history is
			// selected.
			for (Iterator<MoveHistoryObject> i = ((Game)observable).getMoveHistory(); i.hasNext();) {
				addMove(i.next());
			}
		} else if (observable instanceof Game && arg==ChessEvent.UNDO_MOVE) {
			deleteMove();
		}
	}

	private void setComponents() {
		panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
		titleLbl.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		scrollPane.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		scrollPane.setPreferredSize(new Dimension(100,505));
		JPanel btnHolder = new JPanel();
		undoBtn.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		resetBtn.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		redoBtn.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
		// These command strings are what actionPerformed matches to pick undo, jump or redo.
		undoBtn.setActionCommand("undo");
		resetBtn.setActionCommand("reset");
		redoBtn.setActionCommand("redo");
		undoBtn.addActionListener(this);
		resetBtn.addActionListener(this);
		redoBtn.addActionListener(this);
		btnHolder.add(undoBtn);
		btnHolder.add(resetBtn);
		btnHolder.add(redoBtn);
		panel.add(Box.createVerticalStrut(40));
		panel.add(titleLbl);
		panel.add(Box.createVerticalStrut(10));
		panel.add(scrollPane);
		panel.add(btnHolder);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("undo")) {
			g.undoLastMove(1);
		} else if (e.getActionCommand().equals("reset")) {
			//undo every move after the selected one
			int undoNum = listModel.size()-1 - moveList.getSelectedIndex();
			// With 10 entries and index 6 selected, undoNum is 10-1-6 = 3, undoing entries 7 to 9;
			// with no selection getSelectedIndex gives -1, so undoNum equals the list size.
			g.undoLastMove(undoNum);
		} else if (e.getActionCommand().equals("redo")) {
			g.redoMove();
		}
	}
}
