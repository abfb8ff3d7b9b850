/*
 * Describes one tab: its title plus the drawable resources shown when it is selected and when it
 * is not.
 */
package com.ixrelor.base.ui.view.slidingtab.tab;

import android.support.annotation.DrawableRes;

public interface TabEntity {
    /**
     * tab 标题
     */
    String getTabTitle();

    /**
     * 选中Tab图片
     */
    @DrawableRes
    int getTabSelectedIcon();

    /**
     * 未选中Tab图片
     */
    @DrawableRes
    int getTabUnselectedIcon();
}
