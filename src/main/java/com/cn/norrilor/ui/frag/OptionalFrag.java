/*
 * Drives the watchlist screen. It has a search header with a rotating hot-word marquee, a
 * horizontal strip of ad entries with a seek bar as its scroll indicator, and a three-tab pager of
 * quote pages. initView sets up the widgets and initData asks the presenter for ads through
 * requestData. The presenter answers through the HomeView callbacks: showAds fills the strip,
 * showHotWords feeds the marquee, and showLoading builds the pager pages and then starts the
 * presenter. Sticky EventBus events later reload ads or refresh the presenter's view, and taps
 * navigate through buildRoute.
 */
package com.cn.norrilor.ui.frag;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.norrilor.AppConfig;
import com.cn.norrilor.AppResources;
import com.cn.norrilor.R2;
import com.cn.norrilor.adapter.OptionalTopAdapter;
import com.cn.norrilor.presenter.OptionalPresenter;
import com.cn.norrilor.mvp.view.HomeView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.ixrelor.account.UserManager;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.callback.FragmentVisibleCallback;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.hq.bean.TipsBean;
import com.ixrelor.hq.model.QuoteRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选页
 *
 */
public class OptionalFrag extends BaseFrag<OptionalPresenter, QuoteRepository> implements HomeView {

    @BindView(R2.id.search_img)
    ImageView searchImg;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R2.id.optional_enter_recyclerView)
    RecyclerView optionalEnterRecyclerView;
    @BindView(R2.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.customViewPager)
    CustomViewPager customViewPager;
    @BindView(R2.id.optional_msg)
    ImageView optionalMsg;
    @BindView(R2.id.optional_cancel)
    TextView optionalCancel;
    @BindView(R2.id.add_optional)
    ImageView addOptional;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R2.id.tips_marqueeView)
    MarqueeView tipsMarqueeView;
    @BindView(R2.id.ll_tips)
    LinearLayout llTips;
    @BindView(R2.id.optional_customer_service)
    ImageView customerService;
    @BindView(R2.id.iv_marquee_close)
    ImageView ivMarqueeClose;
    @BindView(R2.id.ic_marquee)
    ImageView ivMarquee;
    @BindView(R2.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Created once, in initView or showLoading, whichever runs first, and reused afterwards so its
     * pages are replaced rather than the adapter rebuilt.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * Quote pages in tab order; showLoading clears and refills the same list, and its index
     * matches customViewPager's current item.
     */
    private List<BaseFrag> pageFragments;
    private OptionalTopAdapter optionalAdapter;
    /**
     * Last list given to showAds; the scroll listener sizes the seek bar thumb from it, and
     * onHiddenChanged refetches ads while it is null or empty.
     */
    private List<GlobalAdsInfo> adsInfos;
    private List<TipsBean> tipsList;

    @Override
    protected int getLayoutId() {
        return AppResources.layout.frag_ixrelor_optional;
    }

    @Override
    protected void initView() {
        // Search starts in display mode: the edit box and cancel button are hidden and the
        // hot-word marquee shows in their place.
        etSearch.setVisibility(View.GONE);
        marqueeView.setVisibility(View.VISIBLE);
        optionalCancel.setVisibility(View.GONE);

        // With no padding and no thumb offset, the thumb travels the whole bar, so its position
        // maps straight onto the strip's scroll offset.
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        optionalEnterRecyclerView.setLayoutManager(linearLayoutManager);
        optionalAdapter = new OptionalTopAdapter();
        optionalEnterRecyclerView.setAdapter(optionalAdapter);

        // Built only when absent, so a repeated initView keeps the existing adapter; the tab
        // layout is attached to the pager here, once.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
            customViewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(customViewPager);
        }
        ImageLoaderUtil.loadDrawableAsGif(AppResources.mipmap.ic_maruqee, AppResources.mipmap.ic_maruqee, ivMarquee);
        // Top padding puts the search row below the status bar plus 5 dp, and bottom padding is 10
        // dp.
        rlSearch.setPadding(0, ScreenUtils.getInstance().getStatusBarHeight() + ScreenUtils.getInstance().dpToPx(5.0F), 0, ScreenUtils.getInstance().dpToPx(10.0F));
    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Reload entry point, also reached from onEvent through initData and from onHiddenChanged;
     * results come back through showAds.
     */
    public void requestData() {
        presenter.loadAds();
    }

    @Override
    protected void initListener() {
        ivMarqueeClose.setOnClickListener(this::onViewClick);
        customerService.setVisibility(View.GONE);
        customerService.setOnClickListener(this::onViewClick);
        optionalMsg.setOnClickListener(this::onViewClick);
        marqueeView.setOnItemClickListener(this::onMarqueeItemClick);
        tipsMarqueeView.setOnItemClickListener(this::onTipsItemClick);
        optionalCancel.setOnClickListener(this::onViewClick);
        addOptional.setOnClickListener(this::onViewClick);

        optionalEnterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Thumb width is 55 dp divided by the number of five-item pages, rounded up: 12
                // ads give 12/5 = 2 plus 1 for the remainder, so 3 pages and a thumb 55/3 dp wide.
                // The bar's max is scroll range minus visible extent, e.g. 2000 − 1000 = 1000, and
                // progress is the current offset, so an offset of 400 puts the thumb 40% along.
                super.onScrolled(recyclerView, dx, dy);
                int mHorizontalOffset = optionalEnterRecyclerView.computeHorizontalScrollExtent();//横向布局的可见宽度
                int mHScrollRange = optionalEnterRecyclerView.computeHorizontalScrollRange();//横向布局的最大横向滑动范围
                int offset = optionalEnterRecyclerView.computeHorizontalScrollOffset();//横向布局的当前位置

                //设置slider长度
                if (adsInfos != null && !adsInfos.isEmpty()) {
                    ((GradientDrawable) seekBar.getThumb()).setSize(ScreenUtils.getInstance().dpToPx(55.0F)
                            / (adsInfos.size() / 5 + (adsInfos.size() % 5 > 0 ? 1 : 0)), 5);
                }
                //根据偏移量计算移动距离与总范围的百分百
                seekBar.setMax(mHScrollRange - mHorizontalOffset);
                // A callback with no horizontal movement resets the thumb to the start, while a
                // drag either way just copies the current offset.
                if (dx == 0.0) {//静止状态
                    seekBar.setProgress(0);
                } else if (dx > 0) {//右滑
                    seekBar.setProgress(offset);
                } else if (dx < 0) {//左滑
                    seekBar.setProgress(offset);
                }
            }
        });

        // Taps on strip items arrive at onBannerClick with the item object and its position.
        optionalAdapter.setListener(this::onBannerClick);
    }

    /**
     * Opens search prefilled with the tapped hot word, on search tab index 0.
     */
    private void onMarqueeItemClick(int position, TextView textView) {
        buildRoute("/ixrelor/search")
                .withString("editText_search", textView.getText().toString())
                .withInt("search_index", 0)
                .navigation(activity, navigationCallback);
    }

    /**
     * The tip's jump info is parsed as a URI and used directly as the route.
     */
    private void onTipsItemClick(int position, TextView textView) {
        String url = tipsList.get(position).getJumpinfo();
        buildRoute(Uri.parse(url))
                .navigation(activity, navigationCallback);
    }

    /**
     * A null item or one with empty jump info is ignored, so no empty route is built.
     */
    private void onBannerClick(Object o, int pos) {
        if (o != null && !TextUtils.isEmpty(((GlobalAdsInfo) o).getJumpinfo())) {
            GlobalAdsInfo ads = (GlobalAdsInfo) o;
            String routeUrl = ads.getJumpinfo();
            buildRoute(Uri.parse(routeUrl))
                    .navigation(activity, navigationCallback);
        }
    }

    /**
     * Header buttons share this one listener, so the target is picked by view identity.
     */
    private void onViewClick(View v) {
        if (v == optionalMsg) {
            buildRoute("/account/message").navigation(activity, navigationCallback);
        } else if (v == addOptional) {
            buildRoute("/hq/optional/edit")
                    .withInt("page_index", 0)
                    .navigation(getActivity(), navigationCallback);
        } else if (v == customerService) {
            // A missing agreement and an empty customer-service address both end in a toast with
            // no navigation.
            if (UserManager.getInstance().getAgreement() == null ||
                    TextUtils.isEmpty(UserManager.getInstance().getAgreement().getContact_customer_service())) {
                showToast("地址为空");
                return;
            }
            buildRoute("/ixrelor/h5")
                    .withString("url", UserManager.getInstance().getAgreement().getContact_customer_service())
                    .navigation(activity, navigationCallback);
        } else if (v == ivMarqueeClose) {
            // Closing the tips bar also clears the global AppConfig.enabled flag, so the choice
            // outlives this fragment.
            llTips.setVisibility(View.GONE);
            AppConfig.enabled = false;
        }
    }

    @Override
    public void showHotWords(List<String> words) {
        // Null or empty lists leave the marquee with what it already shows.
        if (words == null || words.isEmpty()) {
            return;
        }
        if (marqueeView != null) {
            marqueeView.startWithList(words);
        }
    }

    private void setTipsVisibility(int visibility) {
        if (llTips != null) {
            llTips.setVisibility(visibility);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flipping stops while paused; onResume restarts it only when the presenter has menu
        // names.
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && presenter.getMenuNames() != null && !presenter.getMenuNames().isEmpty()) {
            if (marqueeView != null) {
                marqueeView.startFlipping();
            }
        }
    }

    @Override
    public void showAds(List<GlobalAdsInfo> list) {
        // The seek bar indicator appears only with more than five ads, that is more than one page
        // of five; with five or fewer it is gone.
        if (list != null && list.size() > 5) {
            setViewVisibility(seekBar, View.VISIBLE);
        } else {
            setViewVisibility(seekBar, View.GONE);
        }
        // Stored before the adapter update so the next scroll callback sizes the thumb from the
        // new count.
        adsInfos = list;
        if (optionalAdapter != null) {
            optionalAdapter.setItems(list);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void showNewTips(List<TipsBean> list) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void showTips(List<TipsBean> list) {

    }

    /**
     * Builds the pager: three pages from presenter.createFragment with 0, -2 and -1, in the same
     * order as the three titles. It then asks the presenter for menu names and starts it.
     */
    @Override
    public void showLoading() {
        try {
            if (pageFragments == null) {
                pageFragments = new ArrayList<>();
            }
            List<String> titles = new ArrayList<>();
            titles.add("全部");
            titles.add("内盘");
            titles.add("外盘");
            // Clearing first keeps exactly three pages when this runs again.
            pageFragments.clear();
            pageFragments.add(presenter.createFragment(0));
            pageFragments.add(presenter.createFragment(-2));
            pageFragments.add(presenter.createFragment(-1));
            if (pagerAdapter == null) {
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            }
            pagerAdapter.setData(titles, pageFragments);

            if (tabLayout != null) {
                tabLayout.notifyDataSetChanged();
            }

            if (customViewPager != null) {
                // The limit equals the page count, so all three pages stay alive across tab
                // switches.
                customViewPager.setOffscreenPageLimit(pageFragments.size());
            }

            if (presenter != null) {
                presenter.loadMenuNames();
            }

            if (presenter != null) {
                presenter.onStart();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only asks the presenter to refresh its view.
     */
    @Override
    public void hideLoading2() {
        if (presenter != null) {
            presenter.refreshView();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Sticky delivery on the main thread means an event posted before registration is still
     * handled. Codes 1000 and 1002 reload ads, 10000 and 10001 only refresh the presenter's view,
     * and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage event) {
        if (1000 == event.getCode() || 1002 == event.getCode()) {
            initData();
            return;
        }
        if (10001 == event.getCode() || 10000 == event.getCode()) {
            presenter.refreshView();
            return;
        }
    }

    /**
     * Forwards visibility to the page now shown, if that page implements FragmentVisibleCallback.
     */
    @Override
    public void onFragmentVisible() {
        if (pageFragments != null && pageFragments.get(customViewPager.getCurrentItem()) instanceof FragmentVisibleCallback) {
            ((FragmentVisibleCallback) pageFragments.get(customViewPager.getCurrentItem())).onFragmentVisible();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When shown again, ads are refetched only if none are loaded, and the current page is
        // always asked to refresh.
        if (!hidden) {
            if (adsInfos == null || adsInfos.isEmpty()) {
                requestData();
            }
            if (pageFragments != null && pageFragments.get(customViewPager.getCurrentItem()) instanceof BaseFrag) {
                pageFragments.get(customViewPager.getCurrentItem()).onRefresh();
            }
        }
    }

}
