/*
 * Records one past release of a financial calendar indicator. Each release holds the actual,
 * consensus, previous and revised values as doubles, plus the release time both as text and as a
 * timestamp.
 */
package com.ixrelor.news.bean;

/**
 * 财经日历指标的一次历史公布（/calendarChart?id=cateId 的 infos，按时间从旧到新）。
 */
public class FanacialHistoryItemInfo {

    private String title;//标题
    /**
     * The four figures are primitive doubles, so a figure never set reads as 0.0. That cannot be
     * told apart from a real zero reading.
     */
    private double actual;//公布值
    private double consensus;//预期值
    private double previous;//前值
    private double revised;//修正值
    /**
     * datetime is the text form of the same release time that timestamp stores numerically.
     * Neither one is derived from the other here.
     */
    private String datetime;//公布时间 "yyyy-MM-dd HH:mm"
    /**
     * The timestamp is in seconds, so multiply it by 1000 before passing it to java.util.Date. For
     * example, 1700000000 becomes 1700000000000 ms.
     */
    private long timestamp;//公布时间戳（秒）

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getActual() {
        return actual;
    }

    public void setActual(double actual) {
        this.actual = actual;
    }

    public double getConsensus() {
        return consensus;
    }

    public void setConsensus(double consensus) {
        this.consensus = consensus;
    }

    public double getPrevious() {
        return previous;
    }

    public void setPrevious(double previous) {
        this.previous = previous;
    }

    public double getRevised() {
        return revised;
    }

    public void setRevised(double revised) {
        this.revised = revised;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
