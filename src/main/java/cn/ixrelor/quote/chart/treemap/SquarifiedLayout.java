/*
 * Squarified treemap layout: sorts items heaviest first, takes a leading row along one side, then
 * recurses on the leftover rectangle. A row keeps growing while adding the next item does not
 * worsen the aspect ratio.
 */
package cn.ixrelor.quote.chart.treemap;

import cn.ixrelor.quote.chart.treemap.model.Rect2;
import cn.ixrelor.quote.chart.treemap.model.TreeNode;

public class SquarifiedLayout extends AbstractMapLayout {

    private Rect2 bounds;

    @Override
    public void layout(TreeNode[] items, Rect2 bounds) {
        this.bounds = bounds;
        items = this.sortBySize(items);
        this.squarify(items, 0, items.length - 1, bounds);
    }

    public void squarify(TreeNode[] items, int start, int end, Rect2 bounds) {
        if (start > end) {
            return;
        }
        // Fewer than three items are simply sliced.
        if (end - start < 2) {
            SplitLayout.sliceLayout(items, start, end, bounds);
            return;
        }
        double x = bounds.x;
        double y = bounds.y;
        double width = bounds.width;
        double height = bounds.height;
        double total = sumRange(items, start, end);
        int i = start;
        // share of the first item, used as the reference for every ratio in the row
        double ds = items[start].getWeight() / total;
        double s = ds;
        // In a tall rectangle, rows are full-width bands stacked downward; otherwise they are
        // full-height columns moving right. Example: width 100, height 200, weights 4,3,2,1: a row
        // of the first item rates 1.25 and adding the second rates 2.45. So the first item alone
        // gets the top 80px and the rest recurse in the remaining 120px.
        if (width < height) {
            while (i <= end) {
                double r1 = worstRatio(height, width, ds, s);
                i++;
                if (i > end) {
                    i--;
                    break;
                }
                double next = s + items[i].getWeight() / total;
                double r2 = worstRatio(height, width, ds, next);
                // Stops once the next item would make the ratio worse, backing i up to the last
                // item accepted.
                if (r2 > r1) {
                    i--;
                    break;
                }
                s = next;
            }
            SplitLayout.sliceLayout(items, start, i, new Rect2(x, y, width, height * s));
            squarify(items, i + 1, end, new Rect2(x, y + height * s,
                    width, height * (1 - s)));
        } else {
            while (i <= end) {
                double r1 = worstRatio(width, height, ds, s);
                i++;
                if (i > end) {
                    i--;
                    break;
                }
                double next = s + items[i].getWeight() / total;
                double r2 = worstRatio(width, height, ds, next);
                if (r2 > r1) {
                    i--;
                    break;
                }
                s = next;
            }
            SplitLayout.sliceLayout(items, start, i, new Rect2(x, y, width * s, height));
            squarify(items, i + 1, end, new Rect2(x + width * s,
                    y, width * (1 - s), height));
        }
    }

    private double worstRatio(double w, double h, double ds, double s) {
        double ratio = aspectRatio(w, h, ds, s);
        return ratio < 1 ? (1 / ratio) : ratio;
    }

    private double sumRange(TreeNode[] items, int start, int end) {
        double sum = 0;
        int i = start;
        while (i <= end && i < items.length) {
            sum += items[i].getWeight();
            i++;
        }
        return sum;
    }

    private double aspectRatio(double w, double h, double ds, double s) {
        // Row thickness (w times share s) divided by the first item's length along the row (h
        // times ds / s).
        return (w * s) / (h * ds / s);
    }
}
