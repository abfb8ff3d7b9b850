/*
 * Describes one chart signal: name is the key stored in settings and alias is the label shown in
 * the menu.
 */
package com.ixrelor.hq.bean;

/**
 * 图表信号（GET /CharacteristicData/SignalList、SignalList2）：name 是信号的键（存入设置），
 * alias 是菜单里显示的名称。
 */
public class SiganatestName {

    private String name;

    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
