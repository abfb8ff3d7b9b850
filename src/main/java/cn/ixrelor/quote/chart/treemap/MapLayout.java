/*
 * Contract for laying out a container's children inside a given rectangle.
 */
package cn.ixrelor.quote.chart.treemap;

import cn.ixrelor.quote.chart.treemap.model.Rect2;
import cn.ixrelor.quote.chart.treemap.model.TreeContainer;

public interface MapLayout {
    public void layout( TreeContainer self, Rect2 bounds);
}
