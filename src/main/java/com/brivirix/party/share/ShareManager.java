/*
 * Wraps the Umeng share SDK in a fluent, single-instance builder. The expected order is
 * getInstance, init with an activity, setCallback, then platform and content through the
 * with-methods, and finally open2 for the share board or share to send directly. The share action
 * is a static field that init creates once and release2 clears, so settings accumulate on it
 * across calls. SDK events and board clicks all go to the one ShareCallback, which has to be set
 * before any validation or event needs it.
 */
package com.brivirix.party.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brivirix.party.umeng.ShareCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * @描述 第三方分享管理
 * @内容 三方分享
 */
public class ShareManager {

    /**
     * Created lazily by getInstance and never cleared, so the activity and callback fields persist
     * between uses until release2 resets them.
     */
    private static ShareManager instance;

    /**
     * Built in init only when null, so a later init with another activity keeps the action tied to
     * the first activity; release2 resets it so the next init binds a new one.
     */
    private static ShareAction shareAction;

    /**
     * Last value given to setPlatform; it is used only to tag error reports, so errors raised
     * before a platform is set carry null.
     */
    private SHARE_MEDIA platform;

    private Activity activity;

    private ShareCallback callback;

    /**
     * Relays each SDK share event to the current callback, so setCallback has to run before a
     * share starts.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) { callback.onStart(share_media); }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            callback.onResult(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable is reduced to its toString text, because the callback's error method
            // takes a string message.
            callback.onError(share_media, throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            callback.onCancel(share_media);
        }
    };

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public ShareManager init(@NonNull Activity activity) {
        this.activity = activity;
        // The listener is attached once, together with the action, and stays attached until
        // release2.
        if (shareAction == null) {
            shareAction = new ShareAction(activity);
            shareAction.setCallback(listener);
        }
        return this;
    }

    /**
     * 回调
     */
    public ShareManager setCallback(@NonNull ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 分享平台
     */
    public ShareManager setPlatform(@NonNull SHARE_MEDIA platform) {
        this.platform = platform;
        // Checks here and in the other with-methods only report through the callback; execution
        // continues and the value is still passed to the share action.
        if (platform == null) {
            callback.onError(this.platform, "share_media is empty");
        }
        shareAction.setPlatform(platform);
        return this;
    }

    /**
     * 分享文本内容
     */
    public ShareManager withText(@NonNull String text) {
        if (TextUtils.isEmpty(text)) {
            callback.onError(this.platform, "share text is empty");
        }
        shareAction.withText(text);
        return this;
    }

    /**
     * 分享标题
     */
    public ShareManager withTitle(@NonNull String title) {
        if (TextUtils.isEmpty(title)) {
            callback.onError(this.platform, "share title is empty");
        }
        shareAction.withSubject(title);
        return this;
    }

    /**
     * 分享链接
     */
    public ShareManager withWebMedia(@NonNull String webUrl, String title, String descreption, String thumbUrl) {
        // Builds a link card with title, description and a thumbnail loaded from a URL; see
        // buildThumbUrl for how it is compressed.
        UMWeb web = new UMWeb(webUrl);
        web.setDescription(descreption);
        web.setTitle(title);
        web.setThumb(buildThumbUrl(thumbUrl));
        shareAction.withMedia(web);
        return this;
    }

    /**
     * 分享链接
     */
    public ShareManager withWebMediaResId(@NonNull String webUrl, String title, String descreption, int thumbResId) {
        UMWeb web = new UMWeb(webUrl);
        web.setDescription(descreption);
        web.setTitle(title);
        // The same link card as withWebMedia, except that the thumbnail comes from a drawable
        // resource id and is scaled rather than compressed by quality.
        web.setThumb(buildThumbRes(thumbResId));
        shareAction.withMedia(web);
        return this;
    }

    /**
     * 分享图片链接
     */
    public ShareManager withImageUrl(@NonNull String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            callback.onError(this.platform, "share url is empty");
        }
        UMImage image = new UMImage(activity, imageUrl);
        shareAction.withMedia(image);
        return this;
    }

    /**
     * 分享图片资源
     */
    public ShareManager withImageRes(@NonNull int resRes) {
        // Zero and negative ids are treated as invalid and reported.
        if (resRes <= 0) {
            callback.onError(this.platform, "share drawable err");
        }
        UMImage image = new UMImage(activity, resRes);
        shareAction.withMedia(image);
        return this;
    }

    /**
     * 分享图片bitmap
     */
    public ShareManager withImageBitmap(@NonNull Bitmap bitmap) {
        if (bitmap == null) {
            callback.onError(this.platform, "share drawable err");
        }
        UMImage image = new UMImage(activity, bitmap);
        // The same bitmap is also wrapped as its own thumbnail, which is scaled and encoded as
        // PNG.
        image.setThumb(buildThumbBitmap(bitmap));
        shareAction.withMedia(image);
        return this;
    }

    /**
     * 构建缩略图
     */
    @NonNull
    private UMImage buildThumbUrl(String url) {
        UMImage thumb = new UMImage(activity, url);
        // URL thumbnails use quality compression, while the resource and bitmap builders below use
        // scale compression; all three encode as PNG.
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        return thumb;
    }

    /**
     * 构建缩略图
     */
    @NonNull
    private UMImage buildThumbRes(int resColor) {
        UMImage thumb = new UMImage(activity, resColor);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        return thumb;
    }

    /**
     * 构建缩略图
     */
    @NonNull
    private UMImage buildThumbBitmap(Bitmap bitmap) {
        UMImage thumb = new UMImage(activity, bitmap);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        return thumb;
    }

    /**
     * 展示分享icon
     */
    public void open2() {
        // Shows the board with five fixed platforms plus a custom copy-link button; that label
        // also serves as the key that onBoardClick matches, so the two strings must stay equal.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA).addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback((snsPlatform, share_media) -> onBoardClick(snsPlatform, share_media)).open();
    }

    /**
     * list回调
     */
    private void onBoardClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // A tap on the board does not share by itself: copy-link goes to callback.copyLink and any
        // other platform to callback.share, which leaves the caller to run the actual share.
        if (snsPlatform.mShowWord.equals("复制链接")) {
            callback.copyLink();
        } else {
            callback.share(share_media);
        }
    }

    /**
     * 分享
     */
    public void share() {
        shareAction.share();
    }

    /**
     * 配置变化时关闭分享面板
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Closes the share board on any configuration change; the new configuration is not
        // inspected.
        shareAction.close();
    }


    /**
     * 处理回调
     */
    public void onActivityResult2(int requestCode, int resultCode, @Nullable Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 释放
     */
    public void release2() {
        UMShareAPI.get(activity).release();
        shareAction.close();
        // After this, init has to run again before any with-method, open2 or share, since they all
        // use the static action.
        shareAction = null;
        callback = null;
        activity = null;
    }

    /**
     * 是否安装
     */
    public boolean isInstalled(SHARE_MEDIA media) {
        return UMShareAPI.get(activity).isInstall(activity, media);
    }
}
