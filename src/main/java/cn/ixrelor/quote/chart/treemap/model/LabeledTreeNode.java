package cn.ixrelor.quote.chart.treemap.model;

import android.graphics.RectF;

/**
 * Extension of the TreeNode interface that includes a bounding rectangle
 */
public interface LabeledTreeNode extends TreeNode
{

    /**
     * Get the label of this node
     */
    String getLabel();

    /**
     * The bounding rectangle that this interface adds on top of TreeNode.
     */
    RectF getBounds();

}
