/*
 * Measures the screen once, when the shared instance is first created, and reports width as the
 * shorter side. It offers scale factors against a 1080 by 1920 design size, plus dp, sp and px
 * conversions. The size comes from AppContext's window manager; conversions and bar heights read
 * the current resources on each call, so only width and height are cached.
 */
package com.ixrelor.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.ixrelor.base.AppContext;

public class ScreenUtils {

    public static final String TAG = "t";
    /**
     * getWidthScale and getHeightScale divide the measured size by these, e.g. a 720 px wide
     * screen gives 720 / 1080 ≈ 0.667.
     */
    private static final float DESIGN_WIDTH = 1080;
    private static final float DESIGN_HEIGHT = 1920;
    private static ScreenUtils instance;
    private int screenWidth;
    private int screenHeight;

    public ScreenUtils() {
        if (screenHeight == 0 || screenWidth == 0) {
            WindowManager windowManager = AppContext.getInstance().getWindowManager(Context.WINDOW_SERVICE);
            // If no window manager is returned, width and height stay 0 and both scale factors
            // return 0.
            if (windowManager != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                //横屏时宽高互换，宽取较短的一边
                if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                    screenWidth = displayMetrics.heightPixels;
                    screenHeight = displayMetrics.widthPixels;
                } else {
                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels - getStatusBarHeight();
                }
            }
        }
    }

    public float getWidthScale() {
        return screenWidth / DESIGN_WIDTH;
    }

    public float getHeightScale() {
        return screenHeight / DESIGN_HEIGHT;
    }

    public int getStatusBarHeight() {
        int height = 0;
        // Looks up the platform dimen by name; resourceId is 0 when it is not found, and the
        // height then stays 0.
        int resourceId = AppContext.getInstance().getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        LogUtils.logError(TAG, "getStatusBarHeight: " + AppContext.getInstance().getResources().getDimensionPixelSize(resourceId));
        if (resourceId > 0) {
            height = AppContext.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public int getActionBarSize() {
        TypedValue tv = new TypedValue();
        // Converts the theme's actionBarSize to pixels with the current display metrics; returns 0
        // when the theme does not resolve it.
        if (AppContext.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            LogUtils.logError(TAG, "getActionBarSize: "+TypedValue.complexToDimensionPixelSize(tv.data, AppContext.getContext().getResources().getDisplayMetrics()));
            return TypedValue.complexToDimensionPixelSize(tv.data, AppContext.getContext().getResources().getDisplayMetrics());
        }
        return 0;
    }

    public int dpToPx(float dp) {
        float px = dp * AppContext.getInstance().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28 px.
        return (int) (px + 0.5f);
    }

    public int pxToDp(float px) {
        float dp = px / AppContext.getInstance().getDisplayMetrics().density;
        return (int) (dp + 0.5f);
    }

    public int spToPx(float sp) {
        // scaledDensity follows the user's font size setting, so sp results change with it while
        // dp results do not.
        final float fontScale = AppContext.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    public int pxToSp(float px) {
        final float fontScale = AppContext.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * The first call fixes the measured size for the rest of the process, so later rotation or
     * resizing is not reflected.
     */
    public static ScreenUtils getInstance() {
        if (instance == null) {
            synchronized (ScreenUtils.class) {
                if (instance == null) {
                    instance = new ScreenUtils();
                }
            }
        }
        return instance;
    }
}
