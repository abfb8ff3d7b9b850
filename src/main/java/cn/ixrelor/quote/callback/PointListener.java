/*
 * Reports x and y offsets when a line's start or end point moves.
 */
package cn.ixrelor.quote.callback;

public interface PointListener {
    void onStartPointChanged(float offsetX, float offsetY);

    void onEndPointChanged(float offsetX, float offsetY);
}
