/*
 * An image carousel on top of MZBannerView. setImages turns the url list into pages, each a
 * full-size, center-cropped ImageView loaded from its url, and then starts auto paging.
 */
package com.ixrelor.base.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelor.base.ui.view.banner.holder.BannerHolderCreator;
import com.ixrelor.base.ui.view.banner.holder.BannerViewHolder;
import com.ixrelor.base.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 图片轮播：setImages 给出图片地址，每页一张铺满的图（由 ImageLoaderUtil 加载），设置后即自动翻页。
 */
public class Banner extends MZBannerView<String> {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<String> imageUrls) {
        // The creator returns a new ImageHolder for every page, so each holder's imageView field
        // belongs to exactly one page.
        setPages(imageUrls, new BannerHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createViewHolder() {
                return new ImageHolder();
            }
        });
        // start() restarts the timer, so each call to setImages pages through the new list from a
        // fresh interval.
        start();
    }

    /**
     * 点击某页时回调 onPageClick(页序号)
     */
    public void setOnBannerClick(OnPageClickListener listener) {
        // Sets the protected field that MZBannerView's page click handler reads when a page view
        // is tapped.
        this.pageClickListener = listener;
    }

    private static class ImageHolder implements BannerViewHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void bindData(Context context, int position, String url) {
            // imageView is already set here, because MZBannerView calls bindData right after
            // createView on the same holder.
            ImageLoaderUtil.getInstance().displayImage(context, url, imageView);
        }
    }
}
