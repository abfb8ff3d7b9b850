/*
 * Binds each of nine drawing tools to the LineType it uses: six Segment, two Straight and one Ray.
 * Calling setType changes that binding for the whole process.
 */
package cn.ixrelor.quote.bean.tools;

/**
 * 画线策略
 */
public enum Strategy {
    Trendline(LineType.Segment),//趋势线
    Aisle(LineType.Segment),//通道线
    Ray(LineType.Ray),//射线
    Vertical(LineType.Straight),//垂直线
    Horizontal(LineType.Straight),//水平线
    FibonacciClose(LineType.Segment),//斐波那契数列
    FibonacciHigh(LineType.Segment),//斐波那契数列
    Measure(LineType.Segment),//测量工具
    MeasureFree(LineType.Segment);//测量工具

    private LineType type;

    Strategy(LineType type) {
        this.type = type;
    }

    public LineType getType() {
        return type;
    }

    public void setType(LineType type) {
        this.type = type;
    }

}
