/*
 * Wraps Glide image loading behind static helpers and also acts as the banner library's
 * ImageLoader through a lazily created singleton. URL loads branch on a ".gif" suffix to GIF
 * decoding; other URLs go through the four-argument load, which applies the placeholder, the error
 * image and resource disk caching. clearCache empties Glide's disk and memory caches, then calls
 * back.
 */
package com.ixrelor.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.rx.RxSchedulers;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;

public class ImageLoaderUtil extends ImageLoader {
    public static ImageLoaderUtil imageLoaderUtil;
    /**
     * RoundedCorners takes its radius in pixels, so 6 and 12 are pixel values.
     */
    public static RoundedCorners roundedCorners = new RoundedCorners(6);  //用于圆角图片
    public static RoundedCorners roundedCorners12 = new RoundedCorners(12);  //用于圆角图片

    public static RequestOptions requestOptions = RequestOptions.centerCropTransform();
    public static RequestOptions circleRequestOptions = RequestOptions.circleCropTransform(); //用于圆形图片

    public static void load(String path, ImageView imageView) {

        load(path, 0, imageView);

    }

    public static void load(String path, int holderResource, ImageView imageView) {
        // An empty or null path returns without touching the view, so no placeholder is applied
        // either.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The suffix test is case-sensitive, so ".GIF", or a URL with a query string after ".gif",
        // takes the static-image branch.
        if (path.endsWith(".gif")) {
            loadAsGif(path, holderResource, imageView);
        } else {
            load(path, holderResource, requestOptions.transform(new CenterCrop()), imageView);
        }
    }

    public static void loadAsGif(String path, int holderResource, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Glide.with(AppContext.getContext())
                .asGif()
                .load(path)
                .apply(requestOptions
                        .placeholder(holderResource) //占位符
                        .error(holderResource)  //失败
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)   //设置缓存策略
                        .skipMemoryCache(false)
                ).into(imageView);

    }

    public static void loadDrawableAsGif(int drawable, int holderResource, ImageView imageView) {
        Glide.with(AppContext.getContext())
                .asGif()
                .load(drawable)
                .apply(requestOptions
                        .placeholder(holderResource) //占位符
                        .error(holderResource)  //失败
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)   //设置缓存策略
                        .skipMemoryCache(false)
                ).into(imageView);
    }

    public static void loadDrawable(int drawable, int holderResource, ImageView imageView) {
        Glide.with(AppContext.getContext())
                .load(drawable)
                .apply(requestOptions
                        .placeholder(holderResource) //占位符
                        .error(holderResource)  //失败
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)   //设置缓存策略
                        .skipMemoryCache(false)
                ).into(imageView);
    }

    public static void load(String path, RequestOptions requestOptions, ImageView imageView) {
        load(path, 0, requestOptions, imageView);
    }

    public static void load(String path, int holderResource, RequestOptions requestOptions, ImageView imageView) {
        // The drawable helpers have no such guard and hand their arguments straight to Glide.
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }

        Glide.with(AppContext.getContext()).load(path)
                .apply(requestOptions
                        .placeholder(holderResource) //占位符
                        .error(holderResource)  //失败
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)   //设置缓存策略
                        .skipMemoryCache(false)
                ).into(imageView);
    }

    //清除缓存用到
    public interface CacheClearCallback {
        void clearFinish();
    }

    public static void clearCache(@NonNull CacheClearCallback callback) {
        // Observable.just(1) only starts the chain: the disk clear runs in map and its result is
        // ignored. Glide requires clearDiskCache off the main thread and clearMemory on it, so
        // this split relies on ioToMain placing map and subscribe on those threads.
        RxSchedulers.ioToMain(Observable.just(1).map(integer -> clearDiskCache(integer)))
                .subscribe(result -> clearMemoryAndNotify(callback, result));
    }

    /**
     * Takes and returns a dummy value only so it fits as the map function.
     */
    private static Object clearDiskCache(Integer integer) throws Exception {
        Glide.get(AppContext.getContext()).clearDiskCache();
        return 1;
    }

    private static void clearMemoryAndNotify(CacheClearCallback callback, Object result) throws Exception {
        Glide.get(AppContext.getContext()).clearMemory();
        // clearFinish runs only after the disk clear has succeeded and memory has been cleared.
        callback.clearFinish();
    }

    private ImageLoaderUtil() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any non-null object is accepted, and its toString() becomes the path; for example, an
        // Integer 5 is loaded as "5".
        if (path != null && !TextUtils.isEmpty(path.toString())) {
            load(path.toString(), imageView);
        }
    }

    public static ImageLoaderUtil getInstance() {
        if (imageLoaderUtil == null) {
            synchronized (ImageLoaderUtil.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (imageLoaderUtil == null) {
                    imageLoaderUtil = new ImageLoaderUtil();
                }
            }
        }
        return imageLoaderUtil;
    }
}
