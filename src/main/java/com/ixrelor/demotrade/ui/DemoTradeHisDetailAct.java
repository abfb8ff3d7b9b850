/*
 * Shows the details of one closed trade. initViews calls getLastPrice, which uses a serialized
 * HoldingDetailInfo from the "info" extra if it can be read. Otherwise it hands the "order_id"
 * extra to the presenter. The views are filled by showHoldingDetail, which stores the detail in
 * detailInfo. initComponents then renders every field from that stored object.
 */
package com.ixrelor.demotrade.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.tradebase.format.TradeFormatter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.presenter.TradeStatusPresenter;
import com.ixrelor.demotrade.view.HoldingDetailView;

/**
 * 历史成交详情
 */
@Route(path = "/demotrade/hisDetail", extras = 100)
public class DemoTradeHisDetailAct extends BaseAct<TradeStatusPresenter, TradeRepository> implements HoldingDetailView {
    /**
     * Action 0 from this title bar closes the screen.
     */
    @BindView(R2.id.c_titlebar)
    TitleView cTitlebar;
    @BindView(R2.id.tv_pro)
    TextView tvPro;
    @BindView(R2.id.iv_dire_tag)
    ImageView ivDireTag;
    @BindView(R2.id.tv_trade_dire)
    TextView tvTradeDire;
    @BindView(R2.id.tv_trade_fund)
    TextView tvTradeFund;
    @BindView(R2.id.tv_volume)
    TextView tvVolume;
    @BindView(R2.id.tv_his_profit)
    TextView tvHisProfit;
    @BindView(R2.id.tv_open_price)
    TextView tvOpenPrice;
    @BindView(R2.id.tv_close_price)
    TextView tvClosePrice;
    @BindView(R2.id.tv_tp_price)
    TextView tvTpPrice;
    @BindView(R2.id.tv_sl_price)
    TextView tvSlPrice;
    @BindView(R2.id.tv_holding_cost)
    TextView tvHoldingCost;
    @BindView(R2.id.tv_fee)
    TextView tvFee;
    @BindView(R2.id.tv_ticket)
    TextView tvTicket;
    @BindView(R2.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R2.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R2.id.tv_close_order)
    TextView tvCloseOrder;
    @BindView(R2.id.tv_username)
    TextView tvUsername;
    @BindView(R2.id.rl_gensui_username)
    RelativeLayout rlGensuiUsername;
    @BindView(R2.id.tv_gensui_fee)
    TextView tvGensuiFee;
    @BindView(R2.id.rl_gensui_fee)
    RelativeLayout rlGensuiFee;
    @BindView(R2.id.ll_history_detail)
    LinearLayout llHistoryDetail;

    /**
     * The last detail passed to showHoldingDetail; initComponents reads only this field.
     */
    HoldingDetailInfo detailInfo;

    @Override
    public int getLayoutId() {
        return DemoTradeR.layout.act_demotrade_history_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Loading starts as soon as the views are set up.
        getLastPrice();
    }

    @Override
    protected void initEvents() {
        cTitlebar.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int action) {
                // Other title actions are ignored.
                if (action == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * 使用传入的详情显示, 没有时按订单号请求
     */
    public void getLastPrice() {

        HoldingDetailInfo info = null;
        // Any exception while reading or casting the extra is swallowed, leaving info null so that
        // the order-id path runs instead.
        try {
            info = (HoldingDetailInfo) getIntent().getSerializableExtra("info");
        } catch (Exception e) {

        }
        if (info == null) {
            // Null if the extra is absent; it is passed on unchanged.
            String itemId = getIntent().getStringExtra("order_id");
            // The screen stays empty unless showHoldingDetail is called later with a non-null
            // detail.
            presenter.onStatusChanged(itemId);
        } else {
            showHoldingDetail(info);
        }
    }


    @Override
    public void showHoldingDetail(HoldingDetailInfo detail) {
        // Stored even when null; a null detail overwrites detailInfo but leaves the shown views
        // unchanged.
        detailInfo = detail;
        if (detailInfo != null) {
            // The symbol serves as both the screen title and the product label.
            String name = detailInfo.getSymbol();
            cTitlebar.setTitle(name);
            tvPro.setText(name);
            initComponents();
        }
    }

    /**
     * 根据交易初始化组件值
     */
    private void initComponents() {
        if (detailInfo != null) {
            tvCloseOrder.setText(detailInfo.getStatuStr());
            tvTicket.setText(detailInfo.getOrder());
            tvOpenTime.setText(DateUtils.formatDate(detailInfo.getOpenDate(), "yyyy-MM-dd HH:mm:ss"));
            tvCloseTime.setText(DateUtils.formatDate(detailInfo.getCloseDate(), "yyyy-MM-dd HH:mm:ss"));
            // Concatenating with an empty string prints the value without rounding, so 1.5 shows
            // as "1.5".
            tvOpenPrice.setText(detailInfo.getOpenPrice() + "");
            tvClosePrice.setText(detailInfo.getClosePrice() + "");
            tvVolume.setText(detailInfo.getVolume() + "");
            // A stop-loss of 0 means none was set, so the placeholder "未设置" is shown instead of 0.
            if (detailInfo.getSl() == 0) {
                tvSlPrice.setText("未设置");
            } else {
                tvSlPrice.setText(detailInfo.getSl() + "");
            }
            // The same 0 rule applies to take-profit.
            if (detailInfo.getTp() == 0) {
                tvTpPrice.setText("未设置");
            } else {
                tvTpPrice.setText(detailInfo.getTp() + "");
            }
            tvFee.setText(detailInfo.getHoldFare() + "");
            // The fund cell always shows a dash.
            tvTradeFund.setText("--");
            // The sign picks the colour. For example, -12.5 is formatted with formatWithUnit and
            // coloured down. Exactly 0 shows a fixed "0.00" in the neutral text colour.
            if (detailInfo.getProfit() > 0) {
                tvHisProfit.setText(NumberUtils.formatWithUnit(detailInfo.getProfit()));
                tvHisProfit.setTextColor(getResources().getColor(DemoTradeR.color.up));
            } else if (detailInfo.getProfit() < 0) {
                tvHisProfit.setText(NumberUtils.formatWithUnit(detailInfo.getProfit()));
                tvHisProfit.setTextColor(getResources().getColor(DemoTradeR.color.down));
            } else {
                tvHisProfit.setText("0.00");
                tvHisProfit.setTextColor(getResources().getColor(DemoTradeR.color.text_import));
            }
            String holdCost = NumberUtils.formatWithUnit(detailInfo.getStorage());
            tvHoldingCost.setText(holdCost);

            // Parity picks the icon: 2 gives the buy icon and 3 the sell icon. A negative odd
            // value such as -1 gives a remainder of -1, matches neither branch and leaves the
            // background unchanged.
            if (detailInfo.getEntrustBs() % 2 == 0) {
                ivDireTag.setBackgroundResource(DemoTradeR.drawable.btn_goto_trade_buy_select);
            } else if (detailInfo.getEntrustBs() % 2 == 1) {
                ivDireTag.setBackgroundResource(DemoTradeR.drawable.btn_goto_trade_sell_select);
            }
            // The direction text comes from TradeFormatter, independent of the parity test above.
            tvTradeDire.setText(TradeFormatter.directionText(detailInfo.getEntrustBs()));
            tvClosePrice.setText(detailInfo.getClosePrice() + "");
        }
    }
}
