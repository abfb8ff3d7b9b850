/*
 * Stand-in for the Umeng share SDK class of the same name. This is not the vendor's code: it was
 * written from the app's own calls, keeps only the members the app uses, and does no network work.
 * No platform app is ever reported as installed, and user-info requests always fail.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    /**
     * One shared object whatever the context, null included.
     */
    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Always false: this stand-in treats every platform app as missing.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /**
     * Reports onError to the listener straight away with an UnsupportedOperationException, since
     * there is no service to ask.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, 0, new UnsupportedOperationException("share service not available"));
        }
    }

    /**
     * Empty here; in the Umeng SDK this delivers pending login and share callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
