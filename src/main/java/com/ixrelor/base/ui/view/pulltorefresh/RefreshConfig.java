/*
 * Process-wide static settings for pull-to-refresh texts and a drag ratio. It also holds one
 * Runnable slot that any code can store and later fetch; nothing here runs it.
 */
package com.ixrelor.base.ui.view.pulltorefresh;

public class RefreshConfig {

    public static String releaseText = "";

    public static String pullText = "下拉刷新";

    public static String completeText = "";

    public static String loadingText = "正在加载...";

    public static float dragRatio = 0.2f;

    private static Runnable pendingTask;

    public static void setPendingTask(Runnable pendingTask) {
        RefreshConfig.pendingTask = pendingTask;
    }

    public static Runnable getPendingTask() {
        return pendingTask;
    }
}
