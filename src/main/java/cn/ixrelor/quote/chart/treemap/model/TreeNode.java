/*
 * Contract for a treemap node: a weight, a layout rectangle set whole or by coordinates, a nesting
 * level and an index.
 */
package cn.ixrelor.quote.chart.treemap.model;

public interface TreeNode {

    public void setWeight(double weight);

    public void setBounds(double x, double y, double width, double height);

    public void setLevel(int level);
    public int getLevel();

    double getWeight();
    Rect2 getRect();

    public void setRect(Rect2 rect);

    int getIndex();

    void setIndex(int index);

}
