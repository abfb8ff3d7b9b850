/*
 * Stand-in for the Umeng share SDK class of the same name. This is not the vendor's code: it was
 * written from the app's own calls, keeps only the members the app uses, and does no network work.
 * The image source is only held; nothing is loaded, compressed or uploaded.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    /**
     * How a thumbnail would be compressed.
     */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }
}
