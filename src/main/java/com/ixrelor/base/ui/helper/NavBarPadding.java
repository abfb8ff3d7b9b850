package com.ixrelor.base.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Pads a screen's root view so its content is not covered by the system navigation bar.
 * The bar size is the difference between the real display size and the size usable by apps, so
 * nothing is added on devices without an on-screen navigation bar.
 */
public class NavBarPadding {

    /**
     * Which sides of the root view receive the navigation bar padding (BaseAct.navBarConfig).
     */
    public static class Config {
        /**
         * false leaves the view untouched
         */
        public boolean enabled = true;
        /**
         * 竖屏时导航栏在底部
         */
        public boolean bottom = true;
        /**
         * 横屏时导航栏在右侧
         */
        public boolean right = true;
    }

    private NavBarPadding() {
    }

    /**
     * Adds the navigation bar size to the bottom (portrait) or right (landscape) padding of root,
     * as far as config allows.
     */
    public static void apply(View root, Config config) {
        if (root == null || config == null || !config.enabled) {
            return;
        }
        Point bar = getNavigationBarSize(root.getContext());
        int extraBottom = config.bottom ? bar.y : 0;
        int extraRight = config.right ? bar.x : 0;
        // Leaves the padding untouched when there is nothing to add.
        if (extraBottom == 0 && extraRight == 0) {
            return;
        }
        // Adds to the existing padding, so calling apply twice on the same view adds the bar size
        // twice.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(),
                root.getPaddingRight() + extraRight, root.getPaddingBottom() + extraBottom);
    }

    /**
     * For a window stretched to the full screen height and pinned to the bottom: the bottom
     * padding of root is raised by the navigation bar height, so the content ends above the bar.
     */
    public static void setHeightTheme(View root, Activity activity) {
        if (root == null || activity == null) {
            return;
        }
        int height = getNavigationBarSize(activity).y;
        // Also additive: a second call raises the padding again.
        if (height > 0) {
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(),
                    root.getPaddingRight(), root.getPaddingBottom() + height);
        }
    }

    /**
     * 导航栏尺寸: x = width of a bar on the right, y = height of a bar at the bottom; 0 when none.
     */
    public static Point getNavigationBarSize(Context context) {
        Point result = new Point();
        if (context == null) {
            return result;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return result;
        }
        Display display = windowManager.getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        display.getRealSize(real);
        // e.g. real 1080x2340 and usable 1080x2214 give x = 0, y = 126. Math.max keeps a larger
        // usable size from giving a negative value.
        result.x = Math.max(0, real.x - usable.x);
        result.y = Math.max(0, real.y - usable.y);
        return result;
    }
}
