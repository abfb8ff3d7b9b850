/*
 * Stand-in for the JPush (push service) SDK class of the same name. This is not the vendor's code:
 * it was written from the app's own calls, keeps only the members the app uses, and does no
 * network work. Push is never registered, so no registration id is ever handed out.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    /**
     * Records nothing; there is no push service to configure.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing; no push connection is made.
     */
    public static void init(Context context) {
    }

    /**
     * Always the empty string, since this stand-in never registers with a push service.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
