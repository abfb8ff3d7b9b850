/*
 * Hosts the demo-trading screen: an outer pager of per-account summary pages above an inner tabbed
 * pager of order pages for the selected account, all under a pull-to-refresh view. lazyLoad calls
 * c(), which either asks the presenter to bind an account or reuses the one DemoAccountManager
 * already holds. showBindAccount stores the account list, restores the selection from the saved
 * margin id, and fills both pagers through b() and a(). Swiping the outer pager re-runs a() for
 * the new account. A pull, event 100003 or handleAction refreshes the visible child pages through
 * d(). When no trade account exists, a dialog offers to create one.
 */
package com.ixrelor.demotrade.ui.frag;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.callback.TradeView;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.SlidingTabStrip;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.ui.view.pagerrecyclerview.PageIndicatorView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.DemoTradeSettings;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.bean.BindDemoAccountInfo;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.ui.frag.cfd.CFDTradeHistoryFrag;
import com.ixrelor.demotrade.ui.frag.cfd.CFDTradeHoldFrag;
import com.ixrelor.demotrade.ui.frag.cfd.CFDTradePendingFrag;
import com.ixrelor.demotrade.ui.frag.futu.FutuDemoDealFrag;
import com.ixrelor.demotrade.ui.frag.futu.FutuDemoEntustFrag;
import com.ixrelor.demotrade.ui.frag.futu.FutuDemoHoldingFrag;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 模拟盘入口
 */
public class DemoTradeFrag extends BaseLazyFrag<TradeContract.AccountBindPresenter, TradeRepository> implements TradeView, TradeContract.AccountBindView {

    /**
     * Inner pager's adapter, holding the three order tabs of the selected account; rebuilt by a()
     * if it is null.
     */
    private TabPagerAdapter tradePagerAdapter;
    /**
     * Outer pager's adapter, holding one summary page per account in accountList order; rebuilt by
     * b() if it is null.
     */
    private TabPagerAdapter marginPagerAdapter;
    @BindView(R2.id.custom_viewPager)
    CustomViewPager customViewPager; //子账户内层ViewPager

    @BindView(R2.id.margininfo_viewPager)
    CustomViewPager margininfoViewPager; //子账户外层viewpager

    @BindView(R2.id.trade_sliding_tab_strip)
    SlidingTabStrip tradeSlidingTabStrip;
    @BindView(R2.id.ptr_refresh_view)
    PullToRefreshAdapterView ptrRefreshView;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.pageIndicator)
    PageIndicatorView pageIndicatorView;

    /**
     * Also indexes accountList, so a(accountList.get(selectedIndex)) needs it below
     * accountList.size().
     */
    private int selectedIndex = 0; //子账户外层界面被选中的索引

    private List<BindDemoAccountInfo> accountList = null; //子账户列表

    private TipsDialog createAccountDialog = null; //开户对话框

    /**
     * Taken from the bound account info and passed into every child page created by a() and b().
     */
    private long loginId; //登录id

    /**
     * Set to true once a non-empty account list has been applied. Only onDestroy clears it, so
     * lazyLoad() does not bind again while the fragment lives.
     */
    private boolean accountLoaded; //账户信息是否已加载 防止重复绑定账户

    @Override
    public int getLayoutId() {
        return DemoTradeR.layout.frag_demo_trade;
    }

    @Override
    protected void initView() {
        // Refresh starts enabled; the app bar offset listener in initListener toggles it later.
        ptrRefreshView.setCanRefresh(true);
        tradePagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        customViewPager.setAdapter(tradePagerAdapter);
        tradeSlidingTabStrip.fillWidth = true;
        // Binding the strip to the inner pager keeps the tab highlight in step with that pager.
        tradeSlidingTabStrip.setViewPager(customViewPager);
        marginPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        margininfoViewPager.setAdapter(marginPagerAdapter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Account loading runs only until a non-empty list has been applied, so later lazy loads
        // keep the existing pages.
        if (!accountLoaded) {
            c();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the flag cleared, the next lazyLoad fetches and binds the account again.
        accountLoaded = false;
    }

    @Override
    public void handleAction(String tradeProperty) {
        if (TextUtils.isEmpty(tradeProperty)) {
            return;
        }
        if (marginPagerAdapter.getCount() <= 0) {
            return;
        }
        if (null == accountList || accountList.isEmpty()){
            return;
        }
        int tempIndex = -1;
        // The loop has no break, so the last match wins: properties CFD, X, CFD with input CFD
        // leave tempIndex at 2.
        for (int i = 0; i < accountList.size(); i++) {
            if (accountList.get(i).getTradeProperty().equals(tradeProperty)) {
                tempIndex = i;
            }
        }
        // A change of page makes ViewPager call onPageSelected, which updates selectedIndex and
        // rebuilds the order tabs; an already selected account is left as is.
        if (tempIndex >= 0 && null != marginPagerAdapter && tempIndex != selectedIndex) {
            margininfoViewPager.setCurrentItem(tempIndex);
        }
        // The refresh runs 300 ms later on the main thread. The activity check stops it from
        // running after the activity has been destroyed.
        RxSchedulers.ioToMain(Observable.just("").delay(300, TimeUnit.MILLISECONDS))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        if (null != activity && !activity.isDestroyed()) {
                            onRefresh();
                        }
                    }
                });
    }

    /**
     * Without a bound account in DemoAccountManager, creates the presenter if needed and asks it
     * to bind one. Otherwise it passes the held account straight to showBindAccount.
     */
    private void c() {
        if (!DemoAccountManager.getInstance().hasBindAccount()) {
            if (null == presenter) {
                initPresenter();
            }
            presenter.bindAccount();
        } else {
            showBindAccount(DemoAccountManager.getInstance().getBindAccount());
        }
    }

    @Override
    public void showBindAccount(TbjBindAccountInfo bindAccountInfo) {
        //绑定在线账户成功
        if (null == bindAccountInfo || null == bindAccountInfo.getTradeAccount() || bindAccountInfo.getTradeAccount().isEmpty()) {
            showCreateAccount();
            return;
        }
        accountLoaded = true;
        accountList = bindAccountInfo.getTradeAccount();
        loginId = bindAccountInfo.getLogin();
        // Restores the earlier choice by matching the saved margin id: saved id 7 with account ids
        // 3 and 7 gives selectedIndex 1. A saved value of 0 or less selects the first account.
        long oldMarginId = DemoTradeSettings.getMarginId();
        if (oldMarginId > 0) {
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).getMarginId() == oldMarginId) {
                    selectedIndex = i;
                    break;
                }
            }
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }

        } else {
            selectedIndex = 0;
        }
        // Fills and positions the outer account pages first, then builds the order tabs for the
        // selected account.
        b();
        a(accountList.get(selectedIndex));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getCode() == 100005) {
            if (null != tradePagerAdapter && tradePagerAdapter.getCount() > 0) {
                customViewPager.setCurrentItem(tradePagerAdapter.getCount() - 1);
            }
        } else if (100003 == eventMessage.getCode()) {
            onRefresh();
        }
    }

    /**
     * 显示子账户信息
     */
    public void b() {
        // One DemoAccountInfoFrag per account in list order, so outer page i shows
        // accountList.get(i) and its index matches selectedIndex.
        if (null == accountList || accountList.isEmpty()) {
            return;
        }
        List<BaseFrag> frags = new ArrayList<BaseFrag>();
        for (int i = 0; i < accountList.size(); i++) {
            DemoAccountInfoFrag frag = DemoAccountInfoFrag.newInstance(loginId, accountList.get(i).getMarginId(), accountList.get(i).getTradeProperty());
            frags.add(frag);
        }
        if(null == marginPagerAdapter){
            marginPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            margininfoViewPager.setAdapter(marginPagerAdapter);
        }

        // No titles are given because the outer pager has no tab strip. The page indicator is
        // sized to the account count and marks the selected one.
        marginPagerAdapter.setData(null, frags);
        pageIndicatorView.setPageCount(accountList.size());
        pageIndicatorView.setSelectedPage(selectedIndex);
        margininfoViewPager.setCurrentItem(selectedIndex);
    }

    /**
     * 显示订单信息
     */
    private void a(BindDemoAccountInfo bindDemoAccountInfo) {
        // Builds three order tabs for one account. CFD accounts get hold, pending and history
        // pages; any other property gets the futures holding, entrust and deal pages. The
        // presenter supplies tab titles for the trade property.
        if (null == bindDemoAccountInfo) {
            return;
        }
        try {
            // Any exception in this block, such as a null presenter or title array, is caught and
            // only logged, and the previous tabs stay as they were.
            String[] tradeTabTitles = presenter.getTradeTabs(bindDemoAccountInfo.getTradeProperty());
            List<BaseFrag> frags = new ArrayList<BaseFrag>();
            if ("CFD".equals(bindDemoAccountInfo.getTradeProperty())) { //CFD交易tab
                frags.add(CFDTradeHoldFrag.newInstance(loginId, bindDemoAccountInfo.getMarginId()));
                frags.add(CFDTradePendingFrag.newInstance(loginId, bindDemoAccountInfo.getMarginId()));
                frags.add(CFDTradeHistoryFrag.newInstance(loginId, bindDemoAccountInfo.getMarginId()));
            } else { //期货交易tab
                frags.add(FutuDemoHoldingFrag.newInstance(loginId, bindDemoAccountInfo.getMarginId(), bindDemoAccountInfo.getTradeProperty()));
                frags.add(FutuDemoEntustFrag.newInstance(loginId, bindDemoAccountInfo.getMarginId()));
                frags.add(FutuDemoDealFrag.newInstance(loginId, bindDemoAccountInfo.getMarginId()));
            }
            // Keeps the inner tab the user was on across account changes: viewing tab 2 and
            // swiping to another account reopens tab 2 for it. A negative item falls back to 0.
            int position = -1;
            if (null != customViewPager) {
                position = customViewPager.getCurrentItem();
            }
            if (position < 0) {
                position = 0;
            }
            if(null == tradePagerAdapter){
                tradePagerAdapter = new TabPagerAdapter(getChildFragmentManager());
                customViewPager.setAdapter(tradePagerAdapter);
            }

            tradePagerAdapter.setData(Arrays.asList(tradeTabTitles), frags);
            customViewPager.setCurrentItem(position);
            if (null != tradeSlidingTabStrip) {
                tradeSlidingTabStrip.fillWidth = true;
                // The strip is rebound after setData so it reads the new titles and highlights the
                // restored position.
                tradeSlidingTabStrip.setViewPager(customViewPager);
                tradeSlidingTabStrip.setCurrentTab(position);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, e.getMessage());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0); any
        // other offset disables it.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                ptrRefreshView.setCanRefresh(true);
            } else if (ptrRefreshView.getCanRefresh()) {
                ptrRefreshView.setCanRefresh(false);
            }
        });

        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        margininfoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectedIndex, the page indicator and the inner order tabs in step with
                // the swiped account.
                selectedIndex = position;
                pageIndicatorView.setSelectedPage(selectedIndex);
                a(accountList.get(selectedIndex));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A pull runs the same path as onRefresh through e().
        ptrRefreshView.setRefreshListener(() -> e());

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        d();
        RxSchedulers.ioToMain(Observable.just("").delay(1, TimeUnit.SECONDS))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        if (null != ptrRefreshView) {
                            ptrRefreshView.completeRefresh();
                        }
                    }
                });

    }

    private void e() {
        onRefresh();
    }

    /**
     * 刷新当前显示的子页面
     */
    private void d() {
        // A sticky 100003 can arrive while EventBus registers, before initView built the pagers.
        if (null == tradePagerAdapter || null == marginPagerAdapter) {
            return;
        }
        // Only the current page of each pager is refreshed; a null or detached fragment is
        // skipped.
        Fragment fragment = tradePagerAdapter.getFragment(customViewPager.getCurrentItem());
        if (null != fragment && !fragment.isDetached()) {
            ((BaseFrag) fragment).onRefresh();
        }
        Fragment marginFragment = marginPagerAdapter.getFragment(margininfoViewPager.getCurrentItem());
        if (null != marginFragment && !marginFragment.isDetached()) {
            ((BaseFrag) marginFragment).onRefresh();
        }

    }

    @Override
    public void selectChild(int position) {

    }

    @Override
    public void showCreateAccount() {
        if (!userVisible) {
            return;
        }
        createAccountDialog = new TipsDialog.TipsDialogBuilder(activity)
                .setMessage("你还没有创建模拟账号，是否立即创建")
                .setTitle("温馨提示")
                .setShowCheckBox(false)
                .setCallback(new TipsDialog.TipsCallback() {
                    @Override
                    public void onCheckChanged(boolean isChecked) {
                        super.onCheckChanged(isChecked);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        EventMessage eventMessage = new EventMessage(100006);
                        EventBus.getDefault().post(eventMessage);
                    }

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        if (null != presenter) {
                            ((TradeContract.AccountBindPresenter) presenter).createSimulationAccount();
                        }
                    }

                }).build();
        if (!createAccountDialog.isDialogShowing())
            createAccountDialog.show();
    }
}
