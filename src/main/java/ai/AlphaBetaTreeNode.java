/*
 * Supplies the heuristic score, leaf flag and ordering that AlphaBetaTree uses.
 */
package ai;

public interface AlphaBetaTreeNode extends Comparable<AlphaBetaTreeNode>{
	public int getHeuristic();
	public String toString();
	public boolean isLeaf();
}
