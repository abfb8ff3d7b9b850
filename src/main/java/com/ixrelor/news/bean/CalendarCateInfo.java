/*
 * Holds the four descriptive texts for one financial calendar indicator, read from the first
 * element of its info list: release frequency, publishing institution, data impact and data
 * explanation.
 */
package com.ixrelor.news.bean;

/**
 * 财经日历指标的说明（/calendarCate?id=cateId 的 infos[0]）。
 */
public class CalendarCateInfo {

    /**
     * All four fields are free-form strings with no defaults, so a field missing from the response
     * stays null and callers must check for it before displaying.
     */
    private String frequency;//公布频率
    private String institutions;//公布机构
    private String impact;//数据影响
    private String paraphrase;//数据释义

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getInstitutions() {
        return institutions;
    }

    public void setInstitutions(String institutions) {
        this.institutions = institutions;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public void setParaphrase(String paraphrase) {
        this.paraphrase = paraphrase;
    }
}
