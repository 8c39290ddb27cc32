/*
 * Checks Board against a fixed starting layout: white back row on rank 1 and pawns on rank 2,
 * black pawns on rank 7 and back row on rank 8, and the empty piece on ranks 3 to 6. Square(rank,
 * file) is used throughout, so Square(1, 4) is d1 and Square(8, 5) is e8. The string tests
 * round-trip a new board through toString and the String constructor. The move tests change the
 * board directly and read it back through getPiece, also checking the moved flag.
 */
package model.test;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import model.Board;
import model.Move;
import model.Piece;
import model.Square;

/**
 * A JUnit test runner class for testing the Board class.
 */
public class BoardTest extends TestCase {
	
	/**
	 * JUnit 3 style constructor; the name given is the test method that TestCase runs.
	 */
	public BoardTest(String name) {
		super(name);
	}
	
	/**
	 * No shared fixture: each test builds its own Board, so no test depends on another's moves.
	 */
	protected void setUp() {
		
	}
	
	// Tests for constructors and getSquares
	
	public void testLegalValues1() {
		// Set to null so the compiler accepts its use after the try block, where it is assigned.
		Board b = null;
		
		try {
			b = new Board();
		} catch (Exception e) {
			fail("Didn't allow a legal board to be created.");
			return;
		}
		
		// Expected set of all 64 squares, rank i and file j from 1 to 8. Set.equals compares by
		// membership, so this relies on Square's equals and hashCode, and getSquares must hold
		// exactly these squares and no others.
		Set<Square> squareset = new HashSet<Square>();
		
		for (int i = 1; i < 9; i++) {
			for (int j = 1; j < 9; j++) {
				squareset.add(new Square(i, j));
			}
		}
		
		// The checks form an else-if chain, so only the first wrong group is reported, and the
		// piece checks run only once the square set is right.
		if (!squareset.equals(b.getSquares())) {
			fail("The initial board setup does not contain the correct Squares.");
		} else if (
				! (b.getPiece(new Square(1, 1)).equals(Piece.getWhiteRook()) && b.getPiece(new Square(1, 2)).equals(Piece.getWhiteKnight()) &&
					b.getPiece(new Square(1, 3)).equals(Piece.getWhiteBishop()) && b.getPiece(new Square(1, 4)).equals(Piece.getWhiteQueen()) &&
					b.getPiece(new Square(1, 5)).equals(Piece.getWhiteKing()) && b.getPiece(new Square(1, 6)).equals(Piece.getWhiteBishop()) &&
					b.getPiece(new Square(1, 7)).equals(Piece.getWhiteKnight()) && b.getPiece(new Square(1, 8)).equals(Piece.getWhiteRook()) &&
					b.getPiece(new Square(2, 1)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 2)).equals(Piece.getWhitePawn()) && 
					b.getPiece(new Square(2, 3)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 4)).equals(Piece.getWhitePawn()) && 
					b.getPiece(new Square(2, 5)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 6)).equals(Piece.getWhitePawn()) && 
					b.getPiece(new Square(2, 7)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 8)).equals(Piece.getWhitePawn())
				)
			) {
			fail("White pieces on the board were not setup correctly.");
		} else if (
				! (b.getPiece(new Square(8, 1)).equals(Piece.getBlackRook()) && b.getPiece(new Square(8, 2)).equals(Piece.getBlackKnight()) &&
					b.getPiece(new Square(8, 3)).equals(Piece.getBlackBishop()) && b.getPiece(new Square(8, 4)).equals(Piece.getBlackQueen()) &&
					b.getPiece(new Square(8, 5)).equals(Piece.getBlackKing()) && b.getPiece(new Square(8, 6)).equals(Piece.getBlackBishop()) &&
					b.getPiece(new Square(8, 7)).equals(Piece.getBlackKnight()) && b.getPiece(new Square(8, 8)).equals(Piece.getBlackRook()) &&
					b.getPiece(new Square(7, 1)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 2)).equals(Piece.getBlackPawn()) &&
					b.getPiece(new Square(7, 3)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 4)).equals(Piece.getBlackPawn()) &&
					b.getPiece(new Square(7, 5)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 6)).equals(Piece.getBlackPawn()) &&
					b.getPiece(new Square(7, 7)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 8)).equals(Piece.getBlackPawn())
				)
			) {
			fail("Black pieces on the board were not setup correctly.");
		} else {
			// Ranks 3 to 6 (i stops before 7) must each hold an object equal to the empty piece; a
			// null from getPiece would throw a NullPointerException here instead of failing.
			for (int i = 3; i < 7; i++) {
				for (int j = 1; j < 9; j++) {
					if (! b.getPiece(new Square(i, j)).equals(Piece.getEmptyPiece())) {
						fail("Empty pieces on the board were not setup correctly.");
					}
				}
			}
		}
	}
	
	// Tests for toString
	
	public void testBoardToString() {
		Board b = new Board();
		
		// Only occupied squares are listed, each as file letter, rank, colour and type joined by
		// hyphens, with commas between entries and none at the end. The order is rank 1, 2, 7, 8,
		// and a to h within each rank.
		if (! b.toString().equals("a1-white-rook,b1-white-knight,c1-white-bishop,d1-white-queen,e1-white-king,f1-white-bishop,g1-white-knight,h1-white-rook," +
				"a2-white-pawn,b2-white-pawn,c2-white-pawn,d2-white-pawn,e2-white-pawn,f2-white-pawn,g2-white-pawn,h2-white-pawn,a7-black-pawn,b7-black-pawn," +
				"c7-black-pawn,d7-black-pawn,e7-black-pawn,f7-black-pawn,g7-black-pawn,h7-black-pawn,a8-black-rook,b8-black-knight,c8-black-bishop,d8-black-queen," +
				"e8-black-king,f8-black-bishop,g8-black-knight,h8-black-rook")) {
			fail("The toString method failed to provide a correct string representation.");
		}
	}
	
	// Tests for constructor (String)
	
	public void testBoardFromString01() {
		Board b = null;
		
		try {
			// Round trip: the text from a fresh board must rebuild the same starting layout,
			// checked below piece by piece as in testLegalValues1.
			b = new Board(new Board().toString());
		} catch (Exception e) {
			fail("An exception was thrown when creating a board from a valid string.");
			return;
		}
		
		if (
				! (b.getPiece(new Square(1, 1)).equals(Piece.getWhiteRook()) && b.getPiece(new Square(1, 2)).equals(Piece.getWhiteKnight()) &&
					b.getPiece(new Square(1, 3)).equals(Piece.getWhiteBishop()) && b.getPiece(new Square(1, 4)).equals(Piece.getWhiteQueen()) &&
					b.getPiece(new Square(1, 5)).equals(Piece.getWhiteKing()) && b.getPiece(new Square(1, 6)).equals(Piece.getWhiteBishop()) &&
					b.getPiece(new Square(1, 7)).equals(Piece.getWhiteKnight()) && b.getPiece(new Square(1, 8)).equals(Piece.getWhiteRook()) &&
					b.getPiece(new Square(2, 1)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 2)).equals(Piece.getWhitePawn()) && 
					b.getPiece(new Square(2, 3)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 4)).equals(Piece.getWhitePawn()) && 
					b.getPiece(new Square(2, 5)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 6)).equals(Piece.getWhitePawn()) && 
					b.getPiece(new Square(2, 7)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(2, 8)).equals(Piece.getWhitePawn())
				)
			) {
			fail("White pieces on the board were not setup correctly.");
		} else if (
				! (b.getPiece(new Square(8, 1)).equals(Piece.getBlackRook()) && b.getPiece(new Square(8, 2)).equals(Piece.getBlackKnight()) &&
					b.getPiece(new Square(8, 3)).equals(Piece.getBlackBishop()) && b.getPiece(new Square(8, 4)).equals(Piece.getBlackQueen()) &&
					b.getPiece(new Square(8, 5)).equals(Piece.getBlackKing()) && b.getPiece(new Square(8, 6)).equals(Piece.getBlackBishop()) &&
					b.getPiece(new Square(8, 7)).equals(Piece.getBlackKnight()) && b.getPiece(new Square(8, 8)).equals(Piece.getBlackRook()) &&
					b.getPiece(new Square(7, 1)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 2)).equals(Piece.getBlackPawn()) &&
					b.getPiece(new Square(7, 3)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 4)).equals(Piece.getBlackPawn()) &&
					b.getPiece(new Square(7, 5)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 6)).equals(Piece.getBlackPawn()) &&
					b.getPiece(new Square(7, 7)).equals(Piece.getBlackPawn()) && b.getPiece(new Square(7, 8)).equals(Piece.getBlackPawn())
				)
			) {
			fail("Black pieces on the board were not setup correctly.");
		} else {
			for (int i = 3; i < 7; i++) {
				for (int j = 1; j < 9; j++) {
					if (! b.getPiece(new Square(i, j)).equals(Piece.getEmptyPiece())) {
						fail("Empty pieces on the board were not setup correctly.");
					}
				}
			}
		}
	}
	
	public void testBoardFromString02() {
		try {
			// Any exception counts as a pass; only a normal return reaches the fail below.
			new Board("wrong type");
		} catch (Exception e) {
			return;
		}
		
		fail("A new board based on an invalid string was returned.");
	}
	
	// Tests for movePiece
	
	public void testMovePiece() {
		Board b = new Board();
		// White c2 to d3 and black b7 to h6; both targets are empty at the start, and the test
		// expects each pawn to land exactly there.
		Move m = new Move(new Square(2, 3), new Square(3, 4));
		Move m2 = new Move(new Square(7, 2), new Square(6, 8));
		
		// The checks below expect the empty piece left behind, the same kind of piece on the
		// target, and that piece marked as moved, in that order.
		b.movePiece(m);
		b.movePiece(m2);
		
		if (
				! (b.getPiece(new Square(2, 3)).equals(Piece.getEmptyPiece()) && b.getPiece(new Square(7, 2)).equals(Piece.getEmptyPiece()))
			) {
			fail("An empty piece was not placed in the moved piece's place.");
		} else if (
				! (b.getPiece(new Square(3, 4)).equals(Piece.getWhitePawn()) && b.getPiece(new Square(6, 8)).equals(Piece.getBlackPawn()))
			) {
			fail("The pieces moved were not placed at the correct Square.");
		} else if (
				! (b.getPiece(new Square(3, 4)).hasMoved() && b.getPiece(new Square(6, 8)).hasMoved())
			) {
			fail("The pieces were not set to moved status when moved.");
		}
	}
	
	// Tests for replacePiece
	
	public void testReplacePiece() {
		Board b = new Board();
		// getBlackBishop gives a fresh bishop, yet after replacePiece the piece on e5 must both
		// equal a fresh black bishop and report hasMoved, so Piece equality cannot depend on the
		// moved flag.
		Piece p = Piece.getBlackBishop();
		
		b.replacePiece(new Square(5, 5), p);
		
		if (! b.getPiece(new Square(5, 5)).equals(Piece.getBlackBishop())) {
			fail("The piece specified was not place on the correct Square.");
		} else if (! b.getPiece(new Square(5, 5)).hasMoved()) {
			fail("The piece placed did not have its moved status set when placed.");
		}
	}
}
