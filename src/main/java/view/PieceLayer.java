package view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.JComponent;

import model.ChessEvent;
import model.Game;
import model.Square;

/**
 * A JComponent whose purpose is to separate the chess pieces
 * from the black and white squares of the chessboard.
 * Therefore the boundaries should cover the entire square
 * area of the chessboard.
 * 
 * This class reads the pieces from the game model and draws
 * the appropriate pieces on their squares.
 *
 */
public class PieceLayer extends JComponent implements Observer {

	
	private static final long serialVersionUID = 0L;
	/**
	 * Each board square is 60 pixels and the grid starts 25 pixels in from the top left.
	 */
	private static final int SQUARE_SIZE = 60;
	private static final int OFFSET = 25;
	private Image wPawn;
	private Image wRook;
	private Image wKnight;
	private Image wBishop;
	private Image wQueen;
	private Image wKing;
	private Image bPawn;
	private Image bRook;
	private Image bKnight;
	private Image bBishop;
	private Image bQueen;
	private Image bKing;
	private Game game; //the game model
	private Set<Square> set; //the set in the game model that contains all the squares
	
	/**
	 * Creates a piecelayer for the game model passed in
	 * @param g the game model
	 */
	public PieceLayer(Game g) {
		// Covers the whole board area, 25 + 8 * 60 = 505 pixels plus the margin, so every square
		// lies inside this layer.
		this.setBounds(0, 0, BoardComponent.TOTAL_WIDTH, BoardComponent.TOTAL_HEIGHT);
		
		//load the pictures
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		ClassLoader cl = this.getClass().getClassLoader();
		wPawn = toolkit.getImage(cl.getResource("assignment/images/Wpawn.gif"));
		wRook = toolkit.getImage(cl.getResource("assignment/images/Wrook.gif"));
		wKnight = toolkit.getImage(cl.getResource("assignment/images/Wknight.gif"));
		wBishop = toolkit.getImage(cl.getResource("assignment/images/Wbishop.gif"));
		wQueen = toolkit.getImage(cl.getResource("assignment/images/Wqueen.gif"));
		wKing = toolkit.getImage(cl.getResource("assignment/images/Wking.gif"));
		bPawn = toolkit.getImage(cl.getResource("assignment/images/Rpawn.gif"));
		bRook = toolkit.getImage(cl.getResource("assignment/images/Rrook.gif"));
		bKnight = toolkit.getImage(cl.getResource("assignment/images/Rknight.gif"));
		bBishop = toolkit.getImage(cl.getResource("assignment/images/Rbishop.gif"));
		bQueen = toolkit.getImage(cl.getResource("assignment/images/Rqueen.gif"));
		bKing = toolkit.getImage(cl.getResource("assignment/images/Rking.gif"));
		game = g;
		game.addObserver(this);
		set = g.getSquareSet();
	}

	/*
	 * Repaints whenever the game reports a change that can move pieces
	 */
	@Override
	public void update(Observable observable, Object arg) {
		// Repaints only for events that can change where pieces stand; timer ticks and other
		// events leave the layer alone.
		if (observable instanceof Game && (
			arg == ChessEvent.GAME_STARTED ||
			arg == ChessEvent.GAME_LOADED ||
			arg == ChessEvent.PIECE_MOVED ||
			arg == ChessEvent.REDO_MOVE ||
			arg == ChessEvent.TURN_CHANGED ||
			arg == ChessEvent.UNDO_MOVE)) {
			repaint();
		}
		
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2 = (Graphics2D)g;
		
		//grab pieces from the game model and draw on specified area
		for (Square s : set) {
			// Each square draws at most one piece, the first match in this order; an empty square
			// draws nothing.
			if (game.blackBishopAt(s))
				draw(s.getRank(), s.getFile(), bBishop, g2);
			else if (game.blackKingAt(s))
				draw(s.getRank(), s.getFile(), bKing, g2);
			else if (game.blackKnightAt(s))
				draw(s.getRank(), s.getFile(), bKnight, g2);
			else if (game.blackPawnAt(s))
				draw(s.getRank(), s.getFile(), bPawn, g2);
			else if (game.blackQueenAt(s))
				draw(s.getRank(), s.getFile(), bQueen, g2);
			else if (game.blackRookAt(s))
				draw(s.getRank(), s.getFile(), bRook, g2);
			else if (game.whiteBishopAt(s))
				draw(s.getRank(), s.getFile(), wBishop, g2);
			else if (game.whiteKingAt(s))
				draw(s.getRank(), s.getFile(), wKing, g2);
			else if (game.whiteKnightAt(s))
				draw(s.getRank(), s.getFile(), wKnight, g2);
			else if (game.whitePawnAt(s))
				draw(s.getRank(), s.getFile(), wPawn, g2);
			else if (game.whiteQueenAt(s))
				draw(s.getRank(), s.getFile(), wQueen, g2);
			else if (game.whiteRookAt(s))
				draw(s.getRank(), s.getFile(), wRook, g2);
		
		}
	}

	
	/**
	 * A helper method for paint to draw
	 * the piece correctly within the 60x60
	 * box. Designed so that it anchors the
	 * image to the center of the square.
	 * 
	 * @param row the rank of the square
	 * @param col the file of the square
	 * @param piece the piece to print
	 * @param g the graphics to paint the piece on
	 */
	private void draw(int row, int col, Image piece, Graphics2D g) {
		
		// rank increases as you go up, so must be inverse of it;
		// row for the actually graphics travel downwards
		row = 9-row;
		
		//we scale the images to fit the size
		int w = getScaledWidth(piece);
		int h = getScaledHeight(piece);
		
		// get the starting position for the square in pixel
		int x = OFFSET + SQUARE_SIZE*(col-1);
		// Example: rank 8 flips to row 1 and file 3 gives x = 25 + 60*2 = 145, y = 25, the
		// top-left corner of that square.
		int y = OFFSET + SQUARE_SIZE*(row-1);
		
		//draw the image in the middle of the square
		g.drawImage(piece,
					x + (SQUARE_SIZE - w)/2,
					y + (SQUARE_SIZE - h)/2,
					w,h,
					this);
		
	}
	
	/**
	 * Compute the scaled height based on
	 * SQUARE_SIZE = height of the square
	 * @param img the image to scale
	 * @return height of the scaled image
	 */
	private int getScaledHeight(Image img) {
		// Before the image has loaded both sizes may be -1; the scaled size then stays negative
		// and nothing shows until a later repaint.
		int h = img.getHeight(this);
		int w = img.getWidth(this);
		
		if (h > w) {
			if (h > SQUARE_SIZE) {
				return SQUARE_SIZE;
			}
			return h;
		}
		
		if (w <= SQUARE_SIZE) {
			return h;
		}
		
		// Wide images are scaled down so the width is exactly 60; a 120x80 image gets height
		// rint(0.5*80) = 40.
		double scale =(double) SQUARE_SIZE/(double) w;
		
		return (int)Math.rint(scale*h);
	}

	/**
	 * Compute the scaled width based on
	 * SQUARE_SIZE = height of the square
	 * @param img the image to scale
	 * @return the width of the scaled image
	 */
	private int getScaledWidth(Image img) {
		int h = img.getHeight(this);
		int w = img.getWidth(this);
		
		if (w > h) {
			if (w > SQUARE_SIZE) {
				return SQUARE_SIZE;
			}
			return w;
		}
		
		if (h <= SQUARE_SIZE) {
			return w;
		}
		
		// Tall images are scaled down so the height is exactly 60; an 80x120 image gets width
		// rint(0.5*80) = 40.
		double scale =(double) SQUARE_SIZE/(double) h;
		
		return (int)Math.rint(scale*w);
	}

}
