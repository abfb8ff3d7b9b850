/*
 * Plain TreeNode that keeps its weight, rectangle, level and index in fields. The no-argument form
 * gives weight 1 and index 0, and the rectangle starts as the unit box at the origin. setRect
 * stores the given Rect2 by reference, while setBounds writes into whichever Rect2 is held, so
 * after setRect a later setBounds also changes the caller's box.
 */
package cn.ixrelor.quote.chart.treemap.model;

public class TreeNodeImpl implements TreeNode
{
    /**
     * The treenode weight (size, area, etc)
     */
    double weight;

    Rect2 rect;

    int level;
    int index = 0;
    public TreeNodeImpl(double weight, int index)
    {
        this.weight = weight;
        this.index = index;
        rect = new Rect2();
    }

    public TreeNodeImpl() {
        this(1,0);
    }

    @Override
    public double getWeight()
    {
        return weight;
    }


    @Override
    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public Rect2 getRect() {
        return rect;
    }

    @Override
    public void setRect(Rect2 rect) {
        this.rect = rect;
    }

    @Override
    public void setBounds(double x, double y, double width, double height) {
        rect.setBounds(x,y,width,height);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getLevel() {
        return level;
    }
}
