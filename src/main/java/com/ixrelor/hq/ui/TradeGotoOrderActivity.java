/*
 * An order-entry screen for one instrument, opened by route with the symbol, optional detail,
 * side, direction, trade type and held amounts as extras. initData builds the order executor
 * chosen by tradeType and an OrderPricePresenter, then initViews requests symbol detail, which
 * arrives in showDetailSymbol. That step fills symbolInfo, subscribes the symbol and its
 * currencies over the socket, mounts an InnerPanKouFrag and configures the volume field. Field
 * edits and plus/minus buttons go through the presenter, which writes back through setInputValue
 * and the label setters. Ticks from EventBus are merged into symbolInfo and pushed to the
 * presenter, and submitOrder packs the form into a TradeParamDto whose fill comes back in
 * setTradingInfo.
 */
package com.ixrelor.hq.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.quote.presenter.SymbolView;
import cn.ixrelor.tradebase.bean.TradeMarginInter;
import cn.ixrelor.tradebase.bean.TradeParamDto;
import cn.ixrelor.tradebase.bean.TradingInfoInter;
import cn.ixrelor.tradebase.callback.TradeParamCallback;
import cn.ixrelor.tradebase.view.GotoTradeSuccDialog.GotoTradeSuccBuilder;
import cn.ixrelor.tradebase.view.GotoTradeSuccDialog;
import cn.ixrelor.tradebase.view.GotoTradeSuccDialog.GotoTradeSuccListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.brivirix.party.router.path.RouteResolver;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.bean.BindDemoAccountInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.model.QuoteDetailContract;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.presenter.OrderPricePresenter;
import com.ixrelor.hq.presenter.OrderPresenterCallback;
import com.ixrelor.hq.ui.frag.InnerPanKouFrag;
import com.ixrelor.hq.ui.indicator.DropdownMenu;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.widget.DecimalInputFilter;
import com.ixrelor.trade.widget.IntegerInputFilter;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.OrderPresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OrderPresenterCallback so both executor types and OrderPricePresenter report back
 * here, and SymbolDetailView so the base presenter's loaded detail reaches showDetailSymbol.
 */
@Route(path = "/hq/gototrade", extras = 100)
public class TradeGotoOrderActivity extends BaseAct<QuoteDetailContract.SymbolDetailPresenter, QuoteRepository> implements
        View.OnClickListener, OrderPresenterCallback, QuoteDetailContract.SymbolDetailView {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_symbol_name)
    TextView tvSymbolName;
    @BindView(R.id.tv_open_account)
    TextView tvOpenAccount;
    @BindView(R.id.tv_usemargin_value)
    TextView tvUsemarginValue;
    @BindView(R.id.tv_enablemargin_value)
    TextView tvEnablemarginValue;
    @BindView(R.id.tv_entrust_type)
    TextView tvEntrustType;
    @BindView(R.id.ll_entrust_price)
    LinearLayout llEntrustPrice;
    @BindView(R.id.et_entrust_price)
    EditText etEntrustPrice;
    @BindView(R.id.iv_entrust_price_sub)
    ImageView ivEntrustpriceSub;
    @BindView(R.id.iv_entrust_price_add)
    ImageView ivEntrustpriceAdd;
    @BindView(R.id.rl_entrust_valid_date)
    RelativeLayout rlEntrustValidDate;
    @BindView(R.id.tv_entrust_valid_date)
    TextView tvEntrustValidDate;
    @BindView(R.id.line_pending_price)
    View linePendingPrice;
    @BindView(R.id.ll_trade_frame)
    LinearLayout llTradeFrame;
    @BindView(R.id.ll_pankou_container)
    LinearLayout llPankouContainer;
    @BindView(R.id.rl_direction)
    RelativeLayout rlDirection;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_entrust_vol)
    EditText etEntrustVol;
    @BindView(R.id.iv_entrust_vol_sub)
    ImageView ivEntrustVolSub;
    @BindView(R.id.iv_entrust_vol_add)
    ImageView ivEntrustVolAdd;
    @BindView(R.id.rl_targetprofit)
    RelativeLayout rlTargetProfit;
    @BindView(R.id.et_target_profit_price)
    EditText etTargetProfitPrice;
    @BindView(R.id.btn_target_profit_price_reduce)
    ImageView btnTargetProfitPriceReduce;
    @BindView(R.id.btn_target_profit_price_plus)
    ImageView btnTargetProfitPricePlus;
    @BindView(R.id.rl_stoploss)
    RelativeLayout rlStopLoss;
    @BindView(R.id.et_stop_loss_price)
    EditText etStopLossPrice;
    @BindView(R.id.btn_stop_loss_price_reduce)
    ImageView btnStopLossReduce;
    @BindView(R.id.btn_stop_loss_price_plus)
    ImageView btnStopLossPlus;
    @BindView(R.id.rl_enalbecloseamount)
    RelativeLayout rlEnalbeCloseAmount;
    @BindView(R.id.btn_entrust_buy)
    Button btnEntrustBuy;
    @BindView(R.id.btn_entrust_sell)
    Button btnEntrustSell;
    @BindView(R.id.tv_slpricerange)
    TextView tvSlPriceRange;
    @BindView(R.id.tv_lossscopeexpect)
    TextView tvLossScopeExpect;
    @BindView(R.id.tv_tppricerange)
    TextView tvTpPriceRange;
    @BindView(R.id.tv_targetscopeexpect)
    TextView tvTargetScopeExpect;
    @BindView(R.id.tv_enableamount)
    TextView tvEnableAmount;
    @BindView(R.id.tv_todayamount)
    TextView tvTodayAmount;
    @BindView(R.id.btn_goto_trade)
    Button btnGotoTrade;
    @BindView(R.id.target_line)
    View targetLine;
    @BindView(R.id.stoploss_line)
    View stopLossLine;
    @BindView(R.id.tv_entrust_valid_date_corner)
    ImageView tvEntrustValidDateCorner;
    /**
     * Null until detail loads and again right after a symbol switch; most handlers return early or
     * skip work while it is null. Ticks mutate it in place through mergeTick.
     */
    @Autowired
    DetailSymbolInfo symbolInfo;
    /**
     * Created in initData; the null checks elsewhere cover watcher and callback paths that can run
     * before it exists.
     */
    private OrderPricePresenter tradePresenter;
    @Autowired
    String symbol;
    /**
     * 0 selects the buy side and any other value the sell side, in refreshBuySellUi, getLastPrice
     * and fillLimitPrice.
     */
    @Autowired
    int entrustBs;
    /**
     * 1 opens, 2 closes and 4 closes today's holding; it stays 1 when the route supplies no extra,
     * because the injector reads with the field as default.
     */
    @Autowired
    int direction = 1;
    /**
     * Any value other than 3 gets the TradeSubmitPresenter executor; account fields in submitOrder
     * are filled only for 1 and 3.
     */
    @Autowired
    int tradeType; // 1-模拟交易，3-td正式账号
    /**
     * Closable volume; each close fill lowers it locally in setTradingInfo, and a symbol switch
     * resets it to 0.
     */
    @Autowired
    double enableAmount;
    /**
     * Only a close-today fill (direction 4) lowers it, always together with enableAmount.
     */
    @Autowired
    double todayAmount;
    /**
     * Either an OrderPresenter or a TradeSubmitPresenter, attached with this activity as its view
     * so results return through this class's callback methods.
     */
    private TradeParamCallback tradeExecutor;
    /**
     * 1 is a limit order and 2 a market order; set from the menu and pushed to the presenter by
     * refreshEntrustType.
     */
    private int entrustType = 1;
    /**
     * 1 is valid for the day and 2 is the other menu choice; sent unchanged with each order.
     */
    private int entrustTimeType = 1;
    /**
     * Replaced on every showDetailSymbol; notifyTick pushes the updated symbolInfo into it while
     * it is attached and implements SymbolView.
     */
    private BaseFrag pankouFrag;
    /**
     * Socket subscription list: the symbol plus its profit and margin currencies when non-empty;
     * being a set, a currency equal to the symbol is kept only once.
     */
    private Set<String> symbolSet = new HashSet<>();
    /**
     * Last margin info received; getThemeStatusBarColor shows its enable margin in the equity
     * label.
     */
    private TradeMarginInter marginInfo;
    /**
     * Holds the value from setPrice, which getAccountEquity hands back to the presenter.
     */
    private double openProfit = 0;
    /**
     * Set by the first fill; leaving by the back key or title index 0 then returns RESULT_OK.
     */
    private boolean hasTraded = false;
    /**
     * The menus are built lazily on first open and then reused, so their items reflect the
     * symbolInfo present at that first open.
     */
    private DropdownMenu directionMenu = null;
    private DropdownMenu entrustTypeMenu = null;
    private DropdownMenu validDateMenu = null;

    @Override
    protected int getLayoutId() {
        return HqResources.layout.act_goto_trade;
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Clearing FLAG_TRANSLUCENT_STATUS stops the window from drawing under the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Returning true asks the base to register with EventBus, which feeds the tick, status and
        // subscription messages into onEvent.
        return true;
    }

    @Override
    protected boolean shouldSetStatusBar() {
        return false;
    }


    /**
     * tradeType 3 gets an OrderPresenter over TradeModel, and every other value, including the
     * default 0, gets a TradeSubmitPresenter over TradeRepository. This must run before
     * applyTradeParam or submitOrder, both of which do nothing while tradeExecutor is null.
     */
    private void initTradeExecutor() {
        if (tradeType == 3) {
            OrderPresenter orderPresenter = new OrderPresenter();
            orderPresenter.attachView(new TradeModel(), this);
            tradeExecutor = orderPresenter;
        } else {
            TradeContract.TradeSubmitPresenter submitPresenter = new TradeContract.TradeSubmitPresenter();
            submitPresenter.attachView(new TradeRepository(), this);
            tradeExecutor = submitPresenter;
        }
    }

    /**
     * Shows both amounts with String.valueOf, so 3 lots reads as 3.0, and forwards them to the
     * presenter when it exists.
     */
    private void refreshAmounts() {
        tvEnableAmount.setText(String.valueOf(enableAmount));
        tvTodayAmount.setText(String.valueOf(todayAmount));
        if (tradePresenter != null) {
            tradePresenter.setAmounts(enableAmount, todayAmount);
        }
    }

    @Override
    protected void initData() {
        initTradeExecutor();
        // The presenter has to exist before the refresh calls below, because they push the
        // amounts, side and order type into it.
        tradePresenter = new OrderPricePresenter(self, this);
        // Seeds the presenter with the routed direction and side before any UI refresh reads them.
        tradePresenter.setDirection(direction);
        tradePresenter.setPriceSide(entrustBs);

        refreshAmounts();
        initComponents();
        updateSearchVisibility();
        refreshBuySellUi();
        // Runs last so the presenter receives the default limit order type; symbolInfo can still
        // be null here.
        refreshEntrustType();
    }

    /**
     * Resets the six margin and range labels to a -- placeholder; applySymbol calls it again so
     * figures from the previous symbol do not linger.
     */
    public void initComponents() {
        tvEnablemarginValue.setText(String.format(getString(DemoTradeR.string.str_can_use_pro_price), "--"));
        tvUsemarginValue.setText(String.format(getString(DemoTradeR.string.str_all_buy_price), "--"));
        tvTargetScopeExpect.setText(String.format(getString(DemoTradeR.string.str_range_and_estimate_up), "--"));
        tvLossScopeExpect.setText(String.format(getString(DemoTradeR.string.str_range_and_estimate_loss), "--"));
        tvTpPriceRange.setText(String.format(getString(DemoTradeR.string.str_tp_price_range), "--"));
        tvSlPriceRange.setText(String.format(getString(DemoTradeR.string.str_sl_price_range), "--"));
    }

    /**
     * CFD instruments show the take-profit and stop-loss rows and hide the direction picker. Any
     * other property shows the picker, hides those rows and makes the validity corner icon
     * invisible.
     */
    private void updateTradeModeUi(String tradeProperty) {
        if (TradePropertyEnum.CFD.toString().equals(tradeProperty)) {
            rlStopLoss.setVisibility(View.VISIBLE);
            rlTargetProfit.setVisibility(View.VISIBLE);
            targetLine.setVisibility(View.VISIBLE);
            stopLossLine.setVisibility(View.VISIBLE);
            rlDirection.setVisibility(View.GONE);
        } else {
            rlDirection.setVisibility(View.VISIBLE);
            rlStopLoss.setVisibility(View.GONE);
            rlTargetProfit.setVisibility(View.GONE);
            targetLine.setVisibility(View.GONE);
            stopLossLine.setVisibility(View.GONE);
            tvEntrustValidDateCorner.setVisibility(View.INVISIBLE);
        }
        // The direction text reads symbolInfo.isCanCloseToday, which has just been set, so it is
        // refreshed here.
        refreshDirection();
        // Posted so it runs after layout, when llTradeFrame has a measured height; the
        // InnerPanKouFrag container is then sized to that height.
        llTradeFrame.post(new Runnable() {
            @Override
            public void run() {
                int height = llTradeFrame.getHeight();
                // Before layout the height can be 0, so half the screen height is used instead;
                // for example, a 1920 px screen gives 960.
                if (height <= 0) {
                    height = ScreenUtils.getInstance().getScreenHeight() / 2;
                }
                llPankouContainer.getLayoutParams().height = height;
                llPankouContainer.requestLayout();
            }
        });
    }

    /**
     * Opening (direction 1) shows the symbol search button. Every closing direction hides it and
     * shows the closable-amount row instead, so the symbol can be changed only while opening.
     */
    private void updateSearchVisibility() {
        if (direction == 1) {
            ivSearch.setVisibility(View.VISIBLE);
            rlEnalbeCloseAmount.setVisibility(View.GONE);
        } else {
            rlEnalbeCloseAmount.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // If a matching symbolInfo arrived in the extras it is shown directly; otherwise the
        // presenter loads the detail.
        requestSymbol(symbol);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initEvents() {
        btnEntrustBuy.setOnClickListener(v -> onBuyClicked(v));
        btnEntrustSell.setOnClickListener(v -> onSellClicked(v));
        tvEntrustType.setOnClickListener(v -> onEntrustTypeClicked(v));
        tvDirection.setOnClickListener(v -> onDirectionClicked(v));
        tvEntrustValidDate.setOnClickListener(v -> onValidDateClicked(v));
        ivSearch.setOnClickListener(v -> onSearchClicked(v));
        titleView.setOnTitleViewOnClickListener(index -> onTitleClicked(index));
        ivEntrustpriceAdd.setOnClickListener(this);
        ivEntrustpriceSub.setOnClickListener(this);
        ivEntrustVolAdd.setOnClickListener(this);
        ivEntrustVolSub.setOnClickListener(this);
        btnStopLossPlus.setOnClickListener(this);
        btnStopLossReduce.setOnClickListener(this);
        btnTargetProfitPricePlus.setOnClickListener(this);
        btnTargetProfitPriceReduce.setOnClickListener(this);
        btnGotoTrade.setOnClickListener(this);
        // A price change affects both the expected profit or loss and the required margin. This
        // also fires when setSymbolText or fillLimitPrice set the text.
        etEntrustPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tradePresenter != null) {
                    tradePresenter.refreshProfitLoss();
                    tradePresenter.refreshMargin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Volume affects only the margin, so profit and loss are not recomputed here.
        etEntrustVol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tradePresenter != null) {
                    tradePresenter.refreshMargin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etTargetProfitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tradePresenter != null) {
                    tradePresenter.refreshProfitLoss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes one leading zero when the text starts with 00. The delete fires this
                // watcher again, so 0005 becomes 005 and then 05, and stops there.
                if (s.toString().startsWith("00")) {
                    s.delete(0, 1);
                }
            }
        });
        etStopLossPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tradePresenter != null) {
                    tradePresenter.refreshProfitLoss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same leading-zero trim as the take-profit field.
                if (s.toString().startsWith("00")) {
                    s.delete(0, 1);
                }
            }
        });
    }

    private void onBuyClicked(View view) {
        // 0 marks buy; refreshBuySellUi repaints the buttons and, for market orders on matching
        // properties, refills the price with limitUp.
        entrustBs = 0;
        refreshBuySellUi();

    }

    private void onSellClicked(View view) {
        // 1 marks sell; the refill then uses limitDown.
        entrustBs = 1;
        refreshBuySellUi();
    }

    private void onEntrustTypeClicked(View view) {
        showEntrustTypeMenu();
    }

    private void onDirectionClicked(View view) {
        showDirectionMenu();
    }

    private void onValidDateClicked(View view) {
        showValidDateMenu();
    }

    private void onSearchClicked(View view) {
        // Without detail the tap retries the load. With detail it opens symbol search for the same
        // trade property under request code 10, which onActivityResult checks.
        if (symbolInfo == null) {
            requestSymbol(symbol);
        } else {
            buildRoute("/hq/symbolsearch")
                    .withString("tradeProperty", symbolInfo.getTradeProperty())
                    .withTransition(HqResources.anim.x_dialog_right_in, HqResources.anim.x_dialog_right_out)
                    .navigation(self, 10);
        }
    }

    private void onTitleClicked(int index) {
        // Index 0 acts as back; other indices are ignored.
        if (index == 0) {
            if (hasTraded) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so RESULT_OK is set before finishing; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasTraded) {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String newSymbol = data != null ? data.getStringExtra("symbol") : null;
            String newSymbolName = data != null ? data.getStringExtra("symbolName") : null;
            // Empty results and the current symbol are ignored, so picking the same instrument
            // does not clear the form.
            if (!TextUtils.isEmpty(newSymbol) && !newSymbol.equals(symbol)) {
                applySymbol(newSymbol, newSymbolName);
            }
        }
    }

    /**
     * Clears the previous symbol before loading the new one. symbolInfo is set to null first, so
     * requestSymbol always asks the presenter. The amounts drop to 0 because they belonged to the
     * old instrument, and the four inputs are emptied.
     */
    private void applySymbol(String newSymbol, String newSymbolName) {
        symbol = newSymbol;
        symbolInfo = null;
        enableAmount = 0;
        todayAmount = 0;
        refreshAmounts();
        refreshDirection();
        // The casts choose which setSymbolInfo and setTick overload receives the null.
        tradePresenter.setSymbolInfo((DetailSymbolInfo) null);
        tradePresenter.setTick((TickInfo) null);
        tvSymbol.setText(newSymbol);
        tvSymbolName.setText(newSymbolName);
        etEntrustPrice.setText("");
        etEntrustVol.setText("");
        etTargetProfitPrice.setText("");
        etStopLossPrice.setText("");
        initComponents();
        requestSymbol(newSymbol);
    }

    @Override
    public void onClick(View v) {
        if (v == ivEntrustpriceAdd) {
            // For market orders on matching properties the price is pinned to the limit, so a step
            // up is refused once getLastPrice reaches a positive limitUp. For example, buy side
            // with limitUp 10.5 returns 10.5 and shows the toast.
            if (entrustType == 2
                    && symbolInfo != null
                    && TradePropertyEnum.isMatch(symbolInfo.getTradeProperty())
                    && getLastPrice() >= symbolInfo.limitUp
                    && symbolInfo.limitUp > 0) {
                showToast("委托价格不能大于涨停价格");
                return;
            }
            // The price field loses focus before the presenter rewrites its text through
            // setInputValue.
            etEntrustPrice.clearFocus();
            etEntrustPrice.invalidate();
            // The presenter answers through setInputValue with the same code.
            tradePresenter.applyInput(etEntrustPrice.getText().toString(), OrderPricePresenter.PRICE_ADJUST_UP);
        } else if (v == ivEntrustpriceSub) {
            // Step-down counterpart: a positive limitDown blocks once the market price is at or
            // below it. This check has no trade-property condition, and its toast appends the
            // limit value.
            if (entrustType == 2 && symbolInfo != null && getLastPrice() <= symbolInfo.limitDown && symbolInfo.limitDown > 0) {
                showToast("委托价格不能小于跌停价格" + symbolInfo.limitDown);
                return;
            }
            etEntrustPrice.clearFocus();
            etEntrustPrice.invalidate();
            tradePresenter.applyInput(etEntrustPrice.getText().toString(), OrderPricePresenter.PRICE_ADJUST_DOWN);
        } else if (v == ivEntrustVolAdd) {
            etEntrustVol.clearFocus();
            etEntrustVol.invalidate();
            tradePresenter.applyInput(etEntrustVol.getText().toString(), OrderPricePresenter.VOLUME_INCREASE);
        } else if (v == ivEntrustVolSub) {
            etEntrustVol.clearFocus();
            etEntrustVol.invalidate();
            tradePresenter.applyInput(etEntrustVol.getText().toString(), OrderPricePresenter.VOLUME_DECREASE);
        } else if (v == btnTargetProfitPricePlus) {
            // Take-profit and stop-loss steps go straight to the presenter; the new values come
            // back through setInputValue.
            tradePresenter.applyInput(etTargetProfitPrice.getText().toString(), OrderPricePresenter.TAKE_PROFIT_UP);
        } else if (v == btnTargetProfitPriceReduce) {
            tradePresenter.applyInput(etTargetProfitPrice.getText().toString(), OrderPricePresenter.TAKE_PROFIT_DOWN);
        } else if (v == btnStopLossPlus) {
            tradePresenter.applyInput(etStopLossPrice.getText().toString(), OrderPricePresenter.STOP_LOSS_UP);
        } else if (v == btnStopLossReduce) {
            tradePresenter.applyInput(etStopLossPrice.getText().toString(), OrderPricePresenter.STOP_LOSS_DOWN);
        } else if (v == btnGotoTrade) {
            // Submission runs only when ApkUtils.canClick returns true.
            if (ApkUtils.canClick()) {
                submitOrder();
            }
        }
    }

    @Override
    public void setTradingInfo(TradingInfoInter tradingInfo) {
        // Marks the screen so that leaving it later returns RESULT_OK.
        hasTraded = true;
        // A close fill (2) lowers the closable amount, a close-today fill (4) lowers both amounts,
        // and an open changes neither. For example, enableAmount 5 and todayAmount 3 with a
        // close-today of 2 leaves 3 and 1.
        if (tradingInfo.getDirection() == 2) {
            enableAmount -= tradingInfo.getVolume();
            refreshAmounts();
        } else if (tradingInfo.getDirection() == 4) {
            todayAmount -= tradingInfo.getVolume();
            enableAmount -= tradingInfo.getVolume();
            refreshAmounts();
        }
        EventBus.getDefault().post(new EventMessage<>(100003));
        // Repeats the account parameter request made when the symbol loaded. It reads symbolInfo
        // without a null check.
        applyTradeParam();
        // Dialog rows combine the fill with this screen's side, direction text and account label;
        // the last argument is true only for CFD instruments.
        new GotoTradeSuccBuilder(self)
                .setListener(new GotoTradeSuccListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onPositionClick() {
                        // Main-screen tab 2 opens with child 0 for tradeType 3 and child 1
                        // otherwise, with the trade property passed as the action.
                        int childIndex = tradeType == 3 ? 0 : 1;
                        // Posted sticky so the message remains available to subscribers that
                        // register after the navigation.
                        EventBus.getDefault().postSticky(new EventMessage<>(100003));
                        ARouter.getInstance()
                                .build(RouteResolver.getInstance().resolve("/ixrelor/main"))
                                .withInt("index", 2)
                                .withInt("childIndex", childIndex)
                                .withString("action", symbolInfo.getTradeProperty())
                                .navigation();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .setMenuList(GotoTradeSuccDialog.buildGotoMenu(
                        tradingInfo.getSymbol(),
                        getAccountTips(),
                        tradingInfo.getOrder() + "",
                        tradingInfo.getOpenAvePrice() + "",
                        getString(entrustBs == 0 ? HqResources.string.str_buy_up : HqResources.string.str_buy_fall),
                        getDirectionText(),
                        tradingInfo.getVolume() + "",
                        tradingInfo.getTradeTime(),
                        tradingInfo.getSl() + "",
                        tradingInfo.getTp() + "",
                        TradePropertyEnum.CFD.toString().equals(symbolInfo.getTradeProperty())))
                .build()
                .show();
    }

    @Override
    public void setMarginInfo(TradeMarginInter marginInfo) {
        // Stores the info; getThemeStatusBarColor then writes its enable margin into the equity
        // label.
        this.marginInfo = marginInfo;
        getThemeStatusBarColor();
    }

    @Override
    public void setPrice(double openPrice) {
        // Stored as openProfit and returned by getAccountEquity, so the margin refresh below uses
        // it.
        this.openProfit = openPrice;
        if (tradePresenter != null) {
            tradePresenter.refreshMargin();
        }
    }

    /**
     * Does nothing until margin info has arrived; after that it shows the enable margin with its
     * money mark.
     */
    public void getThemeStatusBarColor() {
        if (marginInfo == null) {
            return;
        }
        setEquityText(marginInfo.getEnableMargin(), marginInfo.getMoneyMark());
    }

    /**
     * Sends a TradeParamDto carrying only the trade property to handleParamDetail together with
     * symbolInfo. For demo trading (1) it also sets the bound account's margin id and the login
     * id. It expects symbolInfo to be loaded.
     */
    private void applyTradeParam() {
        if (tradeExecutor != null) {
            TradeParamDto paramDto = new TradeParamDto();
            paramDto.setTradeProperty(symbolInfo.getTradeProperty());
            if (tradeType == 1) {
                BindDemoAccountInfo accountInfo = DemoAccountManager.getInstance().findTradeAccount(symbolInfo.getTradeProperty());
                if (accountInfo != null) {
                    paramDto.setTradeAccount(accountInfo.getMarginId() + "");
                }
                // The login id is set even when no account matches the property.
                paramDto.setLogin(DemoAccountManager.getInstance().getLoginId() + "");
            }
            tradeExecutor.handleParamDetail(paramDto, symbolInfo);
        }
    }

    /**
     * Refuses to submit without detail, for a contract with mlType above 0, or for a volume below
     * the minimum. For example, a minimum of 1 with 0.5 typed, or an empty field parsed as 0,
     * stops here. Otherwise the whole form is packed for the executor.
     */
    private void submitOrder() {
        if (symbolInfo == null) {
            showToast("获取合约信息失败");
            return;
        } else if (symbolInfo.getMlType() > 0) {
            showToast("主力连续合约不能交易");
            return;
        }
        if (getLeverage() < symbolInfo.getMinVolume()) {
            showToast("交易手数不合法不能<" + symbolInfo.getMinVolume());
            return;
        }
        if (tradeExecutor != null) {
            TradeParamDto paramDto = new TradeParamDto();
            paramDto.setDirection(direction);
            paramDto.setEntrustBs(entrustBs);
            // For market orders this is the limit price or the ask or bid from getLastPrice, not
            // the field text.
            paramDto.setEntrustPrice(getLastPrice());
            paramDto.setEntrustTimeType(entrustTimeType);
            paramDto.setEntrustType(entrustType);
            paramDto.setEntrustVol(getLeverage());
            // sl and tp come from getSellVolume and getBuyVolume, which parse the stop-loss and
            // take-profit fields.
            paramDto.setSl(getSellVolume());
            paramDto.setTp(getBuyVolume());
            paramDto.setSymbol(symbol);
            paramDto.setLimitDown(symbolInfo.limitDown);
            paramDto.setLimitUp(symbolInfo.limitUp);
            paramDto.setExchType(symbolInfo.getExchageType());
            paramDto.setTradeProperty(symbolInfo.getTradeProperty());
            if (tradeType == 1) {
                BindDemoAccountInfo accountInfo = DemoAccountManager.getInstance().findTradeAccount(symbolInfo.getTradeProperty());
                if (accountInfo != null) {
                    paramDto.setTradeAccount(accountInfo.getMarginId() + "");
                }
                paramDto.setLogin(DemoAccountManager.getInstance().getLoginId() + "");
            } else if (tradeType == 3) {
                paramDto.setTradeAccount(TradeClientManager.getInstance().getClientId());
            }
            tradeExecutor.handleParam(paramDto);
        }
    }

    /**
     * Title and dialog label: the symbol's demo-account tip when a demo account is bound for its
     * property, a fixed label for tradeType 3, and empty otherwise or without detail.
     */
    private String getAccountTips() {
        if (symbolInfo == null) {
            return "";
        }
        String tips = "";
        if (tradeType == 1) {
            BindDemoAccountInfo accountInfo = DemoAccountManager.getInstance().findTradeAccount(symbolInfo.getTradeProperty());
            if (accountInfo != null) {
                tips = symbolInfo.getDemoAccountTips();
            }
        } else if (tradeType == 3) {
            tips = "TD正式账号";
        }
        return tips;
    }

    /**
     * Selects the tapped side button and recolors and relabels the submit button. The presenter
     * then recomputes with the new side, and the price is refilled for market orders.
     */
    private void refreshBuySellUi() {
        if (entrustBs == 0) {
            btnEntrustBuy.setSelected(true);
            btnEntrustSell.setSelected(false);
            btnGotoTrade.setBackgroundResource(HqResources.drawable.btn_goto_trade_buy_select);
            btnGotoTrade.setText(getString(HqResources.string.str_buy_up));
        } else {
            btnEntrustBuy.setSelected(false);
            btnEntrustSell.setSelected(true);
            btnGotoTrade.setBackgroundResource(HqResources.drawable.btn_goto_trade_sell_select);
            btnGotoTrade.setText(getString(HqResources.string.str_buy_fall));
        }
        if (tradePresenter != null) {
            tradePresenter.setPriceSide(entrustBs);
            tradePresenter.refreshProfitLoss();
            tradePresenter.refreshMargin();
        }
        // Runs after the presenter update, so the watcher refresh triggered by the new price text
        // already uses the new side.
        fillLimitPrice();
    }

    /**
     * Menu type 3 lists directions for this property and exchange; the highlighted index comes
     * from getDirectionMenuIndex when the menu is first built.
     */
    private void showDirectionMenu() {
        if (symbolInfo == null) {
            return;
        }
        if (directionMenu == null) {
            directionMenu = new DropdownMenu.DropdownMenuBuilder(self)
                    .setItemClickListener((bean, index) -> onDirectionSelected(bean, index))
                    .setItems(DropdownMenu.createMenuItems(self, 3, symbolInfo.getTradeProperty(), symbolInfo.getExchageType()))
                    .setSelectedIndex(getDirectionMenuIndex())
                    .build();
        }
        directionMenu.show(tvDirection);
    }

    private void onDirectionSelected(MenuBean bean, int index) {
        String content = bean.name;
        // Maps the label prefix to a code: 平仓 or 平昨 gives 2, 平今 gives 4, and anything else gives
        // 1.
        if (content.startsWith("平仓") || content.startsWith("平昨")) {
            direction = 2;
        } else if (content.startsWith("平今")) {
            direction = 4;
        } else {
            direction = 1;
        }
        refreshDirection();
    }

    /**
     * Keeps search visibility, the direction label and the presenter in step with direction; it
     * runs after a menu choice and after detail loads.
     */
    private void refreshDirection() {
        updateSearchVisibility();
        tvDirection.setText(getDirectionText());
        if (tradePresenter != null) {
            tradePresenter.setDirection(direction);
        }
    }

    /**
     * Direction 2 reads 平昨 when the symbol allows closing today and 平仓 otherwise, 4 reads 平今, and
     * any other value reads 开仓.
     */
    public String getDirectionText() {
        if (direction == 2) {
            if (symbolInfo != null && symbolInfo.isCanCloseToday()) {
                return "平昨";
            } else {
                return "平仓";
            }
        } else if (direction == 4) {
            return "平今";
        } else {
            return "开仓";
        }
    }

    /**
     * Menu position for the current direction: open 0, close 1, close-today 2.
     */
    public int getDirectionMenuIndex() {
        if (direction == 4) {
            return 2;
        } else if (direction == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * Menu type 1 lists order types; it does not open before detail loads.
     */
    private void showEntrustTypeMenu() {
        if (symbolInfo == null) {
            return;
        }
        if (entrustTypeMenu == null) {
            entrustTypeMenu = new DropdownMenu.DropdownMenuBuilder(self)
                    .setItemClickListener((bean, index) -> onEntrustTypeSelected(bean, index))
                    .setItems(DropdownMenu.createMenuItems(self, 1, symbolInfo.getTradeProperty(), symbolInfo.getExchageType()))
                    .build();
        }
        entrustTypeMenu.show(tvEntrustType);
    }

    private void onEntrustTypeSelected(MenuBean bean, int index) {
        // Any label not starting with 限价 selects market (2).
        if (bean.name.startsWith("限价")) {
            entrustType = 1;
        } else {
            entrustType = 2;
        }
        refreshEntrustType();
    }

    /**
     * Limit orders always show the price and validity rows. Market orders keep them only for
     * properties matched by TradePropertyEnum.isMatch, where the price is prefilled with the
     * limit; otherwise both rows are hidden.
     */
    private void refreshEntrustType() {
        if (1 == entrustType) {
            tvEntrustType.setText("限价委托");
            llEntrustPrice.setVisibility(View.VISIBLE);
            linePendingPrice.setVisibility(View.VISIBLE);
            rlEntrustValidDate.setVisibility(View.VISIBLE);
        } else {
            tvEntrustType.setText("市价委托");
            if (symbolInfo != null && TradePropertyEnum.isMatch(symbolInfo.getTradeProperty())) {
                llEntrustPrice.setVisibility(View.VISIBLE);
                linePendingPrice.setVisibility(View.VISIBLE);
                rlEntrustValidDate.setVisibility(View.VISIBLE);
            } else {
                llEntrustPrice.setVisibility(View.GONE);
                linePendingPrice.setVisibility(View.GONE);
                rlEntrustValidDate.setVisibility(View.GONE);
            }
            fillLimitPrice();
        }
        if (tradePresenter != null) {
            tradePresenter.setOrderType(entrustType);
        }
    }

    /**
     * Applies only to market orders on matching properties. It writes limitUp for buy and
     * limitDown for sell, so a sell with limitDown 9.8 shows 9.8 with the caret at the end.
     */
    private void fillLimitPrice() {
        if (symbolInfo != null && TradePropertyEnum.isMatch(symbolInfo.getTradeProperty()) && entrustType == 2) {
            String priceText = "" + (entrustBs == 0 ? symbolInfo.limitUp : symbolInfo.limitDown);
            etEntrustPrice.setText(priceText);
            etEntrustPrice.setSelection(priceText.length());
        }
    }

    /**
     * Detail must be loaded and the property must not be matched by isMatch; menu type 2 lists the
     * validity choices.
     */
    private void showValidDateMenu() {
        if (symbolInfo == null || TradePropertyEnum.isMatch(symbolInfo.getTradeProperty())) {
            return;
        }
        if (validDateMenu == null) {
            validDateMenu = new DropdownMenu.DropdownMenuBuilder(self)
                    .setItemClickListener((bean, index) -> onValidDateSelected(bean, index))
                    .setItems(DropdownMenu.createMenuItems(self, 2, symbolInfo.getTradeProperty(), symbolInfo.getExchageType()))
                    .build();
        }
        validDateMenu.show(tvEntrustValidDate);
    }

    private void onValidDateSelected(MenuBean bean, int index) {
        // Labels starting with 当天 select 1, and all others select 2.
        if (bean.name.startsWith("当天")) {
            entrustTimeType = 1;
        } else {
            entrustTimeType = 2;
        }
        refreshValidDate();
    }

    private void refreshValidDate() {
        if (entrustTimeType == 1) {
            tvEntrustValidDate.setText("当天有效");
        } else {
            tvEntrustValidDate.setText("永久有效");
        }
    }

    /**
     * Empty symbols are ignored. A symbolInfo that already describes this symbol is shown
     * directly; every other case asks the presenter, whose result arrives in showDetailSymbol.
     */
    private void requestSymbol(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        if (symbolInfo != null) {
            if (symbolInfo.getSymbol().equals(symbol)) {
                showDetailSymbol(symbolInfo);
                return;
            }
            presenter.loadSymbolDetail(symbol);
            return;
        }
        presenter.loadSymbolDetail(symbol);
    }

    private void applySymbolInfo(DetailSymbolInfo info) {
        // A null detail is ignored, leaving the previous state untouched.
        if (info == null) return;
        symbolInfo = info;
        // symbol is taken from the detail, so the field matches the loaded instrument.
        symbol = symbolInfo.getSymbol();
        titleView.setTitle(getAccountTips());
        // Runs after symbolInfo is assigned because its refreshDirection reads isCanCloseToday.
        updateTradeModeUi(info.getTradeProperty());
        if (tradePresenter != null) {
            tradePresenter.setSymbolInfo(info);
            tradePresenter.refreshProfitLoss();
        }
        tvSymbol.setText(symbolInfo.getSymbol());
        tvSymbolName.setText(symbolInfo.getSymbolName());
        // Rebuilt on every load; for example, a symbol with a profit currency and an empty margin
        // currency yields two entries.
        symbolSet.clear();
        symbolSet.add(symbolInfo.getSymbol());
        if (!TextUtils.isEmpty(symbolInfo.getProfitCurrency())) {
            symbolSet.add(symbolInfo.getProfitCurrency());
        }
        if (!TextUtils.isEmpty(symbolInfo.getMarginCurrency())) {
            symbolSet.add(symbolInfo.getMarginCurrency());
        }
        // Subscription and the account request come last, once the set and symbolInfo are both in
        // place.
        subscribeSymbols();
        applyTradeParam();
    }

    /**
     * Sends the set as a JSON array with subscribe type 2, and is also re-run on event 2001. It is
     * skipped while there is no symbol or the set is empty.
     */
    private void subscribeSymbols() {
        if (TextUtils.isEmpty(symbol) || symbolSet.isEmpty()) {
            return;
        }
        String param = JSON.toJSONString(symbolSet);
        SocketManager.getInstance().subscribe(2, param);
    }

    @Override
    public void showDetailSymbol(DetailSymbolInfo info) {
        // Detail from the presenter or from requestSymbol's cached path: state is applied first,
        // then the fragment is replaced and the volume field configured.
        applySymbolInfo(info);
        showPankouFragment();
        applyVolumeFilter(info);
    }

    private void applyVolumeFilter(DetailSymbolInfo info) {
        // Whole-lot instruments (minimum 1 or more) get a number keyboard with
        // IntegerInputFilter(6). Fractional ones, such as a minimum of 0.01, get a decimal
        // keyboard with DecimalInputFilter(4, 2).
        if (info.getMinVolume() >= 1) {
            InputFilter[] filters = {new IntegerInputFilter(6)};
            etEntrustVol.setInputType(InputType.TYPE_CLASS_NUMBER);
            etEntrustVol.setFilters(filters);
        } else {
            InputFilter[] filters = {new DecimalInputFilter(4, 2)};
            etEntrustVol.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etEntrustVol.setFilters(filters);
        }
    }

    private void showPankouFragment() {
        if (symbolInfo == null) {
            return;
        }
        // Each load replaces the previous fragment; commitAllowingStateLoss lets this run after
        // state has been saved, at the risk of losing the transaction on restore.
        pankouFrag = InnerPanKouFrag.newInstance(symbolInfo.getSymbol(), symbolInfo.getTradeProperty());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(HqResources.id.ll_pankou_frag, pankouFrag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void resetInput() {

    }

    @Override
    public void setInputValue(String value, int inputType) {
        // Price codes fill the price field, falling back to the presenter's current price when
        // value is empty. Volume codes fill the volume field, and take-profit and stop-loss codes
        // fill their field and recompute profit and loss.
        switch (inputType) {
            case OrderPricePresenter.PRICE_ADJUST_UP:
            case OrderPricePresenter.PRICE_ADJUST_DOWN:
                setSymbolText(TextUtils.isEmpty(value) ? "" + tradePresenter.getCurrentPrice() : value);
                break;
            case OrderPricePresenter.VOLUME_INCREASE:
            case OrderPricePresenter.VOLUME_DECREASE:
                setMinVolumeText(value);
                break;
            case OrderPricePresenter.TAKE_PROFIT_UP:
            case OrderPricePresenter.TAKE_PROFIT_DOWN:
                etTargetProfitPrice.setText(value);
                if (!TextUtils.isEmpty(value)) {
                    // The caret goes to the trimmed value's length, capped at 8; for example,
                    // 12.345678 (9 characters) puts it at 8.
                    etTargetProfitPrice.setSelection(clampLength(value.trim()));
                }
                tradePresenter.refreshProfitLoss();
                break;
            case OrderPricePresenter.STOP_LOSS_UP:
            case OrderPricePresenter.STOP_LOSS_DOWN:
                etStopLossPrice.setText(value);
                if (!TextUtils.isEmpty(value)) {
                    etStopLossPrice.setSelection(clampLength(value.trim()));
                }
                tradePresenter.refreshProfitLoss();
                break;
        }
    }

    /**
     * Returns the string length, never more than 8.
     */
    public int clampLength(String value) {
        if (value.length() > 8) {
            return 8;
        }
        return value.length();
    }

    @Override
    public void setSymbolText(String str) {
        // Setting the text fires the price watcher; the caret then moves to the end of the trimmed
        // text.
        etEntrustPrice.setText(str);
        etEntrustPrice.setSelection(etEntrustPrice.getText().toString().trim().length());
    }

    @Override
    public void setMinVolumeText(String str) {
        etEntrustVol.setText(str);
        etEntrustVol.setSelection(etEntrustVol.getText().toString().trim().length());
    }

    @Override
    public void onClear() {

    }

    @Override
    public void setMarginText(double margin, String currency) {
        // Formats with NumberUtils.formatByDigits using 2 and appends the currency after a space,
        // as setEquityText does for the equity label.
        tvUsemarginValue.setText(NumberUtils.formatByDigits(margin, 2) + " " + currency);
    }

    @Override
    public void setEquityText(double margin, String currency) {
        tvEnablemarginValue.setText(NumberUtils.formatByDigits(margin, 2) + " " + currency);
    }

    @Override
    public void setTakeProfitHint(String low, String high, String profit) {
        // The range string passes low and high joined by a space as the format argument, and the
        // profit figure gets a fixed prefix.
        tvTpPriceRange.setText(getString(HqResources.string.str_tp_price_range, low + " " + high));
        tvTargetScopeExpect.setText("预计盈利:" + profit);
    }

    @Override
    public void setStopLossHint(String low, String high, String loss) {
        tvSlPriceRange.setText(getString(HqResources.string.str_sl_price_range, low + " " + high));
        tvLossScopeExpect.setText("预计亏损:" + loss);
    }

    @Override
    public double getAccountEquity() {
        // The value last passed to setPrice, or 0 before any call.
        return openProfit;
    }

    @Override
    public double getLeverage() {
        // Parses the volume field; empty or unparsable text yields 0, which submitOrder rejects
        // whenever the minimum volume is positive.
        try {
            return Double.parseDouble(etEntrustVol.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public double getLastPrice() {
        // Market orders on matching properties use limitUp for buy and limitDown for sell. Other
        // market orders use ask for buy and bid for sell, and without detail the price is 0. Limit
        // orders parse the price field, giving 0 when unparsable.
        if (entrustType == 2) {
            if (symbolInfo != null) {
                if (TradePropertyEnum.isMatch(symbolInfo.getTradeProperty())) {
                    return entrustBs == 0 ? symbolInfo.limitUp : symbolInfo.limitDown;
                }
                return entrustBs == 0 ? symbolInfo.getAsk() : symbolInfo.getBid();
            }
            return 0;
        } else {
            try {
                return Double.parseDouble(etEntrustPrice.getText().toString());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    @Override
    public double getBuyVolume() {
        // Parses the take-profit field, 0 when empty or unparsable; submitOrder sends it as tp.
        try {
            return Double.parseDouble(etTargetProfitPrice.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public double getSellVolume() {
        // Parses the stop-loss field the same way; submitOrder sends it as sl.
        try {
            return Double.parseDouble(etStopLossPrice.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Type 2002 carries a list of ticks applied one by one, 2003 carries a status change, and
        // 2001 re-sends the socket subscription.
        if (event.getType() == 2002) {
            if (event.getData() == null) {
                return;
            }
            List<TickInfo> priceInfoList = (List<TickInfo>) event.getData();
            if (priceInfoList == null || priceInfoList.isEmpty()) {
                return;
            }
            for (int i = 0; i < priceInfoList.size(); i++) {
                onTickUpdate(priceInfoList.get(i));
            }
        } else if (event.getType() == 2003) {
            onStatusChanged((SymbolStatuChangeInfo) event.getData());
        } else if (event.getType() == 2001) {
            subscribeSymbols();
        }
    }

    /**
     * Copies a tick into the given SymbolInfo in place; the parameter shadows the field. Digits,
     * yesterday close and limits change only when present and, for the prices, positive, so a tick
     * missing them keeps the old values. Open/closed state, time, volume, last price and the
     * stored tick are always overwritten.
     */
    public void mergeTick(SymbolInfo symbolInfo, TickInfo tickInfo) {
        if (symbolInfo == null || tickInfo == null) {
            return;
        }
        if (tickInfo.getDigits() != null) {
            symbolInfo.setDigits(tickInfo.getDigits());
        }
        symbolInfo.isClose = !tickInfo.getWorkingTime();
        if (tickInfo.getYesterdayClose() != null && tickInfo.getYesterdayClose() > 0) {
            symbolInfo.setYestodayPrice(tickInfo.getYesterdayClose());
        }
        if (tickInfo.getLimitDownPrice() != null && tickInfo.getLimitDownPrice() > 0) {
            symbolInfo.limitDown = tickInfo.getLimitDownPrice();
        }
        if (tickInfo.getLimitUpPrice() != null && tickInfo.getLimitUpPrice() > 0) {
            symbolInfo.limitUp = tickInfo.getLimitUpPrice();
        }
        symbolInfo.tm = tickInfo.getTm();
        symbolInfo.volume = tickInfo.getVolume();
        symbolInfo.lastPrice = tickInfo.getLastPrice();
        symbolInfo.tickInfo = tickInfo;
    }

    public void onTickUpdate(TickInfo tickInfo) {
        if (tickInfo == null || symbolInfo == null) {
            return;
        }
        // Every tick is cached app-wide before filtering, so ticks for other symbols still reach
        // AppCacheDataContext.
        AppCacheDataContext.setTickInfo(tickInfo);
        if (!tickInfo.getSymbol().equals(symbolInfo.getSymbol())) {
            return;
        }
        // Only ticks for the current symbol that pass this check reach symbolInfo and the
        // presenter.
        if (!shouldApplyTick(tickInfo)) {
            return;
        }
        mergeTick(symbolInfo, tickInfo);
        notifyTick(tickInfo);
    }

    /**
     * Drops a tick whose volume change is 0 or negative and whose strike equals the last applied
     * tick's strike. The first tick, with no stored tickInfo, always passes.
     */
    private boolean shouldApplyTick(TickInfo tickInfo) {
        if (symbolInfo.tickInfo != null && tickInfo != null && tickInfo.getVolChange() <= 0 && Objects.equals(tickInfo.getStrike(), symbolInfo.tickInfo.getStrike())) {
            return false;
        }
        return true;
    }

    /**
     * Feeds the tick to the presenter and recomputes profit and loss. The fragment is refreshed
     * only while it is added, not detached and a SymbolView.
     */
    private void notifyTick(TickInfo tickInfo) {
        if (tradePresenter != null) {
            tradePresenter.setTick(tickInfo);
            tradePresenter.refreshProfitLoss();
        }
        if (pankouFrag != null && pankouFrag.isAdded() && !pankouFrag.isDetached() && pankouFrag instanceof SymbolView) {
            ((SymbolView) pankouFrag).showSymbolInfo(symbolInfo);
        }
    }

    /**
     * Only changes for the current symbol apply: yesterday close updates when present and status
     * is 1, and isClose always follows isTradeClose.
     */
    private void onStatusChanged(SymbolStatuChangeInfo info) {
        if (info == null || symbolInfo == null) {
            return;
        }
        if (info.getSymbol().equals(symbolInfo.getSymbol())) {
            if (info.getYesterdayClose() != null && info.getYesterdayClose() != null && info.getStatus() == 1) {
                symbolInfo.setYestodayPrice(info.getYesterdayClose());
            }
            symbolInfo.isClose = info.isTradeClose();
        }
    }
}
