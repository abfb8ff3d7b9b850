/*
 * Shows the first sell and buy rows, each with a price and a volume, plus a tick list for one
 * symbol. newInstance stores the symbol and trade property in the arguments. initData reads them
 * back to label the rows and to start the first tick load. showSymbolInfo turns a symbol snapshot
 * into a TickInfo, passes it to the presenter through addTick, and redraws both price rows.
 */
package com.ixrelor.hq.ui.frag;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.quote.adapter.TickDetailAdapter;

import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.model.QuoteDetailContract;
import com.ixrelor.hq.model.QuoteRepository;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 行情盘口
 */
public class InnerPanKouFrag extends BaseFrag<QuoteDetailContract.TickPresenter, QuoteRepository> implements QuoteDetailContract.TickView {

    @BindView(HqResources.id.tv_sell1_price)
    AutofitTextView tvSell1Price;
    @BindView(HqResources.id.tv_sell1_vol)
    AutofitTextView tvSell1Vol;
    @BindView(HqResources.id.rl_sell1)
    LinearLayout rlSell1;
    @BindView(HqResources.id.tv_buy1_price)
    AutofitTextView tvBuy1Price;
    @BindView(HqResources.id.tv_buy1_vol)
    AutofitTextView tvBuy1Vol;
    @BindView(HqResources.id.rl_buy1)
    LinearLayout rlBuy1;
    @BindView(HqResources.id.tv_detail_switch)
    TextView tvDetailSwitch;
    @BindView(HqResources.id.tv_sell1_name)
    TextView tvSellName;
    @BindView(HqResources.id.tv_buy1_name)
    TextView tvBuyName;
    @BindView(HqResources.id.recyclerView)
    CustomRecycleView recyclerView;
    private TickDetailAdapter tickAdapter;
    private String symbol;
    private String tradeProperty;

    /**
     * The values travel as fragment arguments, so initData can read them again after the fragment
     * is recreated.
     */
    public static InnerPanKouFrag newInstance(String symbol, String tradeProperty) {
        InnerPanKouFrag frag = new InnerPanKouFrag();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("tradeProperty", tradeProperty);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.layout_pankou;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setIsEndless(false);
        tickAdapter = new TickDetailAdapter();
        recyclerView.setAdapter(tickAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // This relies on arguments set by newInstance. A fragment created any other way has none.
        symbol = getArguments().getString("symbol");
        tradeProperty = getArguments().getString("tradeProperty");

        // Only a trade property equal to TradePropertyEnum.CFD uses the CFD label pair. Any other
        // or null property uses the sell1 and buy1 labels.
        if (TradePropertyEnum.CFD.toString().equals(tradeProperty)) {
            tvSellName.setText(getString(HqResources.string.str_cfd_buy));
            tvBuyName.setText(getString(HqResources.string.str_cfd_sell));
        } else {
            tvSellName.setText(getString(HqResources.string.str_sell1));
            tvBuyName.setText(getString(HqResources.string.str_buy1));
        }
        // Loads the first ticks for the symbol, passing null as the second argument and true as
        // the refresh flag.
        presenter.loadTicks(symbol, null, true);
    }


    @Override
    public void showTicks(List<TickInfo> ticks, boolean isRefresh) {
        // The adapter's items are replaced with this list. finishLoadMore is called only for
        // non-refresh loads.
        tickAdapter.setItems(ticks);
        tickAdapter.notifyItemsChanged();
        if (!isRefresh) {
            recyclerView.finishLoadMore();
        }
    }

    @Override
    public void onNoMoreTicks() {
        // Marks the tick list as having no further pages.
        recyclerView.setNoMoreData(true);
    }

    private void updatePrices(TickInfo tickInfo) {
        if (tickInfo == null) {
            return;
        }
        // The higher of ask and bid always goes in the sell row, and ties put ask there. Example:
        // ask 1.25 and bid 1.24 put ask in the sell row. Ask 1.29 and bid 1.30 put bid and its
        // amount in the sell row.
        if (tickInfo.getAsk() >= tickInfo.getBid()) {
            tvSell1Vol.setText(NumberUtils.formatWithUnit(tickInfo.getAskAmount()));
            // getDigits() must be non-null because intValue() is called on it. Prices are
            // formatted to that many digits.
            tvSell1Price.setText(NumberUtils.formatOrDash(tickInfo.getAsk(), tickInfo.getDigits().intValue()));

            tvBuy1Vol.setText(NumberUtils.formatWithUnit(tickInfo.getBidAmount()));
            tvBuy1Price.setText(NumberUtils.formatOrDash(tickInfo.getBid(), tickInfo.getDigits().intValue()));
        } else {
            tvSell1Vol.setText(NumberUtils.formatWithUnit(tickInfo.getBidAmount()));
            tvSell1Price.setText(NumberUtils.formatOrDash(tickInfo.getBid(), tickInfo.getDigits().intValue()));

            tvBuy1Vol.setText(NumberUtils.formatWithUnit(tickInfo.getAskAmount()));
            tvBuy1Price.setText(NumberUtils.formatOrDash(tickInfo.getAsk(), tickInfo.getDigits().intValue()));
        }
    }

    @Override
    public void showSymbolInfo(SymbolInfo symbolInfo) {
        if (symbolInfo == null) {
            return;
        }

        TickInfo tickInfo = symbolInfo.toTickInfo();
        // The snapshot is handed to the presenter as a tick before the price rows are redrawn from
        // it.
        presenter.addTick(tickInfo);
        updatePrices(tickInfo);
    }
}
