/*
 * Hides the loading indicator of an Activity that implements BaseView, and ignores any other
 * Activity.
 */
package com.ixrelor.base.utils;

import android.app.Activity;

import com.ixrelor.base.ui.mvp.BaseView;

/**
 * 加载框
 */
public class LoadingUtils {

    /**
     * 关闭页面的加载框（页面须是 BaseView，如 BaseAct；其它 Activity 没有加载框，不做处理）
     */
    public static void hideLoading(Activity activity) {
        // instanceof is false for null, so a null activity is ignored too.
        if (activity instanceof BaseView) {
            ((BaseView) activity).hideLoading();
        }
    }
}
