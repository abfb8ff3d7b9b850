/*
 * Filters broadcasts by the package-qualified action, reads the message and extras strings from
 * the intent, and writes both into one error-level log entry.
 */
package com.ixrelor.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrelor.base.utils.LogUtils;

/**
 * Receives the custom (pass-through) push message that is broadcast locally with action
 * "&lt;package&gt;.MESSAGE_RECEIVED_ACTION" (registered by JPushHelper); the message and its extras are
 * only logged.
 */
public class JPushReceiver extends BroadcastReceiver {
    public static final String TAG = "JPushReceiver";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        // The action must be this app's package name plus the suffix, so the same suffix under
        // another package is ignored; a null action returns before equals is called.
        if (action == null || !action.equals(context.getPackageName() + ".MESSAGE_RECEIVED_ACTION")) {
            return;
        }
        String message = intent.getStringExtra(KEY_MESSAGE);
        String extras = intent.getStringExtra(KEY_EXTRAS);
        StringBuilder builder = new StringBuilder();
        // A missing message still logs, as "message : null", since StringBuilder appends null as
        // that text; the extras line is added only when non-empty.
        builder.append("message : ").append(message).append("\n");
        if (extras != null && !extras.isEmpty()) {
            builder.append("extras : ").append(extras).append("\n");
        }
        LogUtils.logError(TAG, builder.toString());
    }
}
