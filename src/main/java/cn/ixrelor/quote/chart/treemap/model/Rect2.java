/*
 * Mutable bounding box whose public x, y, width and height doubles can be read and written
 * directly. The no-argument form is the unit box at the origin, and copy or the copy constructor
 * give a separate box with the same values.
 */
package cn.ixrelor.quote.chart.treemap.model;

/**
 * Simple rect class - a bounding box
 */
public class Rect2
{
    // bounding box
    public double x, y, width, height;

    public Rect2()
    {
        this(0, 0, 1, 1);
    }

    public Rect2(Rect2 r)
    {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public Rect2(double x, double y, double w, double h)
    {
        setBounds(x, y, w, h);
    }

    public void setBounds(double x, double y, double w, double h)
    {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    /**
     * The larger of the two side ratios, so the result is at least 1 for positive sides: a 2 by 4
     * box gives max(0.5, 2) = 2, and a zero side gives infinity.
     */
    public double aspectRatio()
    {
        return Math.max(width / height, height / width);
    }


    /**
     * Treats x, y, width and height as one point in four dimensions and returns the straight-line
     * distance between the two boxes.
     */
    public double distanceTo(Rect2 o)
    {
        return Math.sqrt((o.x - x) * (o.x - x) + (o.y - y) * (o.y - y)
                + (o.width - width) * (o.width - width) + (o.height - height)
                * (o.height - height));
    }

    public Rect2 copy()
    {
        return new Rect2(x, y, width, height);
    }

    @Override
    public String toString()
    {
        return "Rect: x=" + x + ", y=" + y + ", w=" + width + ", h=" + height;
    }

}
