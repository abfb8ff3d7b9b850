/*
 * Shows a symbol's current bid and ask prices and the spread between them in points.
 * showSymbolInfo, the SymbolView callback, passes the symbol's tick and digit count to showTick,
 * which writes the sell price, buy price and spread views. The open, high, low and close views are
 * bound but not written here.
 */
package com.ixrelor.hq.ui.frag;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.quote.presenter.SymbolView;
import cn.ixrelor.tradebase.format.TradeFormatter;

import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.hq.HqResources;

import me.grantland.widget.AutofitTextView;

public class CFDPanKouFrag extends BaseFrag implements SymbolView {

    @BindView(R.id.tv_sell1_price)
    AutofitTextView tvSell1Price;
    @BindView(R.id.rl_sell1)
    LinearLayout rlSell1;
    @BindView(R.id.tv_buy1_price)
    AutofitTextView tvBuy1Price;
    @BindView(R.id.rl_buy1)
    LinearLayout rlBuy1;
    @BindView(R.id.tv_spread)
    AutofitTextView tvSpread;
    @BindView(R.id.tv_open)
    AutofitTextView tvOpen;
    @BindView(R.id.tv_high)
    AutofitTextView tvHigh;
    @BindView(R.id.tv_low)
    AutofitTextView tvLow;
    @BindView(R.id.tv_close)
    AutofitTextView tvClose;


    @Override
    protected int getLayoutId() {
        return HqResources.layout.layout_cfd_pankou;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * symbolInfo must be non-null. Its tickInfo may be null, and showTick handles that case.
     */
    @Override
    public void showSymbolInfo(SymbolInfo symbolInfo) {
        showTick(symbolInfo.tickInfo, symbolInfo.getDigits());
    }

    public void showTick(TickInfo tick, int digits) {
        // A null tick leaves all views showing their previous text.
        if (tick != null) {
            // Prices use Java's default double-to-text form, not rounded to digits. For example,
            // 1.2345 shows as "1.2345" and 1.0 shows as "1.0".
            tvSell1Price.setText(tick.getBid() + "");
            tvBuy1Price.setText(tick.getAsk() +"");
            // TradeFormatter turns the ask/bid pair into a distance in points using digits. The
            // result is then shown with two decimals.
            double spread = TradeFormatter.distanceInPoints(tick.getAsk(), tick.getBid(), digits);
            tvSpread.setText(NumberUtils.formatByDigits(spread, 2));
        }
    }


    /**
     * Stores the symbol under the key "symbol".
     */
    public static CFDPanKouFrag newInstance(String symbol) {
        CFDPanKouFrag cfdPanKouFrag = new CFDPanKouFrag();
        Bundle bundle = new Bundle();
        bundle.putString("symbol",symbol);
        cfdPanKouFrag.setArguments(bundle);
        return cfdPanKouFrag;
    }

}
