/*
 * Fetches a user's profile from a social platform through Umeng and relays each stage to a
 * ShareCallback. bind stores the Activity and callback on the singleton and returns it for
 * chaining. authorize checks that the platform app is installed and either requests platform info
 * with authListener or calls unInstall. The listener clears both fields after complete, error or
 * cancel, so bind must come before every authorize.
 */
package com.brivirix.party.umeng.share;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.brivirix.party.umeng.ShareCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 分享第三方登录操作
 */
public class ShareAuthManager {

    private static ShareAuthManager instance;

    private Activity activity;

    private ShareCallback callback;

    /**
     * onStart does not reset, so the callback stays bound until a final outcome arrives.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            callback.onStart(share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            callback.onComplete(share_media, i, map);
            reset();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The numeric action is dropped; only the throwable's text reaches the callback.
            callback.onError(share_media, throwable.toString());
            reset();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            callback.onCancel(share_media);
            reset();
        }
    };

    public ShareAuthManager bind(@NonNull Activity activity, @NonNull ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
        return this;
    }

    /**
     * 获取平台用户信息，未安装应用时回调 unInstall
     */
    public void authorize(@NonNull SHARE_MEDIA platform) {
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
        } else {
            callback.unInstall(platform);
        }
    }

    /**
     * 资源回收
     */
    private void reset() {
        activity = null;
        callback = null;
    }

    /**
     * SINGLETON
     */
    public static ShareAuthManager getInstance() {
        if (instance == null) {
            synchronized (ShareAuthManager.class) {
                if (instance == null) {
                    instance = new ShareAuthManager();
                }
            }
        }
        return instance;
    }

}
