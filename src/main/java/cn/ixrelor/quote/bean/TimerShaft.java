package cn.ixrelor.quote.bean;

/**
 * One trading session on the minute chart's time axis, in milliseconds.
 */
public class TimerShaft {
    private long startTimeLong;
    private long endTimeLong;

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public void setStartTimeLong(long startTimeLong) {
        this.startTimeLong = startTimeLong;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    /**
     * Length of the session.
     */
    public long getTakeTimeLong() {
        // Milliseconds. A 09:30 to 11:30 session gives 7,200,000. Negative if the end is before
        // the start.
        return endTimeLong - startTimeLong;
    }
}
