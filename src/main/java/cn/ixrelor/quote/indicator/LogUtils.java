/*
 * Thin wrappers over android.util.Log for the verbose, debug, info, warning and error levels, each
 * with a form that also takes a Throwable. Every method first checks the constant enabled flag,
 * which is false, so as written each one returns at once and nothing is logged. When enabled, a
 * null tag is replaced by "<null>", and a Throwable is printed with printStackTrace to standard
 * error rather than passed to the Log call.
 */
package cn.ixrelor.quote.indicator;

import android.util.Log;

public class LogUtils {

    public static final int level = 6;

    /**
     * This static final flag is the only switch; setting it to true turns every method here on.
     */
    public static final boolean enabled = false;

    public static void verbose(String tag, String msg) {
        if (!enabled)
            return;

        if (tag == null) {
            Log.v("<null>", msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void verbose(String tag, String msg, Throwable e) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.v("<null>", msg);
        } else {
            Log.v(tag, msg);
        }
        // The trace goes to standard error through printStackTrace, separate from the Log message
        // written above it.
        if (e != null)
            e.printStackTrace();
    }

    public static void debug(String tag, String msg) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.d("<null>", msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.d("<null>", msg);
        } else {
            Log.d(tag, msg);
        }

        if (e != null)
            e.printStackTrace();
    }

    public static void info(String tag, String msg) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.i("<null>", msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable e) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.i("<null>", msg);
        } else {
            Log.i(tag, msg);
        }
        if (e != null)
            e.printStackTrace();
    }

    public static void warning(String tag, String msg) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.w("<null>", msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void warning(String tag, String msg, Throwable e) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.w("<null>", msg);
        } else {
            Log.w(tag, msg);
        }
        if (e != null)
            e.printStackTrace();
    }

    public static void error(String tag, String msg) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.e("<null>", msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        if (!enabled)
            return;
        if (tag == null) {
            Log.e("<null>", msg);
        } else {
            Log.e(tag, msg);
        }
        if (e != null)
            e.printStackTrace();
    }
}
