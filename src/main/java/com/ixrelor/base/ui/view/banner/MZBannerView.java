/*
 * A carousel frame: a ViewPager fills the view, and a PageIndicatorView at the bottom center
 * follows it through a page change listener. setPages copies the data and installs a new adapter.
 * The adapter asks the holder creator for one holder per page and forwards taps to
 * pageClickListener. Auto paging is a Runnable on a main-thread Handler that re-posts itself while
 * playing is true and there are at least two pages. start, setPages and window attach remove any
 * pending post before posting again, so at most one post is queued.
 */
package com.ixrelor.base.ui.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixrelor.base.ui.view.banner.holder.BannerHolderCreator;
import com.ixrelor.base.ui.view.banner.holder.BannerViewHolder;
import com.ixrelor.base.ui.view.pagerrecyclerview.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播：ViewPager 显示 setPages 给出的各页（页面视图由 BannerHolderCreator 创建的 holder 生成），
 * 底部居中是页码圆点。start() 后每 {@link #INTERVAL_MILLIS} 毫秒翻到下一页，最后一页之后回到第一页；
 * pause() 停止，离开窗口时暂停、回到窗口时继续。
 */
public class MZBannerView<T> extends FrameLayout {

    public static final long INTERVAL_MILLIS = 3000;

    private final ViewPager viewPager;
    private final PageIndicatorView indicatorView;
    private final List<T> pages = new ArrayList<>();
    private BannerHolderCreator<? extends BannerViewHolder> holderCreator;
    /**
     * Bound to the main looper, so the timer task changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Whether auto paging is wanted. Detaching does not clear it, so reattaching resumes only if
     * start was called and pause was not.
     */
    private boolean playing;
    protected OnPageClickListener pageClickListener;

    private final Runnable nextPageTask = new Runnable() {
        @Override
        public void run() {
            // Returns without re-posting, which ends the chain until restartTimer posts again.
            if (!playing || pages.size() <= 1) {
                return;
            }
            // Wraps past the end: with 4 pages, item 3 goes to 0, scrolling smoothly back to the
            // first page.
            int next = (viewPager.getCurrentItem() + 1) % pages.size();
            viewPager.setCurrentItem(next, true);
            // Re-posting itself is what keeps paging going every INTERVAL_MILLIS.
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorView = new PageIndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A 10 dp gap converted to pixels by density.
        indicatorParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorView, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions are page indexes, so the dot index matches the position
                // directly.
                indicatorView.setSelectedPage(position);
            }
        });
    }

    /**
     * 设置各页数据和页面 holder 的创建方式，回到第一页
     */
    public void setPages(List<T> data, BannerHolderCreator<? extends BannerViewHolder> creator) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        holderCreator = creator;
        // A new adapter, rather than notifyDataSetChanged, makes the pager rebuild every page with
        // the new data and creator.
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0);
        // The indicator is reset to the new page count, with the first dot selected.
        indicatorView.setPageCount(pages.size());
        indicatorView.setSelectedPage(0);
        // A carousel that is already running restarts its delay, so the first new page gets a full
        // interval.
        if (playing) {
            restartTimer();
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * 开始自动翻页
     */
    public void start() {
        playing = true;
        restartTimer();
    }

    /**
     * 停止自动翻页
     */
    public void pause() {
        playing = false;
        handler.removeCallbacks(nextPageTask);
    }

    private void restartTimer() {
        handler.removeCallbacks(nextPageTask);
        // Zero or one page never schedules a flip.
        if (playing && pages.size() > 1) {
            handler.postDelayed(nextPageTask, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // restartTimer checks playing, so attaching alone never starts paging.
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post once the view leaves the window. playing is kept, so attaching
        // again resumes paging.
        handler.removeCallbacks(nextPageTask);
        super.onDetachedFromWindow();
    }

    /**
     * 页面点击（Banner 使用），position 为页序号
     */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder is made for every page instantiated. The cast to a T holder is
            // unchecked, so the creator's holder type must accept this banner's data type.
            BannerViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.bindData(container.getContext(), position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        // position is fixed per page view when it is created, so the callback gets
                        // that page's index.
                        pageClickListener.onPageClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
