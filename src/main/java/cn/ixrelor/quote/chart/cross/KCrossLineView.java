package cn.ixrelor.quote.chart.cross;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 十字线视图: a transparent layer over the chart on which the chart's proxy draws its crosshair.
 * It takes no touches, so they reach the chart below.
 */
public class KCrossLineView extends View {

    /**
     * Draws the crosshair on the cross line view's canvas.
     */
    public interface DrawCrossLineListener {
        void drawCrossLine(Canvas canvas);
    }

    private DrawCrossLineListener iDrawCrossLine;
    /**
     * true: the horizontal line follows the finger instead of the candle's close.
     */
    private boolean followTouch = false;

    public KCrossLineView(Context context) {
        super(context);
    }

    public KCrossLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KCrossLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses postInvalidate, so it can be called from a thread other than the UI thread.
     */
    public void setiDrawCrossLine(DrawCrossLineListener iDrawCrossLine) {
        this.iDrawCrossLine = iDrawCrossLine;
        postInvalidate();
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    /**
     * Only stores the flag; nothing is redrawn until the next invalidate.
     */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no listener set the layer stays blank and the chart below shows through unchanged.
        if (iDrawCrossLine != null) {
            iDrawCrossLine.drawCrossLine(canvas);
        }
    }
}
