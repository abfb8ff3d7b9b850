/*
 * Hosts a two-tab trading screen: live trading first, demo trading second. createFragments picks
 * each tab's page from the client and account state, and account events on the EventBus rebuild
 * the pages. The tab strip, the pager and the header background are kept in step through the
 * shared currentIndex. forwardRequest hands a route, after a short delay, to the current page if
 * that page is a TradeView.
 */
package com.cn.norrilor.ui.frag;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cn.norrilor.AppResources;
import com.cn.norrilor.R2;
import com.ixrelor.account.UserManager;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.callback.TradeView;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.listener.TabRouteListener;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;
import com.ixrelor.base.ui.view.slidingtab.tab.OnTabSelectListener;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.ui.frag.DemoTradeFrag;
import com.ixrelor.demotrade.ui.frag.DemoTradeNotLoginFrag;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.ui.frag.LiveFutuTradeFragment;
import com.ixrelor.trade.ui.frag.LiveFutureNoLoginFrag;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeFragment extends BaseFrag implements TabRouteListener {
    @BindView(R2.id.sliding_tab_strip)
    SegmentTabLayout slidingTabStrip;
    @BindView(R2.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R2.id.rl_top_title)
    RelativeLayout rlTopTitle;
    /**
     * Order must match createFragments: the live-trade page first, the demo page second.
     */
    private String[] tabTitles = new String[]{"黄金", "模拟"};
    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the selected page, written by selectTab and the pager listener and read by
     * updateTopBackground and forwardToCurrentFragment.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return AppResources.layout.frag_main_trade;
    }

    @Override
    protected void initView() {
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        }
        mViewPager.setAdapter(pagerAdapter);
        // The adapter is set on the pager before it gets data, then the tab strip receives the
        // same titles and both move to currentIndex.
        pagerAdapter.setData(Arrays.asList(tabTitles), createFragments());
        slidingTabStrip.setTabData(tabTitles);
        mViewPager.setCurrentItem(currentIndex);
        slidingTabStrip.setCurrentTab(currentIndex);
        updateTopBackground();

        rlTopTitle.setPadding(0, ScreenUtils.getInstance().getStatusBarHeight(), 0, 0);
    }

    /**
     * The live tab gets the logged-in trade page only when TradeClientManager has client info. The
     * demo tab gets DemoTradeFrag only for a logged-in user with a bound demo account, and the
     * not-logged-in page otherwise. onEvent calls this again so pages follow account changes.
     */
    private List<BaseFrag> createFragments() {
        List<BaseFrag>baseFrags = new ArrayList<>();
        if (TradeClientManager.getInstance().hasClientInfo()) {
            baseFrags.add(new LiveFutuTradeFragment());
        } else {
            baseFrags.add(new LiveFutureNoLoginFrag());
        }
        if (UserManager.getInstance().isLoggedOut()) {
            baseFrags.add(new DemoTradeNotLoginFrag());
        } else if (DemoAccountManager.getInstance().hasBindAccount()) {
            baseFrags.add(new DemoTradeFrag());
        } else {
            baseFrags.add(new DemoTradeNotLoginFrag());
        }
        return baseFrags;
    }

    @Override
    protected void initData() {
        // Swiping is off, so pages change only through the tab strip, selectTab or events.
        mViewPager.setCanScroll(false);
    }

    /**
     * The background depends on tab and state: tab 0 on whether client info exists, any other tab
     * on whether the user is logged out.
     */
    private void updateTopBackground() {
        if (currentIndex == 0) {
            if (TradeClientManager.getInstance().hasClientInfo()) {
                rlTopTitle.setBackgroundResource(AppResources.mipmap.ic_future_trade_login_bg);
            } else {
                rlTopTitle.setBackgroundResource(AppResources.mipmap.ic_tdtrade_no_login_bg);
            }
        } else {
            if (UserManager.getInstance().isLoggedOut()) {
                rlTopTitle.setBackgroundResource(AppResources.mipmap.ic_demotrade_notlogin_bg);
            } else {
                rlTopTitle.setBackgroundResource(AppResources.mipmap.ic_demotrade_login_bg);
            }
        }
    }

    @Override
    public void selectTab(int position) {
        // Calls before the view and adapter exist are ignored, and currentIndex stays unchanged.
        if (mViewPager == null || pagerAdapter == null) {
            return;
        }
        currentIndex = position;
        slidingTabStrip.setCurrentTab(currentIndex);
        mViewPager.setCurrentItem(currentIndex);
        updateTopBackground();
    }

    @Override
    public void forwardRequest(String routeUrl) {
        // The route is handed over after 100 ms through RxSchedulers.ioToMain; currentIndex is
        // read only then, so a selectTab made just before is already reflected.
        RxSchedulers.ioToMain(Observable.just("").delay(100, TimeUnit.MILLISECONDS))
                .subscribe(o -> forwardToCurrentFragment(routeUrl, o));
    }

    /**
     * Empty routes and pages that are not attached are dropped, and only TradeView pages receive
     * the route.
     */
    private void forwardToCurrentFragment(String routeUrl, Object o) throws Exception {
        if (TextUtils.isEmpty(routeUrl)) {
            return;
        }
        Fragment fragment = pagerAdapter.getFragment(currentIndex);
        if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
            return;
        }
        if (fragment instanceof TradeView) {
            ((TradeView) fragment).handleAction(routeUrl);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Code 1002 clears the demo account binding and trade client before rebuilding pages. Codes
     * 1000, 100000 and 100001 rebuild pages without clearing, and 100006 only moves the pager to
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage event) {
        if (1002 == event.getCode()) {
            DemoAccountManager.getInstance().clearBindAccount();
            TradeClientManager.getInstance().clear();
            if (pagerAdapter != null) {
                pagerAdapter.setFragments(createFragments());
            }
            updateTopBackground();
        } else if (1000 == event.getCode() || 100000 == event.getCode()
            || 100001 == event.getCode()) {
            if (pagerAdapter != null) {
                pagerAdapter.setFragments(createFragments());
            }
            updateTopBackground();
        } else if (100006 == event.getCode()) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void initListener() {
        // Syncs currentIndex, the header and the tab strip on every page change, including changes
        // started from the tab strip.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateTopBackground();
                slidingTabStrip.setCurrentTab(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        slidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps only move the pager; onPageSelected then updates currentIndex and the
                // header.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
