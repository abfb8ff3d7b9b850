/*
 * Shows a swipeable first-run guide of four fixed images and, from the last page, leads into the
 * main screen. initViews fills guideImages and hands them to the banner along with a holder
 * factory. initEvents then ties page changes to the visibility of the use-now button, whose click
 * stores false for the show-guide setting, routes to /ixrelor/main and finishes this activity.
 * onResume and onPause start and pause the banner's paging.
 */
package com.cn.norrilor.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cn.norrilor.AppResources;
import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.banner.MZBannerView;
import com.ixrelor.base.ui.view.banner.holder.BannerViewHolder;
import com.ixrelor.base.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ixrelor/guide")
public class GuideActivity extends BaseAct {

    @BindView(AppResources.id.banner)
    MZBannerView banner;
    @BindView(AppResources.id.use_now)
    ImageView useNow;
    /**
     * Holds drawable resource ids, one per guide page; its size drives the last-page check in
     * onPageSelected.
     */
    List<Integer> guideImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return AppResources.layout.act_guide;
    }

    /**
     * Stores false for the show-guide setting, routes to the main screen and finishes this
     * activity so it does not stay on the back stack.
     */
    private void getLastPrice() {
        AppSettings.getInstance().setShowGuide(false);
        buildRoute("/ixrelor/main")
                .navigation(this, navigationCallback);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        // clear() keeps repeated initViews calls from appending duplicate pages; after this block
        // the list has exactly four entries.
        if(guideImages==null){
            guideImages = new ArrayList<>();
        }
        guideImages.clear();
        guideImages.add(AppResources.mipmap.ic_guide_1);
        guideImages.add(AppResources.mipmap.ic_guide_2);
        guideImages.add(AppResources.mipmap.ic_guide_3);
        guideImages.add(AppResources.mipmap.ic_guide_4);

        banner.setIndicatorVisible(true);
        // Each page gets a fresh BannerHolder from this factory; its Integer type matches the
        // resource ids in guideImages.
        banner.setPages(guideImages, () -> {
            return new BannerHolder();
        });


    }

    /**
     * The holder keeps the ImageView it inflates in createView, so bindData only has something to
     * load into after createView has run for that holder.
     */
    private static class BannerHolder implements BannerViewHolder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View root = LayoutInflater.from(context).inflate(AppResources.layout.item_banner, null, false);
            imageView = root.findViewById(AppResources.id.remote_item_image);
            return root;
        }

        @Override
        public void bindData(Context context, int position, Integer data) {
            // Skips loading when createView has not yet set the image view.
            if (imageView != null) {
                ImageLoaderUtil.loadDrawable(data, data, imageView);
            }
        }
    }

    @Override
    protected void initEvents() {
        // Only onPageSelected acts: with four images, selecting index 3 shows the button and
        // indexes 0 to 2 hide it.
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // the start button only shows on the last guide page
                if (i == guideImages.size() - 1) {
                    useNow.setVisibility(View.VISIBLE);
                } else {
                    useNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        useNow.setOnClickListener(this::onUseNowClick);
    }

    private void onUseNowClick(View view) {
        // Refreshes nothing unless the clicked view is the use-now button.
        if (view == useNow) {
            getLastPrice();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null-checked before use; starting here and pausing in onPause limits banner paging to
        // while the activity is in the foreground.
        if (banner != null)
            banner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null)
            banner.pause();
    }
}
