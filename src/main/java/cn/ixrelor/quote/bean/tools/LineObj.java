/*
 * Describes one drawn line: start and end PointObj, a colour held as an int, tip text and a
 * LineType. Every field starts null or 0 and is filled only through setters. Nothing is validated,
 * so code reading a LineObj cannot assume both endpoints or the type are present.
 */
package cn.ixrelor.quote.bean.tools;

/**
 * 图形对象
 */
public class LineObj {
    // 开始结束坐标
    private PointObj startPoint;
    private PointObj endPoint;
    // 图表特征
    private int lineColors;
    private String lineTips;
    private LineType lineType;

    public PointObj getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointObj startPoint) {
        this.startPoint = startPoint;
    }

    public PointObj getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PointObj endPoint) {
        this.endPoint = endPoint;
    }

    public int getLineColors() {
        return lineColors;
    }

    public void setLineColors(int lineColors) {
        this.lineColors = lineColors;
    }

    public String getLineTips() {
        return lineTips;
    }

    public void setLineTips(String lineTips) {
        this.lineTips = lineTips;
    }

    public LineType getLineType() {
        return lineType;
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
    }
}
