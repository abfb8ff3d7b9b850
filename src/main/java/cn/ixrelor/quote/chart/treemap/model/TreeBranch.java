package cn.ixrelor.quote.chart.treemap.model;

import java.util.Vector;

/**
 * Used internally by the treemap, this class represents a hierarchical tree
 * node
 */
public class TreeBranch implements TreeContainer {
    /**
     * The treenode model is wrapped by this treebranch
     */
    private TreeNode node;
    /**
     * This branches' parent tree branch
     */
    private TreeBranch parent;
    /**
     * If this node has children, this is the vector of the children
     */
    private Vector children = new Vector();
    // cache of the leaf nodes
    private TreeNode[] leafCache;
    // last array of child nodes built by getChildren
    private TreeNode[] childArray;

    /**
     * Constructor for an empty treebranch node with a default node
     */
    public TreeBranch() {
        this.node = new TreeNodeImpl();
    }

    /**
     * Constructor that wraps a TreeNode
     */
    public TreeBranch(TreeNode treeNode) {
        this.node = treeNode;
    }

    public void setIndex(int index){
        this.node.setIndex(index);
    }

    /**
     * Get the level this branch is at (0 = top)
     */
    public int getDepth() {
        // Walks up to the root on every call, so the cost grows with depth.
        if (parent == null)
            return 0;
        else {
            return parent.getDepth() + 1;
        }
    }

    /**
     * Get a cached array of the leaf nodes below this branch (or self if this
     * branch has no children)
     */
    public TreeNode[] getLeaves() {
        // Built once. Later addChild calls do not change the cached array.
        if (leafCache != null)
            return leafCache;
        Vector leaves = new Vector();
        collectLeaves(leaves);
        TreeNode[] result = new TreeNode[leaves.size()];
        leaves.copyInto(result);
        leafCache = result;
        return result;
    }

    private void collectLeaves(Vector result) {
        if (!hasChildren())
            result.addElement(this.node);
        else {
            // Children are visited last to first, so leaves come out in reverse insertion order at
            // each level; e.g. children A, B give [B, A].
            for (int i = getChildCount() - 1; i >= 0; i--)
                getChild(i).collectLeaves(result);
        }
    }

    /**
     * Get the child nodes under this branch and set their level
     */
    @Override
    public TreeNode[] getChildren() {
        // Builds a new array on every call and replaces childArray. Children of the root get level
        // 1.
        int cc = getChildCount();
        childArray = new TreeNode[cc];
        for (int i = 0; i < cc; i++) {
            childArray[i] = getChild(i).getNode();
            childArray[i].setLevel(getDepth()+1);
        }
        return childArray;
    }

    /**
     * Get the TreeNode model in this branch
     */
    public TreeNode getNode() {
        return node;
    }

    /**
     * Add a child to this branch - this will clear the children array
     */
    public void addChild(TreeBranch branch) {
        // The parent is set first, so a circular add throws before the child is stored.
        branch.setParent(this);
        children.addElement(branch);
        childArray = null;
    }

    /**
     * Set the parent tree node. Checks for circular parent ancestry
     */
    public void setParent(TreeBranch parent) {
        // Climbs from the new parent to the root, and meeting this branch there means the link
        // would form a cycle. A null parent is accepted and makes this branch a root.
        TreeBranch check = parent;
        while (check != null) {
            if (check == this)
                throw new IllegalArgumentException("Circular ancestry!");
            check = check.getParent();
        }
        this.parent = parent;
    }

    /**
     * Get the parent tree branch
     */
    public TreeBranch getParent() {
        return parent;
    }

    /**
     * Get the number of children nodes
     */
    public int getChildCount() {
        return children.size();
    }


    /**
     * Get a specific tree branch child
     */
    public TreeBranch getChild(int idx) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to getChildCount() - 1.
        return (TreeBranch) children.elementAt(idx);
    }

    /**
     * Are there any children?
     */
    public boolean hasChildren() {
        return children.size() > 0;
    }

    /**
     * Print the hierarchical tree
     */
    public void printTree() {
        printTree("");
    }

    private void printTree(String indent) {
        // Each level adds two dots of indent.
        System.out.println(indent + "size=" + node.getWeight());
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).printTree(indent + "..");
        }
    }
}
