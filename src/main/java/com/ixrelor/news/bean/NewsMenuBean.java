/*
 * Carries one category menu entry between screens: the name, type flag and category id travel
 * through a Parcel in a fixed order, while the selection flag and the new-item count stay on the
 * original object only. The write and read sides must keep the same field order: name, then type,
 * then type_id.
 */
package com.ixrelor.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯/策略/快讯的分类菜单（articleNav、StrategyNav、newFlashNav），作为参数交给每一页。
 * type 0 是“全部”（头条带 banner），否则 type_id 是分类 id（快讯里即 new_flash_type）。
 */
public class NewsMenuBean implements Parcelable {

    private String name;//分类名称
    private int type;//0 全部，其它按 type_id 分类
    private int type_id;//分类 id

    /**
     * 标签栏里当前选中的一项（界面状态，不随参数传递）
     */
    public boolean isSelected;
    /**
     * 快讯标签上的新消息数（界面状态，不随参数传递）
     */
    public int points;

    public NewsMenuBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.type_id);
    }

    /**
     * Reads in the same order writeToParcel wrote; changing the order on either side would read
     * the wrong values into name, type and type_id.
     */
    protected NewsMenuBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.type_id = in.readInt();
    }

    /**
     * Parcelable factory the platform uses to rebuild single menu items and arrays of them.
     */
    public static final Creator<NewsMenuBean> CREATOR = new Creator<NewsMenuBean>() {
        @Override
        public NewsMenuBean createFromParcel(Parcel source) {
            return new NewsMenuBean(source);
        }

        @Override
        public NewsMenuBean[] newArray(int size) {
            return new NewsMenuBean[size];
        }
    };
}
