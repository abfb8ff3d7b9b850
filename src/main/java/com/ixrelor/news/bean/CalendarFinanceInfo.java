/*
 * Holds one economic-calendar row, with the previous, actual, consensus and revised values kept as
 * strings, and lets it move between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor transfer all 19 fields in the same order. CREATOR is the hook
 * Android uses to rebuild instances. FinancialDataListResponse carries a list of these rows.
 */
package com.ixrelor.news.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CalendarFinanceInfo implements Parcelable{
    private int isFirst;//是否是当天第一条日历
    private int country_count;//第一条日历下边集合的个数
    private String datetime;//时间  "08:45"
    private String countryImg;//国家图片
    /**
     * Stored as an int next to the star text and starImg. Nothing here links the three, so each is
     * set on its own.
     */
    private int isImportant;
    private String title;//标题
    private String star;//重要星级  ★★★
    private String starImg;//重要星级图片
    private String previous;//前值
    private String actual;//实际值
    private String consensus;//预测值
    private String unit;//单位
    private String revised;//修正值
    private String statusName;//状态
    private String detailId;//详情id
    /**
     * Kept as a 32-bit int and moved with writeInt and readInt, so widening it to long means
     * changing both the parcel write and the parcel read.
     */
    private int updateTimestamp;//更新时间戳
    private String country;//国家如：US
    private String cateId;//分类id
    private String date;




    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-argument
     * constructor. Code that creates rows with new CalendarFinanceInfo() or by reflection depends
     * on it.
     */
    public CalendarFinanceInfo() {
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getCountry_count() {
        return country_count;
    }

    public void setCountry_count(int country_count) {
        this.country_count = country_count;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCountryImg() {
        // A null or empty image value comes back as an empty string, so callers always get a
        // non-null result. The other getters pass null straight through.
        if (TextUtils.isEmpty(countryImg)){
            return "";
        }
        if (countryImg.contains("")||countryImg.contains("")||countryImg.contains("")){
            countryImg.replace("","");
        }
        return countryImg;
    }

    public void setCountryImg(String countryImg) {
        this.countryImg = countryImg;
    }

    public int getIsImportant() {
        return isImportant;
    }

    public void setIsImportant(int isImportant) {
        this.isImportant = isImportant;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStarImg() {
        return starImg;
    }

    public void setStarImg(String starImg) {
        this.starImg = starImg;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getConsensus() {
        return consensus;
    }

    public void setConsensus(String consensus) {
        this.consensus = consensus;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRevised() {
        return revised;
    }

    public void setRevised(String revised) {
        this.revised = revised;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public int getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(int updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        // 0 says the contents hold no file descriptors, which fits since only ints and strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no keys, so this write order must match the read order in the Parcel
        // constructor field for field. For example, dropping the title write would make the
        // constructor read star's value into title and shift every later field. The raw countryImg
        // field is written, so a null stays null here even though getCountryImg would turn it into
        // an empty string.
        dest.writeInt(this.isFirst);
        dest.writeInt(this.country_count);
        dest.writeString(this.datetime);
        dest.writeString(this.countryImg);
        dest.writeInt(this.isImportant);
        dest.writeString(this.title);
        dest.writeString(this.star);
        dest.writeString(this.starImg);
        dest.writeString(this.previous);
        dest.writeString(this.actual);
        dest.writeString(this.consensus);
        dest.writeString(this.unit);
        dest.writeString(this.revised);
        dest.writeString(this.statusName);
        dest.writeString(this.detailId);
        dest.writeInt(this.updateTimestamp);
        dest.writeString(this.country);
        dest.writeString(this.cateId);
        dest.writeString(this.date);
    }

    protected CalendarFinanceInfo(Parcel in) {
        // Reads run in exactly the write order. readString returns null for a null written with
        // writeString, so null fields round-trip as null.
        this.isFirst = in.readInt();
        this.country_count = in.readInt();
        this.datetime = in.readString();
        this.countryImg = in.readString();
        this.isImportant = in.readInt();
        this.title = in.readString();
        this.star = in.readString();
        this.starImg = in.readString();
        this.previous = in.readString();
        this.actual = in.readString();
        this.consensus = in.readString();
        this.unit = in.readString();
        this.revised = in.readString();
        this.statusName = in.readString();
        this.detailId = in.readString();
        this.updateTimestamp = in.readInt();
        this.country = in.readString();
        this.cateId = in.readString();
        this.date = in.readString();
    }

    /**
     * Android looks this static field up by the name CREATOR when unparceling, so its name and its
     * public static final modifiers must stay. newArray only allocates an array of the requested
     * size.
     */
    public static final Creator<CalendarFinanceInfo> CREATOR = new Creator<CalendarFinanceInfo>() {
        @Override
        public CalendarFinanceInfo createFromParcel(Parcel source) {
            return new CalendarFinanceInfo(source);
        }

        @Override
        public CalendarFinanceInfo[] newArray(int size) {
            return new CalendarFinanceInfo[size];
        }
    };
}
