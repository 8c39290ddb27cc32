package ai;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * An AlphaBetaTree is a tree of AlphaBetaTreeNodes
 * which can return the best outcome of its nodes using an
 * alpha-beta search.
 *
 */
public class AlphaBetaTree<K extends AlphaBetaTreeNode>  implements Comparable<AlphaBetaTree<K>> { 
	private AlphaBetaTreeNode nodeVal;
	private SortedSet<AlphaBetaTree<K>> children; // The subtrees below this node
	private boolean isMax;
	
	public AlphaBetaTree( K nodeVal, boolean isMax ){
		this.nodeVal = nodeVal;
		// Children are kept sorted by their node values, so two children whose nodes compare equal
		// collapse into one and only the first added is kept.
		this.children = new TreeSet<AlphaBetaTree<K>>();
		this.isMax = isMax;	
		checkRep();
	} 
	
	private void checkRep()
	{
		if ( nodeVal == null ) throw new NullPointerException( "Null root node" );
		if ( children == null ) throw new NullPointerException( "Null children" );
	}
	
	/**
	 * Do an alpha-beta search over the whole tree and provide the resulting
	 * heuristic value.
	 * @return The value of this tree
	 */
	public int evaluate(){
		return evaluate(Integer.MIN_VALUE, Integer.MAX_VALUE );
	}
	
	/**
	 * Returns a value clamped to the alpha-beta window, which is exact only when the true value
	 * lies between alpha and beta.
	 */
	private int evaluate(int alpha, int beta ){
		// A node that says it is a leaf is scored directly even if children were added under it.
		if( isLeaf() )return getHeuristic();
		
		if( isMax() ){
			for( AlphaBetaTree<K> currTree: children ){
				alpha = Math.max( alpha, currTree.evaluate( alpha, beta ));
				// Cutoff: the minimizing parent already has a choice no higher than beta, so the
				// remaining children cannot change its result.
				if( beta <= alpha ) return beta;
			}
			return alpha;
		}
		else{
			for( AlphaBetaTree<K> currTree: children ){
				beta = Math.min( beta,  currTree.evaluate(alpha, beta ));
				// Cutoff: the maximizing parent already has a choice of at least alpha, so the
				// remaining children are skipped.
				if( beta <= alpha) return alpha;
			}
			return beta;
		}
	}
		
	private boolean isLeaf()
	{
		return ( nodeVal.isLeaf() || children.isEmpty());  // If the node is leaf or if the AlphaBetaTree has no children
	}
	
	private int getHeuristic()
	{
		return nodeVal.getHeuristic();
	}
	
	private boolean isMax(){
		return isMax;
	}
	
	public AlphaBetaTree<K> addChild( K child ){
		// Levels alternate, so a child of a MAX node is always MIN and the reverse.
		AlphaBetaTree<K> childTree = new AlphaBetaTree<K>( child,!isMax() );
		children.add ( childTree );
		checkRep();
		return childTree;
	}
	
	public String toString()
	{
		String retval = "";
		if ( !isLeaf() )
		{
			if ( isMax() ) retval += "MAX(";
			else retval += "MIN(";
		}
		retval += nodeVal.toString();
		if ( !isLeaf() )
		{
			retval += "){";
			for ( AlphaBetaTree<K> currtree : children )
			{
				retval += currtree.toString() + "|";
			}
			retval += "}";
		}
		return retval;
	}

	@Override
	public int compareTo(AlphaBetaTree<K> to) {
		return this.nodeVal.compareTo(to.nodeVal);
	}

	
}
