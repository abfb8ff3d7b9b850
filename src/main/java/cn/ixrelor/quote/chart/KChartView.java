/*
 * Hosts a chart on a plain View: the proxy set through setChartProxy draws the chart and handles
 * touches, and the view only forwards onDraw and onTouchEvent to it. With no proxy set, the view
 * draws nothing of its own, and touches fall back to View's default handling.
 */
package cn.ixrelor.quote.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ixrelor.quote.chart.proxy.BaseChartProxy;

/**
 * 图表宿主视图: draws the chart body of its proxy and hands every touch to the proxy.
 */
public class KChartView extends View {

    private BaseChartProxy chartProxy;

    public KChartView(Context context) {
        super(context);
    }

    public KChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseChartProxy getChartProxy() {
        return chartProxy;
    }

    /**
     * Sets the proxy that draws this view and redraws.
     */
    public void setChartProxy(BaseChartProxy chartProxy) {
        this.chartProxy = chartProxy;
        // Redraws at once so the new proxy's drawing replaces the old one; passing null leaves the
        // view empty.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartProxy != null) {
            chartProxy.drawOverlay(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartProxy != null) {
            return chartProxy.handleTouch(event);
        }
        return super.onTouchEvent(event);
    }
}
