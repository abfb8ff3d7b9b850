package com.ixrelor.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.k;
import com.bumptech.glide.request.RequestOptions;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.rx.RxSchedulers;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;

/**
 * Static Glide helpers, also handed to the banner as its ImageLoader through getInstance().
 */
public class ImageLoaderUtil extends ImageLoader {
    public static ImageLoaderUtil imageLoaderUtil;
    public static RoundedCorners roundedCorners = new RoundedCorners(6);  //用于圆角图片
    public static RoundedCorners roundedCorners12 = new RoundedCorners(12);  //用于圆角图片

    public static RequestOptions requestOptions = RequestOptions.c();
    public static RequestOptions circleRequestOptions = RequestOptions.d(); //用于圆形图片

    public static void load(String path, ImageView imageView) {

        load(path, 0, imageView);

    }

    /**
     * A null or empty path returns without touching the view. Only a lowercase .gif ending goes to
     * the GIF loader. holderResource 0 is passed on as both placeholder and error resource.
     */
    public static void load(String path, int holderResource, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.endsWith(".gif")) {
            loadAsGif(path, holderResource, imageView);
        } else {
            load(path, holderResource, requestOptions.a(new k()), imageView);
        }
    }

    /**
     * Like load, an empty path starts no request.
     */
    public static void loadAsGif(String path, int holderResource, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Glide.c(AppContext.getContext())
                .k()
                .b(path)
                .a(requestOptions
                        .a(holderResource) //占位符
                        .c(holderResource)  //失败
                        .a(DiskCacheStrategy.d)   //设置缓存策略
                        .d(false)
                ).a(imageView);

    }

    /**
     * drawable is a resource id, so there is no path check.
     */
    public static void loadDrawableAsGif(int drawable, int holderResource, ImageView imageView) {
        Glide.c(AppContext.getContext())
                .k()
                .b(drawable)
                .a(requestOptions
                        .a(holderResource) //占位符
                        .c(holderResource)  //失败
                        .a(DiskCacheStrategy.d)   //设置缓存策略
                        .d(false)
                ).a(imageView);
    }

    public static void loadDrawable(int drawable, int holderResource, ImageView imageView) {
        Glide.c(AppContext.getContext())
                .b(drawable)
                .a(requestOptions
                        .a(holderResource) //占位符
                        .c(holderResource)  //失败
                        .a(DiskCacheStrategy.d)   //设置缓存策略
                        .d(false)
                ).a(imageView);
    }

    public static void load(String path, RequestOptions requestOptions, ImageView imageView) {
        load(path, 0, requestOptions, imageView);
    }

    /**
     * Returns early on an empty path or a null view, so the view keeps whatever it showed before.
     */
    public static void load(String path, int holderResource, RequestOptions requestOptions, ImageView imageView) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }

        Glide.c(AppContext.getContext()).b(path)
                .a(requestOptions
                        .a(holderResource) //占位符
                        .c(holderResource)  //失败
                        .a(DiskCacheStrategy.d)   //设置缓存策略
                        .d(false)
                ).a(imageView);
    }

    //清除缓存用到
    public interface CacheClearCallback {
        void clearFinish();
    }

    /**
     * just(1) emits one item, so clearFinish runs at most once and only after clearDiskCache has
     * returned.
     */
    public static void clearCache(@NonNull CacheClearCallback callback) {
        RxSchedulers.ioToMain(Observable.just(1).map(integer -> clearDiskCache(integer)))
                .subscribe(result -> clearMemoryAndNotify(callback, result));
    }

    private static Object clearDiskCache(Integer integer) throws Exception {
        Glide.b(AppContext.getContext()).h();
        return 1;
    }

    private static void clearMemoryAndNotify(CacheClearCallback callback, Object result) throws Exception {
        Glide.b(AppContext.getContext()).g();
        callback.clearFinish();
    }

    private ImageLoaderUtil() {
    }

    /**
     * context is not used; Glide is always started from AppContext. Any path whose toString is
     * non-empty goes through load.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path != null && !TextUtils.isEmpty(path.toString())) {
            load(path.toString(), imageView);
        }
    }

    /**
     * Creates the single instance on first use. The private constructor prevents other instances.
     */
    public static ImageLoaderUtil getInstance() {
        if (imageLoaderUtil == null) {
            synchronized (ImageLoaderUtil.class) {
                if (imageLoaderUtil == null) {
                    imageLoaderUtil = new ImageLoaderUtil();
                }
            }
        }
        return imageLoaderUtil;
    }
}
