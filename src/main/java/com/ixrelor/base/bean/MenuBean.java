package com.ixrelor.base.bean;

/**
 * One entry of a menu, settings list or grid: texts, icon/background resources, an action code
 * and, for multi-type lists, the row type.
 */
public class MenuBean implements MultiItemEntity {

    /**
     * Icon/drawable resource or menu id.
     */
    public int id;

    public String name;

    public String text;

    public String desc;

    /**
     * Action code the screen switches on.
     */
    public int type;

    /**
     * Row type for multi-type adapters.
     */
    public int itemType;

    /**
     * Switch or selected state of the entry.
     */
    public boolean isOpen;

    /**
     * 背景资源
     */
    public int bgId;

    /**
     * 右侧图标资源
     */
    public int rightId;

    /**
     * Colours as hex strings, e.g. "#FF0000".
     */
    public String color1;

    /**
     * Same hex format as color1.
     */
    public String color2;

    public MenuBean() {
    }

    /**
     * Every other field keeps its default: 0, false or null.
     */
    public MenuBean(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        // itemType defaults to 0, so beans that never set it all use the same row type.
        return itemType;
    }
}
