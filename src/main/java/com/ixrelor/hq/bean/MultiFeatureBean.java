/*
 * Wraps a MenuBean and a SymbolInformationBean for a mixed-type list, and getItemType returns the
 * itemType passed to the constructor to select the row kind.
 */
package com.ixrelor.hq.bean;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.MultiItemEntity;

public class MultiFeatureBean implements MultiItemEntity {
    public MenuBean menuBean;
    public SymbolInformationBean article;
    public int itemType;

    public MultiFeatureBean(int itemType, MenuBean menu, SymbolInformationBean article) {
        this.itemType = itemType;
        this.menuBean = menu;
        this.article = article;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
