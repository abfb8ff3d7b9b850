/*
 * Holds a quote's statistics exactly as the server formats them: the 52-week high and low, plus a
 * change and a change rate for each period from one week to one year. Every field is a plain
 * String with a getter and a setter. No parsing, rounding or sign handling happens here, so any
 * arithmetic or colouring by sign must first parse the text and must handle nulls or unparsable
 * values.
 */
package com.ixrelor.hq.bean;

/**
 * 品种统计（GET /api/quote/stat）：52周高低位，以及各区间的涨跌和涨跌幅，都是服务端格式化好的文字。
 */
public class QuoteStatBean {

    /**
     * 52周高位
     */
    private String week52High;

    /**
     * 52周低位
     */
    private String week52Low;

    /**
     * 1周涨跌
     */
    private String week;

    /**
     * 1周涨跌幅（%，不带百分号）
     */
    private String weekRate;

    /**
     * 1月涨跌
     */
    private String month;

    /**
     * 1月涨跌幅
     */
    private String monthRate;

    /**
     * 3月涨跌
     */
    private String month3;

    /**
     * 3月涨跌幅
     */
    private String month3Rate;

    /**
     * 6月涨跌
     */
    private String month6;

    /**
     * 6月涨跌幅
     */
    private String month6Rate;

    /**
     * 12月涨跌
     */
    private String month12;

    /**
     * 12月涨跌幅
     */
    private String month12Rate;

    /**
     * 1年涨跌
     */
    private String year;

    /**
     * 1年涨跌幅
     */
    private String yearRate;

    /**
     * Returns the server text unchanged. A null result means the field was absent from the
     * response, because nothing here sets a default.
     */
    public String getWeek52High() {
        return week52High;
    }

    public void setWeek52High(String week52High) {
        this.week52High = week52High;
    }

    public String getWeek52Low() {
        return week52Low;
    }

    public void setWeek52Low(String week52Low) {
        this.week52Low = week52Low;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * The rate is kept as text, so formatting it for display, for example turning "1.25" into
     * "1.25%", is the caller's job. This class adds no symbol to the value.
     */
    public String getWeekRate() {
        return weekRate;
    }

    public void setWeekRate(String weekRate) {
        this.weekRate = weekRate;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public String getMonth3() {
        return month3;
    }

    public void setMonth3(String month3) {
        this.month3 = month3;
    }

    public String getMonth3Rate() {
        return month3Rate;
    }

    public void setMonth3Rate(String month3Rate) {
        this.month3Rate = month3Rate;
    }

    public String getMonth6() {
        return month6;
    }

    public void setMonth6(String month6) {
        this.month6 = month6;
    }

    public String getMonth6Rate() {
        return month6Rate;
    }

    public void setMonth6Rate(String month6Rate) {
        this.month6Rate = month6Rate;
    }

    /**
     * The 12-month pair and the 1-year pair (year, yearRate) are separate fields filled
     * independently from the response. Nothing here derives one from the other or keeps them
     * equal.
     */
    public String getMonth12() {
        return month12;
    }

    public void setMonth12(String month12) {
        this.month12 = month12;
    }

    public String getMonth12Rate() {
        return month12Rate;
    }

    public void setMonth12Rate(String month12Rate) {
        this.month12Rate = month12Rate;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }
}
