/*
 * Static helpers for an Activity's window: switching to full screen and hiding the soft keyboard.
 */
package com.ixrelor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity 窗口相关操作
 */
public class ActivityUtils {

    /**
     * 全屏（隐藏状态栏）；在 super.onCreate 之前调用
     */
    public static void setFullScreen(Activity activity) {
        // Passing FLAG_FULLSCREEN as both value and mask sets that bit and leaves the other window
        // flags alone.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 收起软键盘；没有焦点 View 时用 DecorView 的窗口
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies the window token that
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no condition on hiding the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
