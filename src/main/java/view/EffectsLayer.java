package view;

import controller.Player;
import controller.PlayerOutOfTimeException;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.Timer;

import model.ChessEvent;
import model.Game;
import model.Move;
import model.MoveHistoryObject;
import model.Square;

@SuppressWarnings("serial")
public class EffectsLayer extends JComponent implements ActionListener, Observer {
	private static final long serialVersionUID = 0L;
	private boolean blink = true;
	private boolean selected = false;
	private boolean moved = false;
	private boolean whiteTurn = true;

	/**
	 * Fires every 500 ms while a piece is selected and toggles blink.
	 */
	private Timer t = new Timer(500, this);
	private int selectedRow = 0;
	private int selectedCol = 0;
	private int lastMovedRow = 0;
	private int lastMovedCol = 0;
	private Game g;
	private Player p;
	/**
	 * Set from the Game menu's Show Valid Moves check box.
	 */
	private static boolean showValidMoves = false;


	public EffectsLayer(Game g) {
		super();
		this.g = g;
		this.p = null; //start out with no player waiting
		g.addObserver(this);
		this.setBounds(0, 0, BoardComponent.TOTAL_WIDTH, BoardComponent.TOTAL_HEIGHT);
	}

	/*
	 * handle click at coordinates x, y on the panel.
	 */
	public void clicked(int x, int y) {
		if (!(x >= BoardComponent.X_OFFSET 
				&& x < BoardComponent.X_OFFSET + BoardComponent.SQUARE_PIXEL_SIZE*8 
				&& y >= BoardComponent.Y_OFFSET 
				&& y < BoardComponent.Y_OFFSET + BoardComponent.SQUARE_PIXEL_SIZE*8)) {
			return;  //clicked outside the board region
		} else if(g.isGameOver()) {
			return;	   // game is over, click does nothing
		}

		// Screen y grows downward while rank grows upward: y from 25 to 84 gives rank 8, y from
		// 445 to 504 gives rank 1. For columns, x = 100 gives 75/60 + 1 = 2, file b.
		int tempRow = 9 - ((y - BoardComponent.Y_OFFSET)/BoardComponent.SQUARE_PIXEL_SIZE + 1);
		int tempCol = (x - BoardComponent.X_OFFSET)/BoardComponent.SQUARE_PIXEL_SIZE + 1;
		Square sq = new Square(tempRow, tempCol);

		if (selected) {   // we are making a move
			// Clicking the selected square again clears the selection. If there is no waiting
			// player, or makeMove returns false or runs out of time, the selection stays.
			if (tempRow == selectedRow && tempCol == selectedCol) {
				t.stop();
				selected = false;
			} else {
				try {
					if(p != null && p.makeMove(new Move(new Square(selectedRow, selectedCol), new Square(tempRow, tempCol)))){
						t.stop();
						selected = false;
					}
				} catch (PlayerOutOfTimeException e) {}
			}

		} else {       // we are selecting a piece  
			if (g.pieceAt(new Square(tempRow, tempCol))) {
				// Only pieces of the side named in the last ASK_MOVE can be selected.
				if ((whiteTurn && g.whitePieceAt(sq)) || (!whiteTurn && g.blackPieceAt(sq))) {
					selectedRow = tempRow;
					selectedCol = tempCol;
					t.start();
					selected = true;
					// Starts visible so the highlight shows at once instead of after the first
					// timer tick.
					blink = true;
				}
			}
		}
		repaint();
	}

	
	/*
	 * this method is called by the timer event listener
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		blink = !blink;
		repaint();
	}

	/*
	 * The model and the players notify the EffectsLayer that a change has occured:
	 * - TURN_CHANGED: a move has been made, so we need to highlight it.
	 * - CHECKMATE, GAME_OVER: repaint to show the end of the game.
	 * - ASK_MOVE: enables the layer to process user interaction if it is this player's turn
	 */
	public void update(Observable observable, Object arg) {
		if (observable instanceof Game) {
			Game g = (Game) observable;
			if (arg == ChessEvent.TURN_CHANGED || arg == ChessEvent.UNDO_MOVE
					|| arg == ChessEvent.REDO_MOVE || arg == ChessEvent.GAME_STARTED) {
				Iterator<MoveHistoryObject> i = g.getMoveHistory();
				// Walks the whole history; the destination of the last move is what stays.
				while (i.hasNext()) {
					Move m = i.next().getMove();
					lastMovedRow = m.getToSquare().getRank();
					lastMovedCol = m.getToSquare().getFile();
				}
				moved = g.getLastMove() != null;
				repaint();
			} else if(arg == ChessEvent.CHECKMATE) {
				repaint();
			} else if (arg == ChessEvent.GAME_OVER) {
				repaint();
			}
		}
		if (observable instanceof Player) {
			if (arg == ChessEvent.ASK_MOVE) {
				// Later clicks send their moves to this player until another ASK_MOVE comes in.
				this.p = (Player)observable;	//allows this EffectsLayer to send moves
												//to this player
				whiteTurn = p.isWhite();
			}
		}
	}

	@Override
	public void paint(Graphics graphics){
		super.paint(graphics);
		Graphics2D g = (Graphics2D)graphics;
		if (moved) {
			drawEffect(g, Color.CYAN, lastMovedRow, lastMovedCol);
		}
		if (blink && selected) {
			drawEffect(g, Color.GREEN, selectedRow, selectedCol);
		}
		if (showValidMoves && selected) {
			Square from = new Square(selectedRow, selectedCol);
			for (Move m : this.g.validMoves()) {
				if (m.getFromSquare().equals(from)) {
					drawEffect(g, Color.MAGENTA, m.getToSquare().getRank(), m.getToSquare().getFile());
				}
			}
		}
		// After checkmate the side to move has lost, so the winner is the opposite of isWhiteTurn.
		// Any other game over passes isWhiteTurn as it is.
		if(this.g.isCheckMate()) {
			drawEndBox(g, !this.g.isWhiteTurn());
		} else if (this.g.isGameOver()) {
			drawEndBox(g, this.g.isWhiteTurn());
		}
	}

	/*
	 * show or hide the squares that the selected piece can move to
	 */
	public static void setShowValidMoves(boolean show) {
		showValidMoves = show;
	}

	/*
	 * draw the four corners in the given color at a specified square
	 */
	private void drawEffect(Graphics2D g, Color c, int row, int col) {
		g.setColor(c);
		// File 1 gives x = 25; rank 8 gives y = 25 and rank 1 gives y = 445.
		int x = (col-1)*BoardComponent.SQUARE_PIXEL_SIZE + BoardComponent.X_OFFSET;
		int y = (8 - row)*BoardComponent.SQUARE_PIXEL_SIZE + BoardComponent.Y_OFFSET;
		// Each corner is a triangle with 10-pixel legs, set 2 pixels in from the edge of the
		// square.
		Polygon topLeft = new Polygon();
		topLeft.addPoint(x+2, y+2);
		topLeft.addPoint(x+2+10, y+2);
		topLeft.addPoint(x+2, y+2+10);
		Polygon topRight = new Polygon();
		topRight.addPoint(x+BoardComponent.SQUARE_PIXEL_SIZE-2, y+2);
		topRight.addPoint(x+BoardComponent.SQUARE_PIXEL_SIZE-2-10, y+2);
		topRight.addPoint(x+BoardComponent.SQUARE_PIXEL_SIZE-2, y+2+10);
		Polygon botLeft = new Polygon();
		botLeft.addPoint(x+2, y+BoardComponent.SQUARE_PIXEL_SIZE-2);
		botLeft.addPoint(x+2+10, y+BoardComponent.SQUARE_PIXEL_SIZE-2);
		botLeft.addPoint(x+2, y+BoardComponent.SQUARE_PIXEL_SIZE-2-10);
		Polygon botRight = new Polygon();
		botRight.addPoint(x+BoardComponent.SQUARE_PIXEL_SIZE-2, y+BoardComponent.SQUARE_PIXEL_SIZE-2);
		botRight.addPoint(x+BoardComponent.SQUARE_PIXEL_SIZE-2-10, y+BoardComponent.SQUARE_PIXEL_SIZE-2);
		botRight.addPoint(x+BoardComponent.SQUARE_PIXEL_SIZE-2, y+BoardComponent.SQUARE_PIXEL_SIZE-2-10);
		g.fill(topLeft);
		g.fill(topRight);
		g.fill(botLeft);
		g.fill(botRight);
	}
	
	private void drawEndBox(Graphics2D g, boolean didWhiteWin) {
		// Box of 200 by 100 centred on 530: xpos = ypos = 165. The 0.8 alpha covers only the fill
		// and the border; the composite is restored first, so the text is opaque. The text starts
		// at (235, 195).
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f);
		Composite original = g.getComposite();
		g.setComposite(ac);
		g.setPaint(new Color(250, 250, 250));
		int xpos = BoardComponent.TOTAL_WIDTH/2 - 100;
		int ypos = BoardComponent.TOTAL_HEIGHT/2 - 50;
		g.fillRoundRect(xpos, ypos, 200, 100, 25, 25);
		g.setStroke(new BasicStroke(2));
		g.setPaint(Color.BLUE);
		g.drawRoundRect(xpos+2, ypos+2, 200-4, 100-4, 25-2, 25-2);
		g.setComposite(original);
		String str = didWhiteWin? "white wins!": "black wins!";
		g.drawString(str, (2*xpos+200)/2-30, (2*ypos+100)/2-20);
	}
}
