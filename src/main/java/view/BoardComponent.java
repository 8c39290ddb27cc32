/*
 * Builds the board view as a three-layer Swing pane: squares at depth 0, pieces at 1 and effects
 * at 2, so higher layers paint over lower ones. Clicks on the pane go to the effects layer as raw
 * pixel coordinates. The piece and effects layers are registered as observers of both players.
 */
package view;

import controller.Player;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLayeredPane;

import model.Game;

@SuppressWarnings("serial")
public class BoardComponent implements MouseListener {
	public static final int SQUARE_PIXEL_SIZE = 60;
	public static final int X_OFFSET = 25;
	public static final int Y_OFFSET = 25; // bottom square is a1
	/**
	 * With 60-pixel squares and a 25-pixel margin on each side, the board is 8*60 + 2*25 = 530
	 * pixels wide and high.
	 */
	public static final int TOTAL_WIDTH = 8*SQUARE_PIXEL_SIZE + 2*X_OFFSET;
	public static final int TOTAL_HEIGHT = 8*SQUARE_PIXEL_SIZE + 2*Y_OFFSET;
	private static final long serialVersionUID = 0L;
	private JLayeredPane panel;
	private BoardLayer bl;
	private PieceLayer pl;
	private EffectsLayer el;

	private BoardComponent(Game g, Player pWhite, Player pBlack) {
		panel = new JLayeredPane();
		panel.setPreferredSize(new Dimension(TOTAL_WIDTH, TOTAL_HEIGHT));
		bl = new BoardLayer();
		pl = new PieceLayer(g);
		el = new EffectsLayer(g);
		// The layer is passed as an Integer object because JLayeredPane reads an Integer
		// constraint as the layer, while a plain int would pick the add(Component, int) index
		// overload.
		panel.add(bl, new Integer(0));
		panel.add(pl, new Integer(1));
		panel.add(el, new Integer(2));
		panel.addMouseListener(this);
		pWhite.addObserver(pl);
		pWhite.addObserver(el);
		pBlack.addObserver(pl);
		pBlack.addObserver(el);
	}

	/*
	 * return the JLayeredPane that displays the board.
	 */
	public static JLayeredPane getPanel(Game g, Player pWhite, Player pBlack) {
		return new BoardComponent(g, pWhite, pBlack).panel;
	}

	/*
	 * delegates raw mouse clicks to the effect layer, which stores the user
	 * interaction. 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		el.clicked(e.getX(), e.getY());
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}
}
