package com.ixrelor.base.ui.view.slidingtab.widget;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrelor.base.ui.view.MsgView;

/**
 * Badge 工具类
 */
public class BadgeHelper {
    /**
     * Set badge number
     *
     * @param view The badge view
     * @param num  Positive number shows the count; 0 or negative number shows a red dot.
     */
    public static void setBadgeCount(MsgView view, int num) {
        if (view == null) {
            return;
        }
        // Unchecked cast: the badge view must be laid out in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.setVisibility(View.VISIBLE);
        // Sizes are dp times density, truncated by the int cast, e.g. 5 * 2.75 = 13.75 gives 13px.
        if (num <= 0) {//圆点,设置默认宽高
            view.setStrokeWidth(0);
            view.setText("");
            params.width = (int) (5 * metrics.density);
            params.height = (int) (5 * metrics.density);
            view.setLayoutParams(params);
        } else {
            params.height = (int) (18 * metrics.density);
            // 1 to 9 get a fixed 18dp width, equal to the height.
            if (num > 0 && num < 10) {
                params.width = (int) (18 * metrics.density);
                view.setText(num + "");
            } else if (num > 9 && num < 100) {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                view.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                view.setText(num + "");
            } else {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                view.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                view.setText("99+");
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Set square size. Such as in a square TAB strip
     *
     * @param view The view to be set square size
     * @param size The size in pixel
     */
    public static void setSquareSize(MsgView view, int size) {
        if (view == null) {
            return;
        }
        // size is in pixels and is not scaled by density. The parent must be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

}
