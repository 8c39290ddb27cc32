package view;

import ai.MachinePlayer;

import controller.HumanPlayer;
import controller.Player;
import controller.PlayerOutOfTimeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.StringTokenizer;

import model.Game;
import model.InvalidMoveStringException;
import model.Move;
import model.Square;

import xml.GameFileProcessor;
import xml.GameFileWriter;

public class TextUI implements Observer {

	private Game g;
	private Player pWhite;
	private Player pBlack;
	
	private TextUI() {
		
	}
	
	/**
	 * Turns the game into a text based command line game,
	 * reading commands from standard input
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		TextUI t = new TextUI();
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		try {
			t.beginLoop(r, System.out);
		} catch (IOException e) {
		}
	}
	
	/**
	 * the main loop that will run the game
	 * @param input the line of commands to read
	 * @param output the printstream to output message
	 * @throws IOException
	 */
	private void beginLoop(BufferedReader input, PrintStream output) throws IOException {
		
		while(true) {
			
			//parse the input and if something goes wrong,
			//ask for new/correct input
			String command = "";
			List<String> args = new ArrayList<String>();
			// readLine returns null at end of input, which ends the loop quietly.
			String line = input.readLine();
			if (line == null) {
				break;
			}
			String in = line.trim();
			StringTokenizer st = new StringTokenizer(in, " ");
			
			if (st.hasMoreTokens()) {
				command = st.nextToken();
			}
			while(st.hasMoreTokens()) {
				args.add(st.nextToken());
			}
			
			if (command.equals("StartNewGame")){
				// StartNewGame takes white type, white seconds, black type, black seconds; the
				// types must be "human" or "computer".
				if (args.size() != 4) {
					output.println("Input error");
					continue;
				}
				try{
					String p1Type = args.get(0);
					if (!(p1Type.equals("human") || p1Type.equals("computer"))) {
						output.println("Input error");
						continue;
					}
					int p1Time = Integer.parseInt(args.get(1));
					String p2Type = args.get(2);
					if (!(p2Type.equals("human") || p2Type.equals("computer"))) {
						output.println("Input error");
						continue;
					}
					int p2Time = Integer.parseInt(args.get(3));
					startNewGame(p1Type, p1Time, p2Type, p2Time, output);
				} catch (NumberFormatException e) {
					output.println("Input error");
					continue;
				}
			} else if (command.equals("SaveGame")) {
				// Every command except StartNewGame and LoadGame needs a game to have been started
				// first.
				if (args.size() !=  1 || g == null) {
					output.println("Input error");
					continue;
				}
				
				saveGame(args.get(0), output);
			} else if (command.equals("LoadGame")) {
				if (args.size() != 1) {
					output.println("Input error");
					continue;
				}
				
				loadGame(args.get(0), output);
			} else if (command.equals("GetNextMove")) {
				if (args.size() != 0 || g == null) {
					output.println("Input error");
					continue;
				}
				
				getNextMove(output);
			} else if (command.equals("MakeNextMove")) {
				if (args.size() != 0 || g == null) {
					output.println("Input error");
					continue;
				}
				
				makeNextMove(output);
			} else if (command.equals("MakeMove")) {
				if (args.size() != 2 || g == null) {
					output.println("Input error");
					continue;
				}
				
				try {
					// A move string that fails to parse and a time that is not an integer both
					// report "Input error".
					Move m = Move.makeMove(args.get(0));
					int time = Integer.parseInt(args.get(1));
					makeMove(m, time, output);
				} catch(InvalidMoveStringException e) {
					output.println("Input error");
					continue;
				} catch (NumberFormatException e) {
					output.println("Input error");
					continue;
				}
			} else if (command.equals("PrintBoard")) {
				if (args.size() != 0 || g == null) {
					output.println("Input error");
					continue;
				}
				
				printBoard(output);
			} else if (command.equals("IsLegalMove")) {
				if (args.size() != 1 || g == null) {
					output.println("Input error");
					continue;
				}
				
				try {
					Move m = Move.makeMove(args.get(0));
					isLegalMove(m, output);
				} catch (InvalidMoveStringException e) {
					output.println("Input error");
					continue;
				}
			} else if (command.equals("PrintAllMoves")) {
				if (args.size() != 0 || g == null) {
					output.println("Input error");
					continue;
				}
				
				printAllMoves(output);
			} else if (command.equals("GetTime")) {
				if (args.size() != 1 || g == null) {
					output.println("Input error");
					continue;
				}
				
				// Colour is matched exactly, in lower case.
				if (args.get(0).equals("white") || args.get(0).equals("black")) {
					getTime(args.get(0), output);
				} else {
					output.println("Input error");
					continue;
				}
				
			} else if (command.equals("QuitGame")) {
				if (args.size() != 0 || g == null) {
					output.println("Input error");
					continue;
				}
				output.println("Exiting game");
				// Leaving the loop returns to main, which ends the program.
				break;
			}else {
				output.println("Input error");
				continue;
			}
			
			
		}
		
		
	}
	
	/**
	 * 
	 * @param whiteType human or computer
	 * @param whiteTime
	 * @param blackType
	 * @param blackTime
	 * @param output
	 */
	private void startNewGame(String whiteType, int whiteTime, String blackType, int blackTime, PrintStream output) {
		// Each new game replaces the previous game and players.
		g = new Game(whiteTime, blackTime);
		if (whiteType.equals("human")) {
			pWhite = new HumanPlayer(g, true, "");
		} else {
			pWhite = new MachinePlayer(g, true, "",0);
		}
		if (blackType.equals("human")) {
			pBlack = new HumanPlayer(g, false, "");
		} else {
			pBlack = new MachinePlayer(g, false, "",0);
		}
		// The players are registered to observe the game before startGame, so they receive its
		// start event.
		g.addObserver(this);
		g.addObserver(pWhite);
		g.addObserver(pBlack);
		pWhite.addObserver(this);
		pBlack.addObserver(this);
		g.startGame();
	}
	
	/**
	 * 
	 * @param file relative or absolute filepath to save the game to
	 * @param output the printstream to output resulting message
	 */
	private void saveGame(String file, PrintStream output) {
		// A computer's own move waits until the history has been written.
		synchronized (g) {
			if (!GameFileWriter.saveGame(g, file)) {
				output.println("Input error");
			}
		}
	}
	
	/**
	 * 
	 * @param file relative or absolute filepath to load the game from
	 * @param output the printstream to output resulting message
	 */
	private void loadGame(String file, PrintStream output) {
		// The file holds no player types, so a load before any game starts one between humans.
		if (g == null) {
			startNewGame("human", 0, "human", 0, output);
		}
		// A computer's move in progress ends first; one that comes after finds the loaded game's turn.
		synchronized (g) {
			if (!GameFileProcessor.load(new File(file), g)) {
				output.println("Input error");
			}
		}
		
	}
	/**
	 * Gets the next move; 
	 * If the player is a human player it will output "Human turn",
	 * otherwise the move the computer picks, without making it
	 * @param output the printstream to show the result
	 */
	private void getNextMove(PrintStream output) {
		if (g.isWhiteTurn()) {
			if (pWhite instanceof HumanPlayer) {
				output.println("Human turn");
			} else {
				computerMove((MachinePlayer)pWhite, false, output);
			}
		} else {
			if (pBlack instanceof HumanPlayer) {
				output.println("Human turn");
			} else {
				computerMove((MachinePlayer)pBlack, false, output);
			}
		}
	}
	
	/**
	 * Make the next move of the current player
	 * If the player is a human player it will output "Please specify human move",
	 * otherwise the computer makes its move and it is printed
	 */
	private void makeNextMove(PrintStream output) {
		if (g.isWhiteTurn()) {
			if (pWhite instanceof HumanPlayer) {
				output.println("Please specify human move");
			} else {
				computerMove((MachinePlayer)pWhite, true, output);
			}
		} else {
			if (pBlack instanceof HumanPlayer) {
				output.println("Please specify human move");
			} else {
				computerMove((MachinePlayer)pBlack, true, output);
			}
		}
	}
	
	/**
	 * Prints the move the computer picks; if make is true, makes it and prints it only once made.
	 * If the computer has already moved by itself, prints the move it made.
	 */
	private void computerMove(MachinePlayer p, boolean make, PrintStream output) {
		synchronized (g) {
			if (g.isWhiteTurn() != p.isWhite()) {
				output.println(g.getLastMove().getMove());
				return;
			}
			try {
				Move m = p.getMove();
				if (!make || p.makeMove(m)) {
					output.println(m);
				}
			} catch (PlayerOutOfTimeException e) {
			}
		}
	}
	
	/**
	 * 
	 * @param m the move specifying the from and to square
	 * @param time the time given for the move
	 * @param output the printstream to output the result
	 */
	private void makeMove(Move m, int time,PrintStream output) {
		
		if (g.isWhiteTurn()) {
			if (pWhite instanceof HumanPlayer) {
				humanMove(pWhite, m, output);
			}
		} else {
			if (pBlack instanceof HumanPlayer) {
				humanMove(pBlack, m, output);
			}
		}
	}
	
	/**
	 * The human player makes the move; a move the game refuses prints "illegal"
	 */
	private void humanMove(Player p, Move m, PrintStream output) {
		try {
			if (!p.makeMove(m)) {
				output.println("illegal");
			}
		} catch (PlayerOutOfTimeException e) {
		}
	}
	
	/**
	 * Prints the board rank 8 first, files a to h from left to right
	 */
	private void printBoard(PrintStream output) {
		for (int rank = 8; rank >= 1; rank--) {
			String line = "";
			for (int file = 1; file <= 8; file++) {
				line += (file > 1 ? " " : "") + g.getPiece(new Square(rank, file));
			}
			output.println(line);
		}
	}
	
	private void isLegalMove(Move m, PrintStream output){
		// A move is legal only if it is in the set the game reports for the side to move.
		Set<Move> valid = g.validMoves();
		output.println(valid.contains(m)? "legal" : "illegal");
	}
	
	/**
	 * Print all the moves that can be made by the current player
	 * to the given output
	 */
	private void printAllMoves(PrintStream output) {
		Set<Move> valid = g.validMoves();
		for (Move m : valid) {
			output.println(m);
		}
	}

	private void getTime(String color, PrintStream output) {
		output.println(color.equals("white")? pWhite.getSecondsLeft() : pBlack.getSecondsLeft());
	}
	
	@Override
	public void update(Observable observable, Object arg) {
		//nothing need to be done here
		//the UI will be updated as commands requests come in
	}
	
}
