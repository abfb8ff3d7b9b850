package cn.ixrelor.quote.bean;

import android.graphics.RectF;

/**
 * An economic event shown on the minute chart.
 */
public class EventObj {
    /**
     * Event time in seconds.
     */
    private long timestamp;
    private String title;
    /**
     * Hit box of the event marker, written when the chart draws it.
     */
    public RectF rectF;

    /**
     * In seconds; multiply by 1000 before building a java.util.Date from it.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
