/*
 * Shows centered toasts through one shared Toast, cancelling the previous one first so that a new
 * message replaces it instead of queuing. Empty or null text is ignored, and nothing is shown
 * while enabled is false.
 */
package com.ixrelor.base.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ixrelor.base.AppContext;

public class ToastUtils {
    private static Toast toast;

    public static void showShort(String tips) {
        show(tips, Toast.LENGTH_SHORT);
    }

    public static void showLong(String tips) {
        show(tips, Toast.LENGTH_LONG);
    }

    /**
     * Gates every toast; it starts true.
     */
    private static boolean enabled = true;

    public static void show(String tips, int duration) {
        if (TextUtils.isEmpty(tips)) return;
        if (enabled) {
            if (toast != null) {
                toast.cancel();
            }
            // Uses the application context from AppContext, so no activity is needed;
            // Toast.makeText still requires a thread with a Looper.
            toast = Toast.makeText(AppContext.getContext(), tips, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
