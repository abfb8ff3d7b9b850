/*
 * Assigns rectangles to treemap nodes by weight. layout(TreeContainer, Rect2) takes the
 * container's children and passes them to the subclass's array layout. The static helpers let
 * subclasses total node weights and cut a rectangle into strips sized by weight. sortBySize gives
 * subclasses a heaviest-first copy to lay out, and layoutSplitDir writes each strip back to its
 * node through setRect.
 */
package cn.ixrelor.quote.chart.treemap;

import cn.ixrelor.quote.chart.treemap.model.Rect2;
import cn.ixrelor.quote.chart.treemap.model.TreeContainer;
import cn.ixrelor.quote.chart.treemap.model.TreeNode;

public abstract class AbstractMapLayout implements MapLayout {

    /**
     * Orientation values for layoutSplitDir: HORIZONTAL stacks full-width strips top to bottom,
     * and VERTICAL places full-height strips side by side.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Direction values for layoutSplitDir: 0 fills from the top or left edge, and any other value
     * fills from the bottom or right edge.
     */
    public static final int FIRST_HALF = 0;
    public static final int SECOND_HALF = 1;

    @Override
    public void layout(TreeContainer self, Rect2 bounds) {
        TreeNode[] items = self.getChildren();
        this.layout(items, bounds);
    }

    public abstract void layout(TreeNode[] items, Rect2 bounds);


    /**
     * Sums weights from start to end inclusive and stops at the array's end, so an end past the
     * last index is clamped and a start greater than end gives 0.
     */
    public static double sumSizes(TreeNode[] items, int start, int end) {
        double sum = 0;
        int i = start;
        int n = end;
        while (i <= n && i < items.length) {
            sum += items[i].getWeight();
            i++;
        }
        return sum;
    }


    /**
     * Bubble sorts a copy into descending weight, so the caller's array keeps its order; the
     * strict comparison keeps equal weights in their original order.
     */
    public TreeNode[] sortBySize(TreeNode[] items) {
        TreeNode[] elements = new TreeNode[items.length];
        System.arraycopy(items, 0, elements, 0, items.length);
        int length = elements.length;
        boolean swapped = true;
        while (swapped) {
            swapped = false;
            int i = 0;
            while (i < length - 1) {
                if (elements[i].getWeight() < elements[i + 1].getWeight()) {
                    TreeNode tmp = elements[i];
                    elements[i] = elements[i + 1];
                    elements[i + 1] = tmp;
                    swapped = true;
                }
                i++;
            }
        }
        return elements;
    }

    public static void layoutSplit(TreeNode[] items, int start, int end, Rect2 bounds, int orientation) {
        layoutSplitDir(items, start, end, bounds, orientation, 1);
    }

    /**
     * Each strip's share ds is its weight over the range total, and s is the share already placed.
     * Example with weights 3 and 1, height 100, horizontal: direction 0 gives y 0 height 75, then
     * y 75 height 25; direction 1 gives y 25 height 75, then y 0 height 25.
     */
    public static void layoutSplitDir(TreeNode[] items, int start, int end, Rect2 bounds, int orientation, int direction) {
        double sum = sumSizes(items, start, end);
        boolean horizontal = (orientation == HORIZONTAL);
        double s = 0;
        int i = start;
        int n = end;
        while (i <= n && i < items.length) {
            Rect2 treemapRect = new Rect2();
            TreeNode item = items[i];
            double ds = item.getWeight() / sum;
            if (horizontal) {
                treemapRect.x = bounds.x;
                treemapRect.width = bounds.width;
                if (direction == 0) {
                    treemapRect.y = bounds.y + bounds.height * s;
                } else {
                    treemapRect.y = bounds.y + bounds.height * (1 - s - ds);
                }
                treemapRect.height = bounds.height * ds;
            } else {
                if (direction == 0) {
                    treemapRect.x = bounds.x + bounds.width * s;
                } else {
                    treemapRect.x = bounds.x + bounds.width * (1 - s - ds);
                }
                treemapRect.width = bounds.width * ds;
                treemapRect.y = bounds.y;
                treemapRect.height = bounds.height;
            }
            items[i].setRect(treemapRect);
            s += ds;
            i++;
        }
    }
}
