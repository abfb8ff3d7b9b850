/*
 * Slice layout that places every item in a single row or column in array order. MODE_AUTO chooses
 * the orientation from the rectangle's shape and fills from the top or left. MODE_ALTERNATE uses
 * the first item's level parity, and any other mode value is taken as the orientation itself. Both
 * fill from the bottom or right.
 */
package cn.ixrelor.quote.chart.treemap;

import cn.ixrelor.quote.chart.treemap.model.Rect2;
import cn.ixrelor.quote.chart.treemap.model.TreeNode;

public class SplitLayout extends AbstractMapLayout {

    public static final int MODE_AUTO = 2;
    public static final int MODE_ALTERNATE = 3;
    private int mode;

    public SplitLayout(){
        this(MODE_AUTO);
    }

    public SplitLayout(int mode) {
        this.mode = mode;
    }

    @Override
    public void layout(TreeNode[] items, Rect2 bounds) {
        if (items.length == 0) return;
        if (mode == MODE_AUTO) {
            sliceLayout(items, 0, items.length - 1, bounds);
        } else if (mode == MODE_ALTERNATE) {
            int level = items[0].getLevel();
            sliceLayoutAt(items, bounds, level % 2);
        } else {
            sliceLayoutAt(items, bounds, mode);
        }
    }

    public static void sliceLayout(TreeNode[] items, int start, int end, Rect2 bounds) {
        // Splits along the longer side; for example, bounds 200 by 100 pick VERTICAL, so the items
        // share the 200 width side by side.
        int orientation = (bounds.width > bounds.height) ? VERTICAL : HORIZONTAL;
        layoutSplitDir(items, start, end, bounds, orientation, FIRST_HALF);
    }

    public static void sliceLayoutAt(TreeNode[] items, Rect2 bounds, int orientation) {
        layoutSplit(items, 0, items.length - 1, bounds, orientation);
    }
}
