/*
 * Shows one symbol's holdings for a margin account with buy and sell buttons, plus a close button
 * for non-CFD accounts. newInstance packs the account and symbol into arguments. initData reads
 * them back and asks the presenter for plain holdings (CFD) or holding summaries (other
 * properties), and showTradingInfos fills the list. Each button routes to the trade screen with
 * preset values and then finishes the host activity.
 */
package com.ixrelor.demotrade.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.tradebase.adapter.TradeChildAdapter;
import cn.ixrelor.tradebase.bean.TradingInfoInter;

import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;

import java.util.List;

/**
 * 描述: 穿仓帮助解决界面
 */

public class DemoTransitTradeFrag extends BaseFrag<TradeContract.TradingInfoPresenter,TradeRepository> implements TradeContract.TradingInfoView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.listitem_title)
    LinearLayout listItemTitle;
    @BindView(2131493373)
    TextView tab;
    @BindView(2131493374)
    TextView tab1;
    @BindView(2131493375)
    TextView tab2;
    @BindView(2131493376)
    TextView tab3;
    @BindView(2131493436)
    TextView tvBuy;
    @BindView(2131493443)
    TextView tvClose;
    @BindView(2131493516)
    TextView tvSell;
    @BindView(2131493275)
    CustomRecycleView recyclerView;

    private TradeChildAdapter adapter; //持仓列表

    private String[] tabTitles; //表头

    /**
     * Package-private fields, filled from the arguments in initData before any click handler reads
     * symbol.
     */
    long marginId; //marginId
    String tradeProperty; //交易属性
    String symbol; //交易标的
    boolean canCloseToday; //是否可平今

    /**
     * The argument keys must match those read back in initData(). canCloseToday falls back to false when
     * it is absent.
     */
    public static DemoTransitTradeFrag newInstance(long marginId, String tradeProperty, String symbol, boolean canCloseToday) {
        DemoTransitTradeFrag frag = new DemoTransitTradeFrag();
        Bundle bundle = new Bundle();
        bundle.putLong("marginId", marginId);
        bundle.putString("tradeProperty", tradeProperty);
        bundle.putString("symbol", symbol);
        bundle.putBoolean("canCloseToday", canCloseToday);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.frag_transit_trade;
    }

    @Override
    protected void initView() {
        initTabs();
        adapter = new TradeChildAdapter();
        adapter.setEmptyView(emptyView);
        emptyView.setEmptyState(-1);
        adapter.openLoadAnimation(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; a fragment made without them gets null from
        // getArguments().
        marginId = getArguments().getLong("marginId");
        symbol = getArguments().getString("symbol");
        tradeProperty = getArguments().getString("tradeProperty");
        canCloseToday = getArguments().getBoolean("canCloseToday", false);
        // CFD accounts hide the close button and load holdings; other properties show it and load
        // holding summaries.
        if ("CFD".equals(tradeProperty)) {
            tvClose.setVisibility(View.GONE);
            presenter.loadHoldings(marginId, symbol);
        } else {
            tvClose.setVisibility(View.VISIBLE);
            presenter.loadHoldingSummaries(marginId, symbol);
        }
    }

    @Override
    protected void initListener() {
        ivClose.setOnClickListener(this::onBackClick);
        tvBuy.setOnClickListener(this::onBuyClick);
        tvSell.setOnClickListener(this::onSellClick);
        tvClose.setOnClickListener(this::onCloseTradeClick);
    }

    /**
     * 关闭当前界面
     */
    private void onBackClick(View v) {
        if (null != activity) {
            activity.finish();
        }
    }

    private void onBuyClick(View v) {
        // Buy and sell use the same route with tradeType 1 and differ only in entrustBs, 0 from
        // onBuyClick and 1 from onSellClick. Navigation starts before finish() closes this
        // activity.
        buildRoute("/hq/gototrade")
                .withString("symbol", symbol)
                .withInt("tradeType", 1)
                    .withInt("entrustBs", 0)
                .navigation(activity);
        activity.finish();
    }

    private void onSellClick(View v) {
        buildRoute("/hq/gototrade")
                .withString("symbol", symbol)
                .withInt("tradeType", 1)
                    .withInt("entrustBs", 1)
                .navigation(activity);
        activity.finish();
    }

    private void onCloseTradeClick(View v) {
        // Prefills a closing order from what the presenter finds for the symbol; if nothing is
        // found, volumes stay 0, direction 2 and entrustBs 0.
        TradingInfoInter tradingInfoInter = presenter.findTradingInfo(symbol);
        double enableVolume = 0,todayVolume = 0;
        int direction = 2;
        int entrustBs = 0;
        if(null != tradingInfoInter){
            enableVolume = tradingInfoInter.getVolume();
            todayVolume = tradingInfoInter.getTodayVolume();
            // Direction is 4 when any volume was opened today, otherwise 2.
            direction = todayVolume > 0 ? 4 : 2; //平仓方向
            // Flips the holding's side: entrustBs 0 gives (0+1)%2 = 1, and 1 gives (1+1)%2 = 0.
            entrustBs = (tradingInfoInter.getEntrustBs() + 1) %2; //平仓买卖方向
        }
        //点击平仓
        buildRoute("/hq/gototrade")
                .withString("symbol", symbol)
                .withInt("direction", direction)
                .withDouble("enableAmount", enableVolume)
                .withDouble("todayAmount", todayVolume)
                .withInt("tradeType", 1)
                .withInt("entrustBs", entrustBs)
                .navigation(activity);
        activity.finish();
    }

    @Override
    public void showTradingInfos(List<TradingInfoInter> tradingInfoInters) {
        if (null == tradingInfoInters || tradingInfoInters.isEmpty()) {
            listItemTitle.setVisibility(View.INVISIBLE);
        } else {
            listItemTitle.setVisibility(View.VISIBLE);
        }
        if (null != tradingInfoInters && tradingInfoInters.size() >= 3) {
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.height = ScreenUtils.getInstance().dpToPx(150f);
            recyclerView.setLayoutParams(lp);
        }
        if (null != adapter) {
            adapter.setNewData(tradingInfoInters);
        }
    }

    /**
     *  设置表头
     */
    private void initTabs() {
        // str_holding_tab needs at least four entries, or indexing tabTitles[3] throws
        // ArrayIndexOutOfBoundsException.
        tabTitles = getResources().getStringArray(DemoTradeR.array.str_holding_tab);
        tab.setText(tabTitles[0]);
        tab1.setText(tabTitles[1]);
        tab2.setText(tabTitles[2]);
        tab3.setText(tabTitles[3]);
    }
}
