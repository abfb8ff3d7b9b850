/*
 * Shows the holdings for one symbol inside a live-trading window and sends the user on to a trade
 * screen to buy, sell or close. newInstance packs the symbol and a close-today flag into the
 * fragment arguments, and initData reads them back and asks the presenter to load holdings. The
 * loaded list comes back through onResult(boolean, List), which fills the adapter built in
 * initView. Each of the three action buttons opens the route "/hq/gototrade" with the symbol and
 * then finishes the host activity, so the window closes once the trade screen is opened.
 */
package com.ixrelor.trade.ui.frag;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.tradebase.adapter.TradeChildAdapter;
import cn.ixrelor.tradebase.bean.TradingInfoInter;

import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.TradingInfoView;
import com.ixrelor.trade.presenter.HoldCachePresenter;

import java.util.List;

/**
 * 直播交易窗口
 */
public class LiveTransitTradeFrag extends BaseFrag<HoldCachePresenter, TradeModel> implements TradingInfoView {
    @BindView(R2.id.tab)
    TextView tab;
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.tab3)
    TextView tab3;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.recyclerView)
    CustomRecycleView recyclerView;
    @BindView(R2.id.tv_buy)
    TextView tvBuy;
    @BindView(R2.id.tv_sell)
    TextView tvSell;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.listitem_title)
    LinearLayout listItemTitle;

    /**
     * Null until initView runs, so onResult checks it before handing over data.
     */
    private TradeChildAdapter adapter;
    String symbol;
    boolean canCloseToday;
    private String[] tabTitles;

    /**
     * The bundle keys "symbol" and "canCloseToday" must match the keys initData reads back.
     */
    public static LiveTransitTradeFrag newInstance(String symbol,boolean canCloseToday) {
        LiveTransitTradeFrag myFragment = new LiveTransitTradeFrag();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putBoolean("canCloseToday", canCloseToday);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    /**
     * Bounds are set by hand because setCompoundDrawables draws nothing for a drawable without
     * bounds; the drawable's minimum size is used, and it is placed above the text.
     */
    public void setTopIcon(TextView ivIcon,int id) {
        Drawable drawableT = getResources().getDrawable(id);
        drawableT.setBounds(0, 0, drawableT.getMinimumWidth(), drawableT.getMinimumHeight());
        ivIcon.setCompoundDrawables(null, drawableT, null, null);
    }

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_transit_trade;
    }

    @Override
    protected void initView() {
        // initTabs needs the string array to hold at least four entries, or it throws
        // ArrayIndexOutOfBoundsException.
        initTabs();
        setTopIcon(tvBuy,TradeResources.DrawableIds.ic_live_buy);
        setTopIcon(tvSell,TradeResources.DrawableIds.ic_live_sell);
        setTopIcon(tvClose,TradeResources.DrawableIds.ic_live_close);
        adapter = new TradeChildAdapter();
        emptyView.setEmptyState(-1);
        adapter.setEmptyView(emptyView);
        adapter.openLoadAnimation(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        // getArguments() is non-null only when the fragment was built through newInstance;
        // canCloseToday falls back to false when the key is absent.
        symbol = getArguments().getString("symbol");
        canCloseToday = getArguments().getBoolean("canCloseToday", false);
        // The result is delivered through onResult(boolean, List).
        presenter.loadHolds(symbol);
    }

    @Override
    protected void initListener() {
        ivClose.setOnClickListener(this::onBackClick);
        tvBuy.setOnClickListener(this::onBuyClick);
        tvSell.setOnClickListener(this::onSellClick);
        tvClose.setOnClickListener(this::onCloseClick);
    }

    private void onBackClick(View view) {
        // Only this handler checks activity for null; the buy, sell and close handlers call
        // activity.finish() without a check.
        if (activity != null) {
            activity.finish();
        }

    }

    private void onBuyClick(View view) {
        // Buy sends entrustBs 0 and sell sends 1, with the same route and tradeType 3.
        buildRoute("/hq/gototrade")
                .withString("symbol", symbol)
                .withInt("tradeType", 3)
                .withInt("entrustBs", 0)
                .navigation(activity);
        // Finishing after navigation closes this window once the trade screen is started.
        activity.finish();
    }

    private void onSellClick(View view) {
        buildRoute("/hq/gototrade")
                .withString("symbol", symbol)
                .withInt("tradeType", 3)
                .withInt("entrustBs", 1)
                .navigation(activity);
        activity.finish();
    }

    private void onCloseClick(View view) {
        // With no cached holding for the symbol, the route gets zero amounts, direction 2 and
        // entrustBs 0. With one, for example entrustBs 1, volume 500 and today volume 200, it gets
        // direction 4, entrustBs 0, enableAmount 500 and todayAmount 200.
        TradingInfoInter tii = presenter.findTradingInfo(symbol);
        double enableVolume = 0.0D;
        double todayVolume = 0.0D;
        int direction = 2;
        int entrustBs = 0;
        if (tii != null) {
            enableVolume = tii.getVolume();
            todayVolume = tii.getTodayVolume();
            direction = todayVolume > 0 ? 4 : 2;
            // (x + 1) % 2 maps 0 to 1 and 1 to 0, so the order side is the opposite of the
            // holding's side.
            entrustBs = (tii.getEntrustBs() + 1) % 2;
        }
        buildRoute("/hq/gototrade")
                .withString("symbol", symbol)
                .withInt("direction", direction)
                .withDouble("enableAmount", enableVolume)
                .withDouble("todayAmount", todayVolume)
                .withInt("tradeType", 3)
                .withInt("entrustBs", entrustBs)
                .navigation(activity);
        activity.finish();
    }

    /**
     * The error variant is left empty; failures are not shown here.
     */
    @Override
    public void onResult(boolean success, String error) {

    }

    @Override
    public void onResult(boolean success, List<TradingInfoInter> list) {

        // INVISIBLE rather than GONE keeps the header's space when the list is null or empty.
        if (list != null && !list.isEmpty()) {
            listItemTitle.setVisibility(View.VISIBLE);
        } else {
            listItemTitle.setVisibility(View.INVISIBLE);
        }

        // From three rows up, the list height is fixed at 150dp converted to pixels. With fewer
        // rows the height is left unchanged, and a height set earlier is not reset.
        if(list != null && list.size()>=3){
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ScreenUtils.getInstance().dpToPx(150F);
            recyclerView.setLayoutParams(params);
        }

        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Fills the four column headers from the str_holding_tab array, taking index 0 through 3.
     */
    private void initTabs() {
        tabTitles = getResources().getStringArray(TradeResources.ArrayIds.str_holding_tab);
        tab.setText(tabTitles[0]);
        tab1.setText(tabTitles[1]);
        tab2.setText(tabTitles[2]);
        tab3.setText(tabTitles[3]);
    }

}
