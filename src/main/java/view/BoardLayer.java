/*
 * Paints the fixed board: a table image stretched over the whole 530-pixel area, a white frame
 * around the 8x8 grid, and square images laid over it column by column.
 */
package view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JComponent;

@SuppressWarnings("serial")
public class BoardLayer extends JComponent{
	private static final long serialVersionUID = 0L;
	private Image white, black, table;
	private boolean showBlack = false;
	
	public BoardLayer() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		white = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/woodWt.jpg"));
		black = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/woodBk.gif"));
		table = toolkit.getImage(getClass().getClassLoader().getResource("assignment/images/woodTable.jpg"));
		this.setBounds(0, 0, BoardComponent.TOTAL_WIDTH, BoardComponent.TOTAL_HEIGHT);
	}
	
	@Override
	public void paint(Graphics graphics){
		super.paint(graphics);
		Graphics2D g = (Graphics2D)graphics;
		g.drawImage(table, 0, 0, BoardComponent.TOTAL_WIDTH, BoardComponent.TOTAL_HEIGHT, this);
		g.setColor(Color.WHITE);
		g.setStroke(new BasicStroke(4));
		// The 4-pixel stroke is centered on a rectangle 2 pixels outside the grid, at 23,23 with
		// size 484, so its inner edge meets the squares.
		g.drawRect(BoardComponent.X_OFFSET-2, BoardComponent.Y_OFFSET-2, BoardComponent.SQUARE_PIXEL_SIZE*8+4, BoardComponent.SQUARE_PIXEL_SIZE*8+4);
		
		for(int x = BoardComponent.X_OFFSET; x < BoardComponent.TOTAL_WIDTH-BoardComponent.X_OFFSET; x+=BoardComponent.SQUARE_PIXEL_SIZE){
			// Each inner pass covers two rows, y and y+60, so y takes 25, 145, 265 and 385 and
			// stops before 445.
			for(int y = BoardComponent.Y_OFFSET; y < BoardComponent.TOTAL_HEIGHT-BoardComponent.Y_OFFSET-BoardComponent.SQUARE_PIXEL_SIZE; y+=2*BoardComponent.SQUARE_PIXEL_SIZE){
				// Columns whose offset from the margin is a multiple of 120 (a, c, e, g) get the
				// light image in the upper row and the others in the lower row, so the top-left
				// square is light. Dark images are drawn only when showBlack is true; otherwise
				// the table image shows through.
				if(((x-BoardComponent.X_OFFSET)%(BoardComponent.SQUARE_PIXEL_SIZE*2)) == 0){
					g.drawImage(white, x, y, BoardComponent.SQUARE_PIXEL_SIZE, BoardComponent.SQUARE_PIXEL_SIZE, this);
					if(showBlack)
						g.drawImage(black, x, y+BoardComponent.SQUARE_PIXEL_SIZE, BoardComponent.SQUARE_PIXEL_SIZE, BoardComponent.SQUARE_PIXEL_SIZE, this);
				}else{
					if(showBlack)
						g.drawImage(black, x, y, BoardComponent.SQUARE_PIXEL_SIZE, BoardComponent.SQUARE_PIXEL_SIZE, this);
					g.drawImage(white, x, y+BoardComponent.SQUARE_PIXEL_SIZE, BoardComponent.SQUARE_PIXEL_SIZE, BoardComponent.SQUARE_PIXEL_SIZE, this);
				}
			}
		}
	}
}
