/*
 * Holds one sub-category's id and name and can be written to and rebuilt from an Android Parcel,
 * with the id written first and the name second.
 */
package com.ixrelor.hq.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情子分类：分类 id 和名称。放进 Fragment 参数里传递，所以是 Parcelable。
 */
public class QuoteCategoryItem implements Parcelable {

    /**
     * 子分类 id（请求品种时的 category）
     */
    private long category;

    /**
     * 子分类名称（标签文字）
     */
    private String categoryName;

    public QuoteCategoryItem() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, the long id first and then the
     * name; changing one side without the other gives restored items wrong values.
     */
    protected QuoteCategoryItem(Parcel in) {
        category = in.readLong();
        categoryName = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field; Android uses it to rebuild single
     * items and arrays of them from a Parcel.
     */
    public static final Creator<QuoteCategoryItem> CREATOR = new Creator<QuoteCategoryItem>() {
        @Override
        public QuoteCategoryItem createFromParcel(Parcel in) {
            return new QuoteCategoryItem(in);
        }

        @Override
        public QuoteCategoryItem[] newArray(int size) {
            return new QuoteCategoryItem[size];
        }
    };

    public long getCategory() {
        return category;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(category);
        dest.writeString(categoryName);
    }
}
