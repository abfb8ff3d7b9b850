/*
 * Adds to the cross-line draw listener conversions from times, y positions, points and lines into
 * indices, values or pixel arrays, plus overlay drawing and touch handling.
 */
package cn.ixrelor.quote;

import android.graphics.Canvas;
import android.view.MotionEvent;

import cn.ixrelor.quote.bean.tools.LineObj;
import cn.ixrelor.quote.bean.tools.PointObj;
import cn.ixrelor.quote.chart.cross.KCrossLineView;

public interface CrossLineCallback extends KCrossLineView.DrawCrossLineListener {

    int indexOfTime(long time);

    int indexOfPrice(float y);

    double valueAt(float y);

    float[] toPixels(PointObj point);

    float[][] toLinePoints(LineObj line);

    void drawOverlay(Canvas canvas);

    boolean handleTouch(MotionEvent event);
}
