package cn.ixrelor.quote.chart.treemap.model;

/**
 * Interface for an object that contains tree nodes (with an
 * array of child nodes)
 */
public interface TreeContainer
{

    /**
     * TreeBranch returns an empty array when it has no children.
     */
    TreeNode[] getChildren();
}
