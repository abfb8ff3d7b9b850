/*
 * Shows the image paths or urls passed in the launching intent as swipeable pages, with the title
 * reading position over total. initData installs the pager adapter, and initViews then fills the
 * shared images list from the extras. initViews calls getAdapter() on the pager, so it needs
 * initData to have run first. The adapter reads the same list for its page count and content. Each
 * page change calls showPosition, and the title bar's left icon closes the screen.
 */
package com.ixrelor.base.ui.act;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览: pages through the images of the intent extra "images" (ArrayList of paths/urls),
 * starting at extra "index"; the title shows "current/total".
 */
@Route(path = "/base/image")
public class ImageAct extends BaseAct {
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";

    /**
     * Bound by ImageAct_ViewBinding (ids titleView, viewPager).
     */
    TitleView titleView;
    ViewPager viewPager;

    /**
     * Backing list for ImagePagerAdapter. It is only changed in initViews, and
     * notifyDataSetChanged follows each change so the pager's count stays in step.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return AppResources.layout.base_act_image;
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new ImagePagerAdapter());
    }

    @Override
    protected void initViews() {
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        // Must come after the list is filled. A ViewPager whose adapter count changes without this
        // notification throws when it next lays out.
        viewPager.getAdapter().notifyDataSetChanged();
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // A missing or out-of-range index falls back to the first page. For example, index 5 with
        // 3 images opens on 1/3.
        if (index < 0 || index >= images.size()) {
            index = 0;
        }
        // false skips the scroll animation, so the screen opens directly on the chosen image.
        viewPager.setCurrentItem(index, false);
        showPosition(index);
    }

    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(this::onTitleClick);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private void onTitleClick(int viewType) {
        if (viewType == TitleView.VIEW_LEFT_ICON) {
            finish();
        }
    }

    private void showPosition(int position) {
        // position is 0-based, so the second of four images reads 2/4. An empty list gives an
        // empty title.
        titleView.setTitle(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The pager creates pages only around the visible one, so an image is loaded when its
            // page is created.
            ImageLoaderUtil.load(images.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
