/*
 * Hosts a three-page pager of NewsFrag, StrategyFrag and QuickNewsFrag under a segmented tab bar,
 * with a search button in the title bar. initView creates the pager adapter, initData fills it
 * with tab titles and three fresh child fragments, and initListener wires tab taps to the pager.
 * currentIndex is the shared page position: tab taps and selectTab write it, initData and
 * selectTab apply it, and onHiddenChanged refreshes that page when the host is shown again.
 */
package com.ixrelor.news.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.interfaces.TradeView;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;
import com.ixrelor.base.ui.view.slidingtab.listener.OnTabSelectListener;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 知识库+攻略
 */
public class LibStrategyFrag extends BaseFrag implements TradeView {
    /**
     * Created in initView and filled in initData, so it is null until the view exists; selectTab
     * checks for that before moving pages.
     */
    private TabPagerAdapter pagerAdapter;
    private List<BaseFrag> frags;
    /**
     * Page to show, 0 to 2. selectTab may set it before the views exist; initData then applies it
     * and resets any out-of-range value to 0.
     */
    private int currentIndex = 0;
    @BindView(R2.id.titleView)
    RelativeLayout titleView;
    @BindView(R2.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R2.id.iv_search)
    ImageView iv_search;
    @BindView(R2.id.viewPager)
    CustomViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_lib_stategy;
    }

    @Override
    protected void initView() {
         pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Top padding equal to the status bar height keeps the title bar below it; bottom padding
        // is 10dp converted to pixels.
        titleView.setPadding(0, ScreenUtils.getInstance().getStatusBarHeight(), 0, ScreenUtils.getInstance().dpToPx(10.0F));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refreshes only the tab last recorded in currentIndex; tapping a tab or selectTab
            // updates that field.
            BaseFrag frag = (BaseFrag) pagerAdapter.getItem(currentIndex);
            if (frag != null) {
                frag.onRefresh();
            }
        }
    }

    @Override
    protected void initData() {
        String[] strings = getResources().getStringArray(AppResources.ArrayRes.strategy_tab_array);
        segmentTabLayout.setTabData(strings);

        if (frags == null) {
            frags = new ArrayList<>();
        }
        // Cleared so a repeated initData rebuilds exactly three pages instead of appending more.
        frags.clear();
        //头条新闻
        frags.add(new NewsFrag());
        //攻略
        frags.add(new StrategyFrag());
        //快讯
        frags.add(new QuickNewsFrag());
        // Titles from the string array and pages are matched by index, so the array order must
        // follow the three adds above.
        pagerAdapter.setData(Arrays.asList(strings), frags);
        if (currentIndex < 0 || currentIndex >= frags.size()) {
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
        segmentTabLayout.setCurrentTab(currentIndex);
        // With swiping off, the page changes through the tab listener or selectTab, and both also
        // record currentIndex for onHiddenChanged.
        viewPager.setCanScroll(false);
    }

    @Override
    protected void initListener() {
        iv_search.setOnClickListener(this::onSearchClick);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentIndex = position;
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Maps the shown page to the search_index sent to the search route: page 0 gives 2, page 1
     * gives 3, page 2 gives 4, anything else gives 0. The search text starts empty.
     */
    private void onSearchClick(View view) {
        int type;
        switch (viewPager.getCurrentItem()) {
            case 0: //头条新闻
                type = 2;
                break;
            case 1: //攻略
                type = 3;
                break;
            case 2: //快讯
                type = 4;
                break;
            default:
                type = 0;
                break;
        }
        buildRoute("/ixrelor/search")
                .withString("editText_search", "")
                .withInt("search_index", type)
                .navigation(activity, navigationCallback);
    }

    @Override
    public void onSymbolChanged(String symbol) {

    }

    @Override
    public void selectTab(int index) {
        if (index < 0 || index >= 3) {
            return;
        }
        // Before initView the index is only stored; initData later moves both the pager and the
        // tab bar to it.
        if (viewPager == null || pagerAdapter == null) {
            currentIndex = index;
            return;
        }
        currentIndex = index;
        viewPager.setCurrentItem(index);
        segmentTabLayout.setCurrentTab(index);
    }
}
