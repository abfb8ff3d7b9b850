/*
 * Lets the user edit the stop-loss and take-profit prices of either a pending order or a held
 * position, and the expiry time of a pending order. The order or position arrives through routing
 * extras. During setup, the fields are filled from whichever object is present, and the presenter
 * is asked to load symbol details. Once those details exist, showPriceRange works out the allowed
 * boundaries and the estimated profit or loss, and stores them in limitPriceLow, limitPriceHigh
 * and entrustBs, which the step buttons in adjustPrice then read. Text watchers write every edit
 * back into the order object, so saving hands that same changed object to the presenter, and the
 * screen returns it as its result.
 */
package com.ixrelor.demotrade.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.tradebase.format.TradeFormatter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TimePickDialog;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.PriceCalculator;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.adapter.MenuAdapter;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.presenter.OrderDetailPresenter;
import com.ixrelor.demotrade.view.OrderDetailView;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改挂单或持仓的止盈止损
 */
@Route(path = "/demotrade/update/pending/order")
public class UpdatePendingOrder extends BaseAct<OrderDetailPresenter, TradeRepository> implements OrderDetailView {

    /**
     * Filled from the "pendingInfo" extra. Wherever only one object is used, this one is checked
     * before holdingDetailInfo.
     */
    @Autowired
    PendingEntrustInfo pendingEntrustInfo;

    @Autowired
    HoldingDetailInfo holdingDetailInfo;

    /**
     * Passed unchanged to the presenter's modify calls.
     */
    @Autowired
    long marginId;

    /**
     * Decides which modify call a save makes: 0 needs pendingEntrustInfo and 1 needs
     * holdingDetailInfo. Any other value makes the save do nothing.
     */
    @Autowired
    int type;

    @BindView(R.id.titleView)
    TitleView titleView;

    @BindView(R.id.et_stop_loss_price)
    EditText etStopLossPrice;

    @BindView(R.id.et_target_profit_price)
    EditText etTargetProfitPrice;

    @BindView(R.id.rl_select_time)
    RelativeLayout rlSelectTime;

    @BindView(R.id.tv_pending_indate_time)
    TextView tvPendingIndateTime;

    @BindView(R.id.tv_sl_price_range)
    TextView tvSlPriceRange;

    @BindView(R.id.btn_stop_loss_reduce)
    Button btnStopLossReduce;

    @BindView(R.id.btn_stop_loss_plus)
    Button btnStopLossPlus;

    @BindView(R.id.rl_stop_loss)
    RelativeLayout rlStopLoss;

    @BindView(R.id.tv_tp_price_range)
    TextView tvTpPriceRange;

    @BindView(R.id.btn_target_profit_price_reduce)
    Button btnTargetProfitPriceReduce;

    @BindView(R.id.btn_target_profit_price_plus)
    Button btnTargetProfitPricePlus;

    @BindView(R.id.tv_target_scope_expect)
    TextView tvTargetScopeExpect;

    @BindView(R.id.tv_loss_scope_expect)
    TextView tvSlExpect;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays null until setExpireDate runs; it is the date the picker is seeded with.
     */
    private Date expireDate;
    private MenuAdapter menuAdapter;
    /**
     * Number of decimal places used to format prices. The default of 2 remains only when neither
     * order object is present.
     */
    int digits = 2;

    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.act_update_pending_order;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (titleView != null) {
            titleView.setRightTv1("保存");
        }
        // The pending order's expiration is stored in seconds, so it is multiplied into
        // milliseconds before formatting.
        if (pendingEntrustInfo != null) {
            digits = pendingEntrustInfo.getDigits();
            if (titleView != null) {
                titleView.setTitle(pendingEntrustInfo.getShowSymbol());
            }
            if (tvPendingIndateTime != null) {
                tvPendingIndateTime.setText(DateUtils.formatMillis(pendingEntrustInfo.getExpiration() * 1000L,
                        "yyyy-MM-dd HH:mm:ss"));
            }
            setPriceField(etStopLossPrice, pendingEntrustInfo.getSl());
            setPriceField(etTargetProfitPrice, pendingEntrustInfo.getTp());
        } else if (holdingDetailInfo != null) {
            digits = holdingDetailInfo.getDigits();
            if (titleView != null) {
                titleView.setTitle(holdingDetailInfo.getShowSymbol());
            }
            if (rlSelectTime != null) {
                rlSelectTime.setVisibility(View.GONE);
            }
            setPriceField(etStopLossPrice, holdingDetailInfo.getSl());
            setPriceField(etTargetProfitPrice, holdingDetailInfo.getTp());
        } else {
            setPriceField(etStopLossPrice, 0);
            setPriceField(etTargetProfitPrice, 0);
        }
    }

    @Override
    protected void initViews() {
        fetchDetailSymbol();
    }

    @Override
    protected void initEvents() {
        // The title view reports clicks as status codes, which handleResult handles.
        titleView.setOnTitleViewOnClickListener(this::handleResult);
        rlSelectTime.setOnClickListener(this::onViewClick);
        // The argument tells each watcher which field it mirrors: 0 for stop-loss, 1 for
        // take-profit.
        etStopLossPrice.addTextChangedListener(new PriceTextWatcher(0));
        etTargetProfitPrice.addTextChangedListener(new PriceTextWatcher(1));
        btnStopLossPlus.setOnClickListener(this::onViewClick);
        btnStopLossReduce.setOnClickListener(this::onViewClick);
        btnTargetProfitPricePlus.setOnClickListener(this::onViewClick);
        btnTargetProfitPriceReduce.setOnClickListener(this::onViewClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSymbol();
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * A save is sent only when the present object matches type; any mismatch sends nothing and
     * leaves the screen open. Without a presenter, status 5 closes the screen without saving.
     */
    private void handleResult(int status) {
        // 0: 直接返回结果；5: 提交修改
        if (status == 0) {
            finishWithResult();
        } else if (status == 5) {
            if (presenter != null) {
                if (pendingEntrustInfo != null && type == 0) {
                    if (presenter != null) {
                        presenter.modifyPending(pendingEntrustInfo, marginId);
                    }
                } else if (holdingDetailInfo != null && type == 1) {
                    if (holdingDetailInfo != null && type == 1) {
                        if (presenter != null) {
                            presenter.modifyHolding(holdingDetailInfo, marginId);
                        }
                    }
                }
            } else {
                finishWithResult();
            }
        }
    }

    /**
     * The result carries pendingEntrustInfo when present, otherwise holdingDetailInfo, which is
     * null if neither was passed. The caller receives it under result code 1004.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("detailInfo", pendingEntrustInfo == null ? (Serializable) holdingDetailInfo : (Serializable) pendingEntrustInfo);
        setResult(1004, intent);
        finish();
    }

    /**
     * The time row opens a picker only for pending orders. Each step button passes its code to
     * adjustPrice.
     */
    private void onViewClick(View view) {
        // 9005/9006: 止盈加/减，9007/9008: 止损加/减
        if (view == rlSelectTime) {
            if (pendingEntrustInfo != null) {
                new TimePickDialog.Builder(self).setDate(expireDate).setListener(this::setExpireDate).build().show();
            }
        } else if (view == btnStopLossPlus) {
            adjustPrice(etStopLossPrice.getText().toString(), 9007);
        } else if (view == btnStopLossReduce) {
            adjustPrice(etStopLossPrice.getText().toString(), 9008);
        } else if (view == btnTargetProfitPricePlus) {
            adjustPrice(etTargetProfitPrice.getText().toString(), 9005);
        } else if (view == btnTargetProfitPriceReduce) {
            adjustPrice(etTargetProfitPrice.getText().toString(), 9006);
        }
    }

    /**
     * Keeps the order in step with the display by storing the picked date in Unix seconds, the
     * same unit initData multiplies by 1000.
     */
    private void setExpireDate(Date date) {
        expireDate = date;
        tvPendingIndateTime.setText(DateUtils.formatDateTime(expireDate));
        pendingEntrustInfo.setExpiration(DateUtils.toUnixSeconds(date));
    }

    /**
     * Derives both boundaries and both profit estimates from the base price, which is the entrust
     * price for a pending order or the open price for a position. adjustPrice relies on the limit
     * fields this method sets.
     */
    public void showPriceRange(DetailSymbolInfo detailSymbolInfo) {
        if (detailSymbolInfo == null) return;
        // entrustBs is written before the base-price check, so it updates even when the method
        // returns early. It is -1 when neither object exists.
        entrustBs = pendingEntrustInfo != null ? pendingEntrustInfo.getEntrustBs() : (holdingDetailInfo != null ? holdingDetailInfo.getEntrustBs() : -1);

        double basePrice = pendingEntrustInfo != null ? pendingEntrustInfo
                .getEntrustPrice() : (holdingDetailInfo != null ? holdingDetailInfo.getOpenPrice() : 0);
        // Without a positive base price, the limits keep their previous values (0 before any
        // successful run) and no text changes.
        if (basePrice <= 0) return;
        // Index 0 becomes the take-profit boundary and index 1 the stop-loss boundary, as the show
        // calls below use them.
        double[] levels = TradeFormatter.stopLevels(basePrice, detailSymbolInfo, entrustBs);
        limitPriceLow = levels[0];
        limitPriceHigh = levels[1];
        double smallNum = pendingEntrustInfo != null ? pendingEntrustInfo
                .getEntrustAmount() : (holdingDetailInfo != null ? holdingDetailInfo.getBusinessAmount() : 0);
        double tpPrice = 0, slPrice = 0;
        // Empty or unparseable text leaves the price at 0.
        try {
            tpPrice = Double.parseDouble(etTargetProfitPrice.getText().toString());
        } catch (Exception e) {
        }
        try {
            slPrice = Double.parseDouble(etStopLossPrice.getText().toString());
        } catch (Exception ignored) {
        }
        double expectProfit = TradeFormatter.profitInCurrency(basePrice, tpPrice, entrustBs,
                smallNum,
                detailSymbolInfo.getContractSize(),
                detailSymbolInfo.getProfitCurrency());
        double slExpectProfit = TradeFormatter.profitInCurrency(basePrice, slPrice, entrustBs,
                smallNum,
                detailSymbolInfo.getContractSize(),
                detailSymbolInfo.getProfitCurrency());
        // An even entrustBs shows take-profit at or above the low level and stop-loss at or below
        // the high level; an odd value reverses both signs.
        showTpRange((entrustBs % 2 == 0 ? ">=" : "<="), limitPriceLow + "",
                (expectProfit == 0 ? "--" : NumberUtils.formatNoGrouping(expectProfit, 2)));
        showSlRange((entrustBs % 2 == 0 ? "<=" : ">="), limitPriceHigh + "",
                (slExpectProfit == 0 ? "--" : NumberUtils.formatNoGrouping(slExpectProfit, 2)));

    }

    /**
     * Moves one price field up or down by ten price steps, after checking the press against the
     * boundaries set by showPriceRange. Nothing happens until the presenter holds symbol details.
     */
    public void adjustPrice(String currentPrice, int code) {

        DetailSymbolInfo detailSymbolInfo = presenter.getDetailInfo();
        if (presenter.getDetailInfo() == null) return;

        // An empty field is written back empty, which still refreshes the range text.
        if (TextUtils.isEmpty(currentPrice)) {
            setPriceText(currentPrice, code);
            return;
        } else {
            if (code != 9007 && code != 9008 && code != 9005 && code != 9006) {
                return;
            }
            // Text that cannot be parsed becomes 0 and falls into the invalid-price branch below.
            double price = TradeFormatter.parseDoubleOr(currentPrice, 0f);

            if (price <= 0) {
                // 价格无效时先取止盈/止损的边界价
                price = code == 9005 || code == 9006 ? limitPriceLow : limitPriceHigh;
                setPriceText(NumberUtils.formatNoGrouping(price, digits), code);
                return;
            } else if (entrustBs % 2 == 0) {
                if (code == 9006) {
                    if (price <= limitPriceLow) {
                        showToast("止盈价格必须>=" + limitPriceLow);
                        return;
                    }
                }
                if (code == 9007) {
                    if (price >= limitPriceHigh) {
                        showToast("止损价格必须<=" + limitPriceHigh);
                        return;
                    }
                }
            } else {
                if (code == 9005) {
                    if (price >= limitPriceLow) {
                        showToast("止盈价格必须<=" + limitPriceLow);
                        return;
                    }
                }
                if (code == 9008) {
                    if (price <= limitPriceHigh) {
                        showToast("止损价格必须>=" + limitPriceHigh);
                        return;
                    }
                }
            }


            // For example, a price step of 0.01 moves the price 0.1 per press, and the result is
            // formatted to digits decimals.
            double delta = detailSymbolInfo.getPriceStep() * 10.0;//步长
            // 加为 0，减为 1
            int mode = code != 9005 && code != 9007 ? 1 : 0;
            price = PriceCalculator.getInstance().computeByMode(price, delta, mode);
            setPriceText(NumberUtils.formatNoGrouping(price, digits), code);

        }


    }

    /**
     * Caps the cursor position at 8. A formatted price such as "1234.56789" (10 characters) puts
     * the cursor at 8 rather than at the end.
     */
    public int limitDigitLength(String limit) {
        if (limit.length() > 8) {
            return 8;
        } else {
            return limit.length();
        }
    }

    /**
     * Setting the text fires that field's PriceTextWatcher, and both ranges and estimates are then
     * redrawn. Codes other than the four do nothing.
     */
    private void setPriceText(String price, int code) {
        switch (code) {
            case 9007:
            case 9008:
                etStopLossPrice.setText(price);
                showPriceRange(presenter.getDetailInfo());
                break;
            case 9005:
            case 9006:
                etTargetProfitPrice.setText(price);
                showPriceRange(presenter.getDetailInfo());
                break;
        }
    }

    /**
     * Copies each edit of a price field into the order object, rounded to that object's own
     * digits.
     */
    class PriceTextWatcher implements TextWatcher {
        public int priceType;

        public PriceTextWatcher(int i) {
            priceType = i;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

            // Deleting the first character runs afterTextChanged again on the shortened text, and
            // that second pass does the write-back, so this pass returns. For example, "005"
            // becomes "05" and is then stored.
            if (s.toString().startsWith("00")) {
                //防止出现出现刚进入"00"文本
                s.delete(0, 1);
                return;
            }

            if (priceType == 0) {
                s.toString();
                // When both objects are present, both are updated.
                if (pendingEntrustInfo != null) {
                    pendingEntrustInfo.setSl(NumberUtils.roundString(s.toString(), pendingEntrustInfo
                            .getDigits()));
                }
                if (holdingDetailInfo != null) {
                    holdingDetailInfo.setSl(NumberUtils.roundString(s.toString(), holdingDetailInfo
                            .getDigits()));
                }

            } else if (priceType == 1) {
                s.toString();
                if (pendingEntrustInfo != null) {
                    pendingEntrustInfo.setTp(NumberUtils.roundString(s.toString(), pendingEntrustInfo
                            .getDigits()));
                }
                if (holdingDetailInfo != null) {
                    holdingDetailInfo.setTp(NumberUtils.roundString(s.toString(), holdingDetailInfo
                            .getDigits()));
                }

            }
        }
    }

    private void showTpRange(String symbol, String priceString, String profitString) {
        tvTargetScopeExpect.setText(getResources().getString(DemoTradeR.string.str_range_and_estimate_up, profitString));
        tvTpPriceRange.setText(getResources().getString(DemoTradeR.string.str_tp_price_range, symbol + priceString));
    }

    private void showSlRange(String symbol, String priceString, String profitString) {
        tvSlExpect.setText(getResources().getString(DemoTradeR.string.str_range_and_estimate_loss, profitString));
        tvSlPriceRange.setText(getResources().getString(DemoTradeR.string.str_sl_price_range, symbol + priceString));
    }

    private double limitPriceLow;
    private double limitPriceHigh;
    private int entrustBs;

    /**
     * Takes the symbol from whichever object is present. With no symbol or no presenter, the
     * screen closes at once and returns the possibly null order object.
     */
    private void fetchDetailSymbol() {
        String symbol = "";
        if (pendingEntrustInfo != null) {
            symbol = pendingEntrustInfo.getSymbol();
        } else if (holdingDetailInfo != null) {
            symbol = holdingDetailInfo.getSymbol();
        }
        if (presenter == null || TextUtils.isEmpty(symbol)) {
            ToastUtils.showShort("品种错误！");
            finishWithResult();
            return;
        }
        presenter.loadDetail(symbol);
    }

    /**
     * Skips views that are not bound. It formats with the current digits, which is why initData
     * sets digits before calling it.
     */
    private void setPriceField(EditText editText, double price) {
        if (editText == null) {
            return;
        }
        String s = NumberUtils.formatNoGrouping(price, digits);
        editText.setText(s);
        editText.setSelection(limitDigitLength(s));
    }


    @Override
    public void refreshSymbol() {
        if (pendingEntrustInfo != null) {
            String symbol = pendingEntrustInfo.getSymbol();
        } else if (holdingDetailInfo != null) {
            String symbol = holdingDetailInfo.getSymbol();
        }
    }

    /**
     * Acts only once symbol details are loaded: it redraws the ranges, then asks the presenter for
     * the order's info rows.
     */
    @Override
    public void getLastPrice() {
        if (presenter != null && presenter.getDetailInfo() != null) {
            showPriceRange(presenter.getDetailInfo());
            presenter.showOrderInfo(pendingEntrustInfo, holdingDetailInfo);
        }
    }

    /**
     * One adapter is created lazily and reused, and each call replaces its rows.
     */
    @Override
    public void showInfoList(List<MenuBean> list) {
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter();
        }
        // 委托详情
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setNewData(list);
    }

    @Override
    public void onSaveSuccess() {
        // Posts the refresh signal 100003 (DemoTradeFrag reloads) before the screen closes.
        EventBus.getDefault().postSticky(new EventMessage<>(100003));

        // Closing waits 500 ms after the sticky post. A sticky post is kept for subscribers that
        // register later.
        Observable<String> observable = Observable.just("").delay(500, TimeUnit.MILLISECONDS);
        RxSchedulers.ioToMain(observable).subscribe(s -> finishWithResult());
    }
}
