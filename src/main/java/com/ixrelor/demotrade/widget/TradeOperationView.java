/*
 * Builds an Android form for entering a demo trade order: a price, a volume, and optional
 * take-profit and stop-loss prices, each with plus/minus buttons and preset choices. Construction
 * creates a TradePresenter tied to this view, then inflates the layout, fills placeholder texts
 * and wires listeners, so the presenter exists before any listener can reach it. User actions go
 * out to the presenter through requestInput and validateInput, and the presenter sends results
 * back through the TradeView setters and show methods. The priceSelected flag marks the price as
 * user-owned, and while it is true setPriceText leaves the price field alone.
 */
package com.ixrelor.demotrade.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelor.tradebase.format.TradeFormatter;

import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.widget.order.MessageListener;
import com.ixrelor.demotrade.widget.order.TradePresenter;
import com.ixrelor.demotrade.widget.order.TradeView;

/**
 * Acts as the shared click listener for most buttons and as the TradeView that the presenter
 * drives.
 */
public class TradeOperationView extends LinearLayout implements View.OnClickListener, TradeView {

    @Override
    public double getBuyPrice() {
        // This is the same condition on which applyTradeMode(100) hides the price frame: with
        // order type 100 and pricing mode 0 there is no visible field to read, so the presenter's
        // quote price is returned instead.
        if (tradeManager.getOrderType() == 100 && tradeManager.getPricingMode() == 0) {
            return tradeManager.getQuotePrice();
        } else {
            // Text is trimmed before parsing so stray spaces do not reach the parser, and 0.0 is
            // passed as the fallback argument.
            return TradeFormatter.parseDoubleOr(buyPriceEdit.getText().toString().trim(),0.0);
        }
    }

    @Override
    public double getBuyNumber() {
        // Read fresh from the field on each call; nothing is cached here.
        return TradeFormatter.parseDoubleOr(buyNumberEdit.getText().toString().trim(),0.0);
    }

    @Override
    public double getTargetPrice() {
        return TradeFormatter.parseDoubleOr(targetProfitEdit.getText().toString().trim(),0.0);
    }

    @Override
    public double getStopLossPrice() {
        return TradeFormatter.parseDoubleOr(stopLossEdit.getText().toString().trim(),0.0);
    }

    /**
     * One instance is attached to each of the four editable fields, and its mode decides which
     * presenter work runs after every edit, including edits made by setText in code.
     */
    class InputWatcher implements TextWatcher {
        public static final int MODE_PRICE = 1;
        public static final int MODE_NUMBER= 2;
        public static final int MODE_STOP_LOSS = 3;
        public static final int MODE_TARGET_PROFIT = 4;

        private int watchType;
        private EditText editText;

        public InputWatcher(EditText editText, int inputMode) {
            this.watchType = inputMode;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            // A price change refreshes max volume, margin and commission, while a volume change at
            // 84 refreshes only margin and commission.
            if(watchType == MODE_PRICE){
                if (tradeManager != null)
                {
                    tradeManager.refreshMaxVolume();
                    tradeManager.refreshRequiredMargin();
                    tradeManager.updateCommission();
                }
            } else if(watchType == MODE_NUMBER) {
                if (tradeManager != null)
                {
                    tradeManager.refreshRequiredMargin();
                    tradeManager.updateCommission();
                }
            } else if(watchType == MODE_STOP_LOSS) {
                // Stop-loss edits validate with code 6002 and take-profit edits with 6001, the
                // same codes setInputValue uses after writing those fields.
                validateInput(6002);
            } else if(watchType == MODE_TARGET_PROFIT) {
                validateInput(6001);
            }
        }
    };

    private TextView buyPriceQuestionMark;
    private RelativeLayout entrustPriceFrame;
    /**
     * The views from here to entrustAmountLine are found once in bindViews and are not reassigned
     * afterwards.
     */
    private LinearLayout priceTypeLayout; //    价格类型
    private LinearLayout fallOrUpPriceLayout; //交易涨跌价格
    private EditText buyPriceEdit;      //委托价格
    private TextView pendingPriceRange;  //委托买入价
    private Button buyPricePlus;
    private Button buyPriceReduce;
    private Button otherPriceBtn; //  自定义价格
    private Button nowPriceBtn;  // 当前价
    private Button marketPriceBtn;  //对手价
    private LinearLayout buyNumberMenu;
    private EditText buyNumberEdit;    //委托买入数
    private Button buyNumberPlus;
    private Button buyNumberReduce;
    private Button buyNumberHalf;
    private Button buyNumberThird;
    private Button buyNumberAll;
    private TextView holdingMargin;     //持仓保证金
    private TextView enableMargin;     //可用保证金
    private TextView enableUseAmount;   //可用手数

    private RelativeLayout targetProfitFrame;      //        止盈价格
    private EditText targetProfitEdit;
    private Button targetProfitPlus;
    private Button targetProfitReduce;
    private TextView targetScopeExpect;    //止盈范围 参考盈利
    private TextView tpPriceRange;  //止盈区间
    private View targetLine;  //止盈下划线

    private RelativeLayout stopLossFrame;    //      止损价格
    private EditText stopLossEdit;
    private Button stopLossPlus;
    private Button stopLossReduce;
    private TextView lossScopeExpect;   // 止损范围 参考亏损
    private TextView slPriceRange;  //止损区间
    private View stopLossLine;  //止损下划线

    private View rootView;
    /**
     * Created in initialize and not replaced afterwards in this class; getTradeOperationManager
     * exposes it to callers.
     */
    private TradePresenter tradeManager;
    /**
     * Optional receiver for the help-icon and reset events; it is null until
     * setOnTradeOperationClick is called, so every use checks for null first.
     */
    private MessageListener clickListener;

    //买入价格是否获得焦点
    private boolean priceSelected ;
    //手数是否获得焦点
    private boolean numberSelected;
    private View entrustAmountLine;

    public TradeOperationView(Context context) {
        // All three constructors chain to the three-argument one, so initialize runs exactly once
        // whichever constructor is used.
        this(context, null);
    }

    public TradeOperationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeOperationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * The order matters: initTexts calls presenter refresh methods and writes into bound views, so
     * both the presenter and the views must exist first, and the root is added to this layout only
     * after it is fully set up.
     */
    private void initialize() {
        tradeManager = new TradePresenter(this);
        tradeManager.setOperationView(this);
        inflateView();
        initTexts();
        bindListeners();
        addView(rootView);
    }

    private void inflateView() {
        // Inflated with attachToRoot false and added later in initialize, so the layout params set
        // on the next line decide how the root fills this view.
        rootView = LayoutInflater.from(getContext()).inflate(DemoTradeR.layout.view_demotrade_operation, this, false);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        bindViews(rootView);
    }

    /**
     * Call this again after the pricing mode changes, since the mode is read only at this point.
     * For example, applyTradeMode(100) with pricing mode 0 hides the price frame and shows the
     * pending range plus the take-profit and stop-loss rows; any other value shows the price
     * presets and the volume menu and hides the take-profit and stop-loss rows.
     */
    public void applyTradeMode(int tradeMode)
    {
        if (tradeMode == 100)
        {
            if (tradeManager.getPricingMode() == 0) {
                entrustPriceFrame.setVisibility(View.GONE);
            } else {
                entrustPriceFrame.setVisibility(View.VISIBLE);
            }
            pendingPriceRange.setVisibility(View.VISIBLE);
            priceTypeLayout.setVisibility(View.GONE);
            buyNumberMenu.setVisibility(View.GONE);
            targetProfitFrame.setVisibility(View.VISIBLE);
            stopLossFrame.setVisibility(View.VISIBLE);
            targetLine.setVisibility(View.VISIBLE);
            stopLossLine.setVisibility(View.VISIBLE);
            entrustAmountLine.setVisibility(View.VISIBLE);
        }
        else
        {
            pendingPriceRange.setVisibility(View.GONE);
            entrustPriceFrame.setVisibility(View.VISIBLE);
            priceTypeLayout.setVisibility(View.VISIBLE);
            buyNumberMenu.setVisibility(View.VISIBLE);
            targetProfitFrame.setVisibility(View.GONE);
            stopLossFrame.setVisibility(View.GONE);
            targetLine.setVisibility(View.GONE);
            stopLossLine.setVisibility(View.GONE);
            entrustAmountLine.setVisibility(View.GONE);
        }
    }

    private void bindViews(View rootView) {
        // Each cast must match the widget type in the layout; an id that is not found yields null
        // and fails later when bindListeners uses it.
        buyPriceQuestionMark = (TextView) rootView.findViewById(DemoTradeR.id.tv_buy_price_question_mark);

        //委托价格
        entrustPriceFrame = (RelativeLayout) rootView.findViewById(DemoTradeR.id.rl_entrust_price_frame);
        priceTypeLayout = (LinearLayout) rootView.findViewById(DemoTradeR.id.ll_price_type);
        fallOrUpPriceLayout = (LinearLayout) rootView.findViewById(DemoTradeR.id.ll_fall_or_up_price);
        buyPriceEdit = (EditText) rootView.findViewById(DemoTradeR.id.et_buy_price);
        pendingPriceRange = (TextView) rootView.findViewById(DemoTradeR.id.tv_pending_price_range);
        buyPricePlus = (Button) rootView.findViewById(DemoTradeR.id.btn_buy_price_plus);
        buyPriceReduce = (Button) rootView.findViewById(DemoTradeR.id.btn_buy_price_reduce);

        otherPriceBtn = (Button) rootView.findViewById(DemoTradeR.id.btn_other_price);
        nowPriceBtn = (Button) rootView.findViewById(DemoTradeR.id.btn_now_price);
        marketPriceBtn = (Button) rootView.findViewById(DemoTradeR.id.btn_market_price);

        //买入数量
        buyNumberMenu = (LinearLayout) rootView.findViewById(DemoTradeR.id.ll_buy_number_menu);
        buyNumberEdit = (EditText) rootView.findViewById(DemoTradeR.id.et_buy_number);
        // Places the cursor at the end of any preset text; the length comes from the trimmed text,
        // so trailing spaces would leave the cursor before them.
        buyNumberEdit.setSelection(buyNumberEdit.getText().toString().trim().length());

        buyNumberPlus = (Button) rootView.findViewById(DemoTradeR.id.btn_buy_number_plus);
        buyNumberReduce = (Button) rootView.findViewById(DemoTradeR.id.btn_buy_number_reduce);
        buyNumberHalf = (Button) rootView.findViewById(DemoTradeR.id.btn_buy_number_a_half);
        buyNumberThird = (Button) rootView.findViewById(DemoTradeR.id.btn_buy_number_a_three);
        buyNumberAll = (Button) rootView.findViewById(DemoTradeR.id.btn_buy_number_all);

        //保证金
        holdingMargin = (TextView) rootView.findViewById(DemoTradeR.id.tv_holding_margin);
        enableMargin = (TextView) rootView.findViewById(DemoTradeR.id.tv_enable_margin);
        //可用手数
        enableUseAmount = (TextView) rootView.findViewById(DemoTradeR.id.tv_enable_use_amount);

        //止盈价格
        targetProfitEdit = (EditText) rootView.findViewById(DemoTradeR.id.et_target_profit_price);
        targetProfitPlus = (Button) rootView.findViewById(DemoTradeR.id.btn_target_profit_price_plus);
        targetProfitReduce = (Button) rootView.findViewById(DemoTradeR.id.btn_target_profit_price_reduce);
        targetScopeExpect = (TextView) rootView.findViewById(DemoTradeR.id.tv_target_scope_expect);
        tpPriceRange = (TextView) rootView.findViewById(DemoTradeR.id.tv_tp_price_range);

        //止损价格
        stopLossEdit = (EditText) rootView.findViewById(DemoTradeR.id.et_stop_loss_price);
        stopLossPlus = (Button) rootView.findViewById(DemoTradeR.id.btn_stop_loss_plus);
        stopLossReduce = (Button) rootView.findViewById(DemoTradeR.id.btn_stop_loss_reduce);
        lossScopeExpect = (TextView) rootView.findViewById(DemoTradeR.id.tv_loss_scope_expect);
        slPriceRange =  (TextView) rootView.findViewById(DemoTradeR.id.tv_sl_price_range);
        targetProfitFrame = (RelativeLayout) rootView.findViewById(DemoTradeR.id.rl_target_profit);
        stopLossFrame = (RelativeLayout) rootView.findViewById(DemoTradeR.id.rl_stop_loss);

        targetLine   = rootView.findViewById(DemoTradeR.id.target_line);
        entrustAmountLine = (View) rootView.findViewById(DemoTradeR.id.view_entrust_amount);
        stopLossLine = rootView.findViewById(DemoTradeR.id.stopLoss_line);
    }

    /**
     * 初始化账户金额信息
     */
    private void  initTexts(){
        // Each label starts with "--" until the presenter supplies real values through the show
        // methods.
        enableMargin.setText(String.format(getContext().getString(DemoTradeR.string.str_can_use_pro_price),"--"));
        holdingMargin.setText(String.format(getContext().getString(DemoTradeR.string.str_all_buy_price),"--"));
        targetScopeExpect.setText(String.format(getContext().getString(DemoTradeR.string.str_range_and_estimate_up),"--"));
        lossScopeExpect.setText(String.format(getContext().getString(DemoTradeR.string.str_range_and_estimate_loss),"--"));
        enableUseAmount.setText(String.format(getContext().getString(DemoTradeR.string.str_can_close_number),"--"));

        // The presenter is asked for its first max-volume, margin and commission results right
        // away, and these can replace the placeholders.
        if (tradeManager != null )
        {
            tradeManager.refreshMaxVolume();
            tradeManager.refreshRequiredMargin();
            tradeManager.updateCommission();
        }
    }

    @Override
    public void setInputValue(String value, int arg1) {
        // 与 requestInput 传入的类型对应
        switch(arg1)
        {
            case 9001:
            case 9002:{
                // An empty value falls back to the presenter's quote price, turned into text by
                // string concatenation, so a quote of 1.5 becomes "1.5".
                buyPriceEdit.setText(TextUtils.isEmpty(value) ? (""+tradeManager.getQuotePrice()) : value);
                buyPriceEdit.setSelection(buyPriceEdit.getText().toString().trim().length());
            }
            break;
            case 9003:
            case 9004:{
                setVolumeText(value);
                //设置光标位置
                buyNumberEdit.setSelection(buyNumberEdit.getText().toString().trim().length());
            }
            break;
            case 9005:
            case 9006:{
                targetProfitEdit.setText(value);
                // The take-profit and stop-loss cases revalidate with the same codes their
                // watchers use.
                validateInput(6001);
            }
            break;
            case 9007:
            case 9008:{
                stopLossEdit.setText(value);
                validateInput(6002);
            }
            break;
        }
    }

    @Override
    public void clearInputs() {
        if(clickListener != null) {
            clickListener.onReset(getResources().getString(DemoTradeR.string.str_input_entrust_price));
        }
    }

    public void updateEnableAmountVisibility(int type){
        // For type 2 or 4 only the closable amount is shown; for any other type the two margin
        // labels are shown instead.
        if( 2 == type || 4 == type){
            enableUseAmount.setVisibility(View.VISIBLE);
            holdingMargin.setVisibility(View.GONE);
            enableMargin.setVisibility(View.GONE);
        } else{
            enableUseAmount.setVisibility(View.GONE);
            holdingMargin.setVisibility(View.VISIBLE);
            enableMargin.setVisibility(View.VISIBLE);
        }
    }

    public void setEnableUseAmount(double amount) {
        // String.valueOf(double) always prints a decimal point, so an amount of 3 is shown as
        // "3.0".
        enableUseAmount.setText(getResources().getString(DemoTradeR.string.str_can_close_number, String.valueOf(amount)));
    }

    @Override
    public void setPriceText(String text) {
        // While the user owns the price, through focus or the plus/minus buttons, values pushed by
        // the presenter are dropped so they cannot overwrite what the user typed.
        if (!priceSelected) {
            buyPriceEdit.setText(text);
            buyPriceEdit.setSelection(buyPriceEdit.getText().toString().trim().length());
        }

        // Commission is refreshed even when the text was not written.
        if (tradeManager!= null )
        {
            tradeManager.updateCommission();
        }
    }

    @Override
    public void setVolumeText(String text) {
        // This setText also triggers the volume watcher, which in turn refreshes margin and
        // commission.
        buyNumberEdit.setText(text);
        buyNumberEdit.setSelection(buyNumberEdit.getText().toString().trim().length());
        if (tradeManager != null)
        {
            tradeManager.updateCommission();
            tradeManager.refreshRequiredMargin();
        }
    }

    @Override
    public void showRequiredMargin(double price, String currency) {
        // NumberUtils formats the amount to 2 digits, and the currency string is appended directly
        // with no separator.
        holdingMargin.setText(getResources().getString(DemoTradeR.string.str_all_buy_price,NumberUtils.formatByDigits(price,2)+ currency));
    }

    @Override
    public void showTakeProfitHint(String range, String content, String onlyRange) {
        // onlyRange fills the short estimate line, while range and content are joined into the
        // detailed range line; showStopLossHint follows the same pattern.
        targetScopeExpect.setText(getResources().getString(DemoTradeR.string.str_range_and_estimate_up,onlyRange));
        tpPriceRange.setText(getResources().getString(DemoTradeR.string.str_tp_price_range,range+content));
    }

    @Override
    public void showStopLossHint(String range, String content, String onlyRange) {
        lossScopeExpect.setText(getResources().getString(DemoTradeR.string.str_range_and_estimate_loss,onlyRange));
        slPriceRange.setText(getResources().getString(DemoTradeR.string.str_sl_price_range,range+content));
    }

    @Override
    public void refreshState()
    {
        // Passes the current selection states back through the selectors, so the presenter shows
        // the value again for whichever preset is still selected.
        setBuyPriceBtnSelector(otherPriceBtn.isSelected(),nowPriceBtn.isSelected(),marketPriceBtn.isSelected());
        setBuyNumberBtnSelector(buyNumberHalf.isSelected(),buyNumberThird.isSelected(),buyNumberAll.isSelected());
    }

    @Override
    public void showMarginAvailable(double margin, String currency) {
        enableMargin.setText(getResources().getString(DemoTradeR.string.str_can_use_pro_price, NumberUtils.formatByDigits(margin, 2)+ currency));
    }

    /**
     * The price and volume fields use lambdas for focus and click, and the other controls share
     * onClick.
     */
    private void bindListeners() {
        buyPriceQuestionMark.setOnClickListener(this);
        fallOrUpPriceLayout.setOnClickListener(this);
        // Watchers are attached only after initTexts, so that method's first presenter refresh
        // runs once from its own calls rather than through a watcher.
        buyPriceEdit.addTextChangedListener(new InputWatcher(buyPriceEdit,InputWatcher.MODE_PRICE));
        buyPriceEdit.setOnFocusChangeListener((view, b) -> onPriceFocusChanged(view,b));
        buyPriceEdit.setOnClickListener(view -> onPriceClicked(view));
        buyPricePlus.setOnClickListener(this);
        buyPriceReduce.setOnClickListener(this);
        otherPriceBtn.setOnClickListener(this);
        nowPriceBtn.setOnClickListener(this);
        marketPriceBtn.setOnClickListener(this);
        buyNumberEdit.addTextChangedListener(new InputWatcher(buyNumberEdit,InputWatcher.MODE_NUMBER));
        buyNumberEdit.setOnFocusChangeListener((view, b) -> onNumberFocusChanged(view,b));
        buyNumberEdit.setOnClickListener(view -> onNumberClicked(view));
        buyNumberPlus.setOnClickListener(this);
        buyNumberReduce.setOnClickListener(this);
        buyNumberHalf.setOnClickListener(this);
        buyNumberThird.setOnClickListener(this);
        buyNumberAll.setOnClickListener(this);

        //止盈止损点击事件
        targetProfitEdit.addTextChangedListener(new InputWatcher(targetProfitEdit,InputWatcher.MODE_TARGET_PROFIT));
        targetProfitEdit.setOnClickListener(this);
        targetProfitPlus.setOnClickListener(this);
        targetProfitReduce.setOnClickListener(this);
        stopLossEdit.addTextChangedListener(new InputWatcher(stopLossEdit,InputWatcher.MODE_STOP_LOSS));
        stopLossEdit.setOnClickListener(this);
        stopLossPlus.setOnClickListener(this);
        stopLossReduce.setOnClickListener(this);
    }

    /**
     * Gaining focus marks the price as user-owned and clears the preset buttons; losing focus
     * releases it so setPriceText writes again.
     */
    private void onPriceFocusChanged(View view,boolean hasFocus){
        if (hasFocus) {
            priceSelected = true;
            //将下交易选择按钮去掉
            setBuyPriceBtnSelector(false, false, false);
        } else {
            priceSelected = false;
        }
    }

    /**
     * Clearing the presets on click also covers a tap on a field that already has focus, where no
     * focus change fires.
     */
    private void onPriceClicked(View view){
        buyPriceEdit.setFocusable(true);
        setBuyPriceBtnSelector(false,false,false);
    }

    private void onNumberFocusChanged(View view,boolean hasFocus){
        if (hasFocus) {
            numberSelected = true;
            setBuyNumberBtnSelector(false,false,false);
        } else {
            numberSelected = false;
        }
    }

    private void onNumberClicked(View view){
        buyNumberEdit.setFocusable(true);
        setBuyNumberBtnSelector(false,false,false);
    }

    /**
     * Sources are matched by reference against the bound views.
     */
    @Override
    public void onClick(View view) {
        if (view== buyPriceQuestionMark)
        {
            if (clickListener != null) {
                clickListener.onMessage();
            }
        }
        else if(view== buyPricePlus)
        {
            // Focus is cleared but priceSelected is set true, so presenter pushes through
            // setPriceText are blocked; the stepped value comes back through setInputValue with
            // 9001 or 9002, which writes the field directly.
            buyPriceEdit.clearFocus();
            buyPriceEdit.invalidate();
            priceSelected = true;
            setBuyPriceBtnSelector(false,false,false);
            requestInput(buyPriceEdit.getText().toString(),9001);
        }
        else if(view== buyPriceReduce)
        {
            buyPriceEdit.clearFocus();
            buyPriceEdit.invalidate();
            priceSelected = true;
            setBuyPriceBtnSelector(false,false,false);
            requestInput(buyPriceEdit.getText().toString(),9002);
        }
        else if(view== otherPriceBtn)
        {
            buyPriceEdit.clearFocus();
            buyPriceEdit.invalidate();
            // priceSelected is set false before the selector runs, so a price the presenter pushes
            // in response through setPriceText is accepted.
            priceSelected = false;
            setBuyPriceBtnSelector(true,false,false);
        }
        else if(view== nowPriceBtn)//当前价
        {
            buyPriceEdit.clearFocus();
            buyPriceEdit.invalidate();
            priceSelected = false;
            setBuyPriceBtnSelector(false,true,false);
        }
        else if(view== marketPriceBtn)
        {
            buyPriceEdit.clearFocus();
            buyPriceEdit.invalidate();
            priceSelected = false;
            setBuyPriceBtnSelector(false,false,true);
        }
        else if(view== buyNumberPlus)
        {
            // Volume buttons clear focus but do not change numberSelected, and setVolumeText
            // always writes.
            buyNumberEdit.clearFocus();
            buyNumberEdit.invalidate();
            setBuyNumberBtnSelector(false,false,false);
            requestInput(buyNumberEdit.getText().toString(), 9003);
        }
        else if(view== buyNumberReduce)
        {
            buyNumberEdit.clearFocus();
            buyNumberEdit.invalidate();
            setBuyNumberBtnSelector(false,false,false);
            requestInput(buyNumberEdit.getText().toString(), 9004);
        }
        else if(view== buyNumberHalf)
        {
            // Each volume preset selects exactly one of the three buttons, and the selector then
            // asks the presenter for the matching volume.
            buyNumberEdit.clearFocus();
            buyNumberEdit.invalidate();
            setBuyNumberBtnSelector(true,false,false);
        }
        else if(view== buyNumberThird)
        {
            buyNumberEdit.clearFocus();
            buyNumberEdit.invalidate();
            setBuyNumberBtnSelector(false,true,false);
        }
        else if(view== buyNumberAll)//全仓
        {
            buyNumberEdit.clearFocus();
            buyNumberEdit.invalidate();
            setBuyNumberBtnSelector(false,false,true);
        } //止盈止损按钮点击事件
        else if(view== targetProfitPlus)//止盈输入框加
        {
            // Take-profit and stop-loss buttons only forward the current text with their code; the
            // presenter answers through setInputValue.
            requestInput(targetProfitEdit.getText().toString(),9005);
        }
        else if(view== targetProfitReduce)//止盈输入框减
        {
            requestInput(targetProfitEdit.getText().toString(),9006);
        }
        else if(view== stopLossEdit)//止损输入框
        {

        }
        else if(view== stopLossPlus)//止损输入框加
        {
            requestInput(stopLossEdit.getText().toString(), 9007);
        }
        else if(view== stopLossReduce)//止损输入框减
        {
            requestInput(stopLossEdit.getText().toString(),9008);
        }
    }

    /**
     * When there is no presenter this does nothing.
     */
    public void requestInput(String value,int inputType) {
        if (tradeManager != null) {
            tradeManager.handleInput(value, inputType);
        }
    }

    /**
     * Forwards a price-type code, 6001 or 6002 in this class, to the presenter.
     */
    public void validateInput(int priceType) {
        if (tradeManager != null)
        {
            tradeManager.onPriceTypeChanged(priceType);
        }
    }

    /**
     * 设置买入价格类型按钮状态
     */
    public void setBuyPriceBtnSelector( boolean isOtherPriceSelected, boolean isNowPriceSelected, boolean isMarketPriceSelected) {
        // The selection states are set before the presenter is called, so the buttons change even
        // without a presenter. With all false nothing is requested; when several are true each
        // matching request runs in order: quote, last, then limit.
        otherPriceBtn.setSelected(isOtherPriceSelected);
        nowPriceBtn.setSelected(isNowPriceSelected);
        marketPriceBtn.setSelected(isMarketPriceSelected);

        if(tradeManager == null)
        {
            return;
        }
        //报价
        if(isOtherPriceSelected){
            tradeManager.showQuotePrice();
        }
        //最新价
        if(isNowPriceSelected){
            tradeManager.showLastPrice();
        }
        //限价
        if(isMarketPriceSelected){
            tradeManager.showLimitPrice();
        }
    }

    /**
     * 设置买入数量按钮状态
     */
    public void setBuyNumberBtnSelector( boolean isSellVolumeSelected, boolean isCloseVolumeSelected, boolean isBuyVolumeSelected) {

        // The parameter names map in order to the half, third and all buttons.
        buyNumberHalf.setSelected(isSellVolumeSelected);
        buyNumberThird.setSelected(isCloseVolumeSelected);
        buyNumberAll.setSelected(isBuyVolumeSelected);

        if(tradeManager == null)
        {
            return;
        }

        // The half button asks for the sell volume, the third button for the close volume and the
        // all button for the buy volume; each true flag makes its own call.
        if(isSellVolumeSelected){
            tradeManager.showSellVolume();
        }
        if(isCloseVolumeSelected){
            tradeManager.showCloseVolume();
        }
        if(isBuyVolumeSelected){
            tradeManager.showBuyVolume();
        }
    }

    @Override
    public void showPendingRange(String pendingRange) {
        // The text is set as given; this line is visible only after applyTradeMode(100).
        pendingPriceRange.setText(pendingRange);
    }

    /**
     * Replaces any earlier listener; passing null turns off the help-icon and reset callbacks.
     */
    public void setOnTradeOperationClick(MessageListener listener) {
        this.clickListener = listener;
    }

    public TradePresenter getTradeOperationManager() {
        // The same presenter created in initialize, so outside callers and this view share one
        // state.
        return tradeManager;
    }

    public boolean getBuyPriceSelected()
    {
        return this.priceSelected;
    }

    /**
     * Setting true from outside blocks setPriceText writes until focus is lost or a preset button
     * clears the flag.
     */
    public void setBuyPriceSelected(boolean selected)
    {
        this.priceSelected = selected;
    }
}
