/*
 * Represents one day's financial calendar events. FinancialTemplate is parameterised with a list
 * of InfosBean, so each element of infos maps to one event. Every InfosBean field is a plain value
 * with a getter and a setter, and nothing here checks status before the list is read.
 */
package com.ixrelor.news.bean;

import java.util.List;

/**
 * 财经日历某天的事件（/events?date=yyyy-MM-dd）：{status, infos}，status 200 为成功。
 */
public class CalendarEventInfo extends FinancialTemplate<List<CalendarEventInfo.InfosBean>> {

    /**
     * 一条财经事件
     */
    public static class InfosBean {

        /**
         * The event id is also the key under which a reminder is recorded, so changing how ids are
         * read would break the link to reminders that already exist.
         */
        private String id;//事件 id，也是提醒的记录键
        private String date;//日期 "yyyy-MM-dd"
        /**
         * The time is kept as text because it may be the literal "待定" instead of "HH:mm". Code
         * that parses it must handle that value first.
         */
        private String datetime;//时间 "HH:mm"，未定时为“待定”
        private String contentHtml;//事件内容
        private String country;//国家
        private String star;//重要星级
        /**
         * isImportant is an int flag where 1 marks an important event. Any other value, including
         * the default 0, means not important.
         */
        private int isImportant;//1 为重要事件

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        public void setContentHtml(String contentHtml) {
            this.contentHtml = contentHtml;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public int getIsImportant() {
            return isImportant;
        }

        public void setIsImportant(int isImportant) {
            this.isImportant = isImportant;
        }
    }
}
