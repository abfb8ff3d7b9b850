/*
 * Stand-in for the class of the same name in youth Banner. This is not the library's code: it was
 * written from the app's own calls (ImageLoaderUtil extends it) and keeps only what they use.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (path is a URL, file path or resource, whatever the subclass accepts)
 * into the given view.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
