/*
 * Hosts the bank transfer screen: a title bar above a sliding tab strip tied to a pager of
 * fragments. Setup first attaches an empty tab adapter and asks the presenter to load tabs. The
 * tabs only appear when showQuestions supplies their titles; a fresh adapter holding four
 * fragments then replaces the empty one, and the strip is linked to the pager. Tapping the title
 * bar item with id 0 closes the screen.
 */
package com.ixrelor.trade.ui;

import android.view.WindowManager;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.callback.RiskQuestionView;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.BankTabPresenter;
import com.ixrelor.trade.ui.frag.HistoryDiscrepancyFrag;
import com.ixrelor.trade.ui.frag.TodayDiscrepancyFrag;
import com.ixrelor.trade.ui.frag.TradeBankInFrag;
import com.ixrelor.trade.ui.frag.TradeBankOutFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route( path = "/trade/bank/trf", extras = 101)
public class TradeBankTrfrAct extends BaseAct<BankTabPresenter,TradeModel> implements RiskQuestionView{
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<BaseFrag> frags;

    @Override
    protected int getLayoutId() {
        return TradeResources.Layout.act_trade_bank_trfr;
    }

    @Override
    protected void initData() {
        titleView.setTitle("银期转账");
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Runs after super.initBase, so a translucent status bar flag set during base setup does
        // not stay on the window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initViews() {
        if (frags == null) {
            frags = new ArrayList<>();
        }
        // An empty adapter is attached first, so the pager already has one before showQuestions is
        // called.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        presenter.loadTabs();
    }

    @Override
    protected boolean shouldSetStatusBar() {
        return false;
    }

    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(this::onTitleClick);
    }

    private void onTitleClick(int id) {
        if (id == 0) {
            finish();
        }
    }

    @Override
    public void showQuestions(String[] titles, String[] questions) {
        // A new adapter is built on every call, and the list is cleared below, so a repeated call
        // replaces the tabs instead of adding to them.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        if (frags == null) {
            frags = new ArrayList<>();
        }
        frags.clear();
        frags.add(new TradeBankInFrag());
        frags.add(new TradeBankOutFrag());
        frags.add(new TodayDiscrepancyFrag());
        frags.add(HistoryDiscrepancyFrag.newInstance(HistoryDiscrepancyFrag.TYPE_DATE));
        pagerAdapter.setData(Arrays.asList(titles), frags);
        viewPager.setAdapter(pagerAdapter);
        // Called last, once the pager already holds the new adapter.
        slidingTabLayout.setViewPager(viewPager);
    }
}
