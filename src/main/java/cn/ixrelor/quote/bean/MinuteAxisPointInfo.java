/*
 * Mutable holder for one time value on a minute axis, set in the constructor and replaceable
 * later.
 */
package cn.ixrelor.quote.bean;

public class MinuteAxisPointInfo {
    // 对应的具体时间
    private long timeLong;

    public MinuteAxisPointInfo(long timeLong) {
        this.timeLong = timeLong;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }
}
