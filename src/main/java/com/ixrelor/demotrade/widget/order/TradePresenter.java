/*
 * Drives an order-entry screen: it keeps the latest tick, the symbol details, the margin level and
 * the chosen side, volume type, pricing mode and order type, and turns them into prices, volumes,
 * bounds, margin and commission for a TradeView and a TradeOperationView. Typed values come in
 * through handleInput, which checks them against volume limits or stored price bounds, snaps them
 * to a step with PriceCalculator and writes them back through setInputValue. updateTick is the
 * main refresh path: it stores limit prices and the tick, then recomputes the take-profit and
 * stop-loss bounds, the pending price range and the required margin. upperPriceBound and
 * lowerPriceBound are written only by updatePriceBounds and read by handleInput, so they stay 0
 * until a tick, symbol info and a positive entrust price are present. Several paths use
 * operationView and symbolInfo without null checks, so setOperationView and setSymbolInfo must
 * come before them.
 */
package com.ixrelor.demotrade.widget.order;

import android.text.TextUtils;
import android.widget.Toast;

import cn.ixrelor.tradebase.callback.MessageReceiver;
import cn.ixrelor.tradebase.format.TradeFormatter;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.utils.DoubleOps;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.PriceCalculator;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.demotrade.bean.MarginLevelInfo;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.widget.TradeOperationView;

/**
 * 交易业务类
 */

public class TradePresenter {
    //买
    public static final int SIDE_BUY = 0;
    //卖
    public static final int SIDE_SELL = 1;
    //买
    public static final int VOLUME_TYPE_BUY = 1;
    //卖
    public static final int VOLUME_TYPE_SELL = 2;
    //平仓
    public static final int VOLUME_TYPE_CLOSE = 4;//全部
    public static final int FLAG_ALL = 8;
    //限价单
    public static final int ORDER_TYPE_LIMIT = 100;
    //stop price
    public static final int ORDER_TYPE_STOP = 101;

    public static final int CODE_PRICE_ERROR = 6001;
    public static final int CODE_VOLUME_ERROR = 6002;

    //买方价格输入框
    public static final int INPUT_PRICE_BUY = 9001;
    //卖方价格输入框
    public static final int INPUT_PRICE_SELL = 9002;
    //买方手数输入框
    public static final int INPUT_VOLUME_BUY = 9003;
    //卖方手数输入框
    public static final int INPUT_VOLUME_SELL = 9004;
    //止盈价格输入框（买）
    public static final int INPUT_TAKE_PROFIT_BUY = 9005;
    //止盈价格输入框（卖）
    public static final int INPUT_TAKE_PROFIT_SELL = 9006;
    //止损价格输入框（买）
    public static final int INPUT_STOP_LOSS_BUY = 9007;
    //止损价格输入框（卖）
    public static final int INPUT_STOP_LOSS_SELL = 9008;
    //卖手数
    private double maxSellVolume;
    /**
     * Source of the entered price, volume, target and stop-loss values, and of the Context used
     * for toast strings.
     */
    public TradeOperationView operationView;
    /**
     * Last result of updateCommission: fixed commission per lot plus the ratio times volume, price
     * and contract size.
     */
    public double commissionTotal;

    /**
     * Most calls to the view are null-guarded, but setMarginInfo, the edit path of calcMaxVolume
     * and updatePriceBounds call it directly.
     */
    private TradeView view;
    //买卖方向
    private int side;
    //委托类型,买入、卖出、平仓
    private int volumeType = VOLUME_TYPE_BUY;
    //成交方式
    private int pricingMode;
    //委托方式,挂单、限价单
    private int orderType;
    //保证金信息
    private MarginLevelInfo marginInfo;
    /**
     * While null, handleInput and most refresh methods return early; the show*Volume methods read
     * it without a check.
     */
    private DetailSymbolInfo symbolInfo;
    //上限价格
    private double limitUpPrice;
    //下限价格
    private double limitDownPrice;
    /**
     * Receives the formatted commission text; updateCommission does nothing while it is null.
     */
    private MessageReceiver amountListener;
    /**
     * Null until the first updateTick; the price display methods return early until then.
     */
    private TickInfo tick;
    //用户手数输入框求最大量用的参数
    private int volumeDivisor;
    //上限价格
    private double upperPriceBound;
    //下限价格
    private double lowerPriceBound;

    private TradePresenter() {
    }

    public TradePresenter(TradeView tradeView) {
        this.view = tradeView;
    }

    public void showToast(String msg) {
        ToastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 获取当前价
     */
    private double getCurrentPrice() {
        // Example for a limit order in pricing mode 0: bid 1.2000, price step 0.0001 and stops
        // level 10 give 1.2010 for buy; sell gives ask minus 0.0010. Other pricing modes and
        // missing data give 0.
        if (tick != null && symbolInfo != null) {
            if (getOrderType() == ORDER_TYPE_LIMIT) {
                if (getPricingMode() == 0) {
                    if (getSide() % 2 == SIDE_BUY) {
                        return DoubleOps.add(tick.getBid(), symbolInfo.getPriceStep() * symbolInfo.getStopsLevel());
                    } else {
                        return DoubleOps.subtract(tick.getAsk(), symbolInfo.getPriceStep() * symbolInfo.getStopsLevel());
                    }
                } else {
                    return 0f;
                }
            } else {
                if (getSide() % 2 == SIDE_BUY) {
                    return tick.getBid();
                } else {
                    return tick.getAsk();
                }
            }
        } else {
            return 0f;
        }
    }

    /*
    处理输入框输入数据
     */
    public void handleInput(String input, int focusId) {
        // An empty value is echoed back unchanged so the field can be cleared without a toast.
        if (null == symbolInfo)
            return;
        if (TextUtils.isEmpty(input)) {
            view.setInputValue(input, focusId);
            return;
        }

        // A 0 here sends price fields to the current-price default and protection fields to the
        // stored bounds.
        double inputAmount = TradeFormatter.parseDoubleOr(input, 0);
        // Each rejected volume shows a toast and returns before setInputValue, so the field keeps
        // its previous text. Example: with max volume 100, entering 100 on the buy field is
        // rejected because the test is >=.
        if (focusId == INPUT_VOLUME_SELL || focusId == INPUT_VOLUME_BUY) {
            //手数
            if (focusId == INPUT_VOLUME_SELL) {
                //卖
                if (inputAmount <= symbolInfo.getMinVolume()) {
                    showToast(operationView.getContext().getString(DemoTradeR.string.entrust_min_amount_tips,
                            String.valueOf(symbolInfo.getMinVolume())));
                    return;
                }
            } else {
                //买
                if (inputAmount >= symbolInfo.getMaxVolume()) {
                    showToast(operationView.getContext().getString(DemoTradeR.string.entrust_max_amount_tips,
                            String.valueOf(symbolInfo.getMaxVolume())));
                    return;
                }
                if (volumeType == VOLUME_TYPE_CLOSE || volumeType == VOLUME_TYPE_SELL) {
                    if (inputAmount >= maxSellVolume) {
                        showToast(operationView.getContext().getString(DemoTradeR.string.str_most_sell_number,
                                String.valueOf(maxSellVolume)));
                        return;
                    }
                } else {
                    // Besides the limit, this call sets volumeDivisor to 1; isEdit false keeps the
                    // inputs from being cleared.
                    double maxVolume = calcMaxVolume(1, false);
                    if (inputAmount >= maxVolume) {
                        showToast(operationView.getContext().getString(DemoTradeR.string.str_most_buy_number,
                                String.valueOf(maxVolume)));
                        return;
                    }
                }
            }
            //按步长修正输入框输入的值
            input = String.valueOf(PriceCalculator.getInstance()
                    .computeByMode(inputAmount,
                            symbolInfo.getMinVolume(),
                            focusId == INPUT_VOLUME_BUY ? 0 : 1));

            //修正卖手数
            if ((getVolumeType() == VOLUME_TYPE_CLOSE || getVolumeType() == VOLUME_TYPE_SELL)
                    && Double.parseDouble(input) > maxSellVolume) {
                input = String.valueOf(maxSellVolume);
            }
            if (view != null) {
                view.setInputValue(input, focusId);
            }

        } else if (focusId == INPUT_PRICE_BUY || focusId == INPUT_PRICE_SELL) {
            //价格
            if (inputAmount <= 0) {
                if (view != null) {
                    view.setInputValue(String.valueOf(getCurrentPrice()), focusId);
                }
                return;
            }
            // Prices snap to ten price steps; with a step of 0.01 the grid is 0.1.
            input = String.valueOf(PriceCalculator.getInstance()
                    .computeByMode(inputAmount,
                            symbolInfo.getPriceStep() * 10,
                            focusId == INPUT_PRICE_BUY ? 0 : 1));
            if (view != null) {
                view.setInputValue(input, focusId);
            }
        } else if (focusId == INPUT_TAKE_PROFIT_BUY
                || focusId == INPUT_TAKE_PROFIT_SELL
                || focusId == INPUT_STOP_LOSS_BUY
                || focusId == INPUT_STOP_LOSS_SELL) {
            double price = TradeFormatter.parseDoubleOr(input, 0);
            //止盈/止损
            if (price <= 0.0f) {
                price = (focusId == INPUT_TAKE_PROFIT_BUY || focusId == INPUT_TAKE_PROFIT_SELL)
                        ? upperPriceBound
                        : lowerPriceBound;
                if (view != null) {
                    view.setInputValue(String.valueOf(price), focusId);
                }
            } else {
                // For an even side only INPUT_TAKE_PROFIT_SELL and INPUT_STOP_LOSS_BUY are
                // checked; for an odd side only INPUT_TAKE_PROFIT_BUY and INPUT_STOP_LOSS_SELL.
                // The other fields go straight to snapping.
                if (getSide() % 2 == SIDE_BUY) {
                    if (focusId == INPUT_TAKE_PROFIT_SELL && price <= upperPriceBound) {
                        //大于
                        showToast("止盈价格必须>=" + upperPriceBound);
                        return;
                    }
                    if (focusId == INPUT_STOP_LOSS_BUY && price >= lowerPriceBound) {
                        //小于
                        showToast("止损价格必须<=" + lowerPriceBound);
                        return;
                    }
                } else {
                    if (focusId == INPUT_TAKE_PROFIT_BUY && price >= upperPriceBound) {
                        //小于
                        showToast("止盈价格必须<=" + upperPriceBound);
                        return;
                    }
                    if (focusId == INPUT_STOP_LOSS_SELL && price <= lowerPriceBound) {
                        //大于
                        showToast("止损价格必须>=" + lowerPriceBound);
                        return;
                    }
                }
            }

            // Mode 1 is used for the two sell-side fields and 0 for the two buy-side fields.
            input = String.valueOf(PriceCalculator.getInstance()
                    .computeByMode(price,
                            symbolInfo.getPriceStep() * 10,
                            (focusId == INPUT_TAKE_PROFIT_SELL || focusId == INPUT_STOP_LOSS_SELL)
                                    ? 1 : 0));
            if (view != null) {
                view.setInputValue(input, focusId);
            }
        }
    }

    /*
    刷新上下限价格
     */
    public void onPriceTypeChanged(int buyOrSell) {
        // The argument is not read; the bounds are recomputed from the current side and entrust
        // price.
        updatePriceBounds();
    }

    /*
    更新最大手数
     */
    public void refreshMaxVolume() {
        // The call also resets volumeDivisor to 1, which updateCommission reuses on its next run.
        double maxVolume = calcMaxVolume(1, false);
    }

    /*
    更新所需保证金
     */
    public void refreshRequiredMargin() {
        try {
            if (symbolInfo == null)
                return;
            double entrustPrice = operationView.getBuyPrice();
            double volume = operationView.getBuyNumber();
            // Without both an entrust price and a volume no margin is shown, so the last displayed
            // value stays.
            if (entrustPrice == 0 || volume == 0) {
                return;
            }
            // Example: margin ratio 0.5 and margin divider 200 give leverage 0.5 × 2 = 1.0; with
            // no margin info the ratio is 0.
            double leverage = getMarginRatio() * (symbolInfo.getMarginDivider() / 100D);
            // getSide() % 2 passes 0 for buy and 1 for sell.
            double pms = TradeFormatter.marginRequired(symbolInfo, leverage, volume, getSide() % 2, entrustPrice);
            // 所需保证金
            if (view == null)
                return;
            view.showRequiredMargin(pms, symbolInfo.getMoneyMark());
        } catch (Exception e) {
        }
    }

    /*
    计算最大手数
     */
    private double calcMaxVolume(int type, boolean isEdit) {
        // type divides the result and is stored for updateCommission. Callers pass 1 for buy and
        // refresh, VOLUME_TYPE_SELL (2) for sell and 3 for close.
        volumeDivisor = type;
        // For sell or close the limit is the closable volume divided by type; example:
        // maxSellVolume 9 with type 3 gives 3. A closable volume of 0 returns 0, and a
        // non-positive quotient returns 1.
        if (getVolumeType() == VOLUME_TYPE_SELL || getVolumeType() == VOLUME_TYPE_CLOSE) {
            //卖出或者平仓
            if (maxSellVolume == 0) {
                //可平手数不够
                return 0;
            }
            double tmp = maxSellVolume / type;
            if (tmp > 0) {
                return tmp;
            } else {
                //修正
                return 1;
            }
        }

        // -1 signals missing margin or symbol data; the show*Volume callers raise it to the min
        // volume.
        if (marginInfo == null || symbolInfo == null) {
            return -1;
        }
        double price = operationView.getBuyPrice();
        // Without an entrust price nothing can be priced, so 1 lot is returned; an edit call also
        // clears the inputs.
        if (price <= 0.0f) {
            if (isEdit) {
                view.clearInputs();
            }
            return 1;
        }
        double leverage = getMarginRatio() * (symbolInfo.getMarginDivider() / 100D);
        double marginRequired = TradeFormatter.marginRequired(symbolInfo, leverage, 1.0f, getSide() % 2, price);
        // Lots are free margin over the margin for one lot, floored, then divided by type.
        // Example: free margin 1050 and 100 per lot with type 1 give floor(10.5) = 10. A zero
        // per-lot margin gives 0, which ends up as 1.
        double val = NumberUtils.floorToInt(marginRequired == 0f ? 0 : marginInfo.getMarginFree() / marginRequired) / type;
        if (val > symbolInfo.getMaxVolume()) {
            val = NumberUtils.floorToInt(symbolInfo.getMaxVolume());
        }
        // Zero or negative results become 1, so this branch never returns less than 1.
        return val > 0 ? val : 1;
    }

    /*
    show pending order price
     */
    public void showPendingPriceRange() {
        if (tick == null || symbolInfo == null) {
            return;
        }
        if (view != null) {
            // The buy side bases the range on the ask and shows hint[1] as the upper and hint[0]
            // as the lower limit; the sell side uses the bid and swaps the two.
            if (getSide() % 2 == SIDE_BUY) {
                double[] hint = TradeFormatter.stopLevels(tick.getAsk(), symbolInfo, getSide());
                view.showPendingRange(operationView.getContext().getString(DemoTradeR.string.str_pending_price_range,
                        "<=" + hint[1],
                        ">=" + hint[0]
                ));

            } else if (getSide() % 2 == SIDE_SELL) {
                double[] hint = TradeFormatter.stopLevels(tick.getBid(), symbolInfo, getSide());
                view.showPendingRange(operationView.getContext().getString(DemoTradeR.string.str_pending_price_range,
                        "<=" + hint[0],
                        ">=" + hint[1]));

            }
        }
    }

    //卖价
    public void showQuotePrice() {
        if (tick == null)
            return;
        if (view != null) {
            // Same side mapping as getQuotePrice: bid for an even side, ask for an odd side.
            if (getSide() % 2 == SIDE_BUY) {
                view.setPriceText(String.valueOf(tick.getBid()));
            } else if (getSide() % 2 == SIDE_SELL) {
                view.setPriceText(String.valueOf(tick.getAsk()));
            }
        }
    }

    //最新价
    public void showLastPrice() {
        if (tick == null)
            return;
        if (view != null) {
            view.setPriceText(String.valueOf(tick.getLastPrice()));
        }
    }

    //限价
    public void showLimitPrice() {
        if (tick == null)
            return;
        if (view != null) {
            // If no limit-down price is known, the buy side replaces limitUpPrice with the last
            // price, and the sell side sets both limits to it.
            if (getSide() % 2 == SIDE_BUY) {
                if (limitDownPrice == 0) {
                    limitUpPrice = tick != null ? tick.getLastPrice() : 0;
                }
                view.setPriceText(String.valueOf(limitUpPrice));
            } else if (getSide() % 2 == SIDE_SELL) {
                if (limitDownPrice == 0) {
                    limitDownPrice = limitUpPrice = tick != null ? tick.getLastPrice() : 0;
                }
                view.setPriceText(String.valueOf(limitDownPrice));
            }
        }
    }

    //输入框卖手数
    public void showSellVolume() {
        // The closable volume is divided by 2 and clamped into the symbol's min–max range, so -1
        // or 0 show as the min volume; symbolInfo must be set first.
        double maxSell = calcMaxVolume(VOLUME_TYPE_SELL, true);
        if (maxSell < symbolInfo.getMinVolume()) {
            maxSell = symbolInfo.getMinVolume();
        } else if (maxSell >= symbolInfo.getMaxVolume()) {
            maxSell = symbolInfo.getMaxVolume();
        }
        if (view != null) {
            view.setVolumeText(String.valueOf(maxSell));
        }
    }

    //输入框平仓手数
    public void showCloseVolume() {
        // Divisor 3: with 9 closable lots the field shows 3, clamped into the min–max range.
        double maxSell = calcMaxVolume(3, true);
        if (maxSell < symbolInfo.getMinVolume()) {
            maxSell = symbolInfo.getMinVolume();
        } else if (maxSell >= symbolInfo.getMaxVolume()) {
            maxSell = symbolInfo.getMaxVolume();
        }
        if (view != null) {
            view.setVolumeText(String.valueOf(maxSell));
        }
    }

    //计算最大手数
    public void showBuyVolume() {
        // Divisor 1 gives the full margin-based or closable maximum, clamped into the min–max
        // range.
        double maxBuy = calcMaxVolume(VOLUME_TYPE_BUY, true);
        if (maxBuy < symbolInfo.getMinVolume()) {
            maxBuy = symbolInfo.getMinVolume();
        } else if (maxBuy >= symbolInfo.getMaxVolume()) {
            maxBuy = symbolInfo.getMaxVolume();
        }
        if (view != null) {
            view.setVolumeText(String.valueOf(maxBuy));
        }
    }

    /**
     * Returns 0 without margin info, which makes leverage 0 in the margin calculations.
     */
    private double getMarginRatio() {
        if (marginInfo != null) {
            return marginInfo.getMarginRatio();
        }
        return 0;
    }


    /**
     * Limit prices only overwrite the stored ones when positive, so a tick without them keeps the
     * earlier values. Bounds are refreshed before the view redraws so the hints use this tick.
     */
    public void updateTick(TickInfo tick) {
        if (tick == null) {
            return;
        }

        if (tick.getLimitDownPrice() > 0)
            limitDownPrice = tick.getLimitDownPrice();
        if (tick.getLimitUpPrice() > 0)
            limitUpPrice = tick.getLimitUpPrice();
        this.tick =
                tick;

        //更新上下限价格
        updatePriceBounds();

        //显示报价
        showPendingPriceRange();
        if (view != null) {
            view.refreshState();
        }
        refreshRequiredMargin();
    }

    public TradeView getView() {
        return view;
    }

    public void setView(TradeView view) {
        this.view = view;
    }

    public int getSide() {
        return side;
    }

    /**
     * Changing side recomputes the maximum volume, resetting volumeDivisor to 1, before the view
     * redraws.
     */
    public void setSide(int side) {
        this.side = side;
        refreshMaxVolume();
        if(view!=null){
            view.refreshState();
        }
    }

    public void setOperationView(TradeOperationView v) {
        operationView = v;
    }

    /**
     * A null argument is ignored; a non-null one is shown at once, so the view must already be
     * set.
     */
    public void setMarginInfo(final MarginLevelInfo marginInfo) {
        if (marginInfo != null) {
            this.marginInfo = marginInfo;
            view.showMarginAvailable(this.marginInfo.getMarginFree(), this.marginInfo.getMoneyMark());
        }
    }

    /**
     * A new symbol resets the volume field to its min volume, then refreshes commission and margin
     * with it.
     */
    public void setSymbolInfo(final DetailSymbolInfo symbolInfo) {
        if (symbolInfo != null) {
            this.symbolInfo = symbolInfo;
            if (view != null) {
                view.setVolumeText(String.valueOf(this.symbolInfo.getMinVolume()));
            }
            updateCommission();
            //刷新所需保证金
            refreshRequiredMargin();
        }
    }

    /**
     * Returns 0 before the first tick; even sides get the bid, odd sides the ask.
     */
    public double getQuotePrice() {
        if (tick == null)
            return 0;
        if (getSide() % 2 == SIDE_BUY) {
            return tick.getBid();
        } else {
            return tick.getAsk();
        }
    }

    public int getPricingMode() {
        return pricingMode;
    }


    /**
     * operationView must be set; the current order type is reapplied so the layout matches the new
     * mode.
     */
    public void setPricingMode(int type) {
        pricingMode = type;
        operationView.applyTradeMode(getOrderType());
        showPendingPriceRange();
    }

    public int getOrderType() {
        return this.orderType;
    }

    /**
     * The selector's second flag is true only for stop orders.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
        if (operationView != null) {
            operationView.applyTradeMode(orderType);
            operationView.setBuyPriceBtnSelector(false, orderType == ORDER_TYPE_STOP, false);
        }
    }

    /**
     * Example with the open/close rates: commission 2, volume 3, ratio 0.0001, price 100, contract
     * size 1000 give 6 + 30 = 36, shown with two decimals and the money mark. Close uses the
     * close-today rates in the same formula.
     */
    public void updateCommission() {
        if (null == operationView || symbolInfo == null || amountListener == null) {
            return;
        }
        if (getVolumeType() == VOLUME_TYPE_CLOSE) {
            //平今
            commissionTotal = symbolInfo.getCloseTodayCommission() * operationView.getBuyNumber()
                    + symbolInfo.getCloseTodayCommissionRatio() * operationView.getBuyNumber() * operationView.getBuyPrice() * symbolInfo.getContractSize();
            amountListener.showMessage(NumberUtils.formatByDigits(commissionTotal, 2) + symbolInfo.getMoneyMark());
        } else {
            //开平仓
            commissionTotal = symbolInfo.getCommission() * operationView.getBuyNumber()
                    + symbolInfo.getOpenCloseCommissionRatio() * operationView.getBuyNumber() * operationView.getBuyPrice() * symbolInfo.getContractSize();
            amountListener.showMessage(NumberUtils.formatByDigits(commissionTotal, 2) + symbolInfo.getMoneyMark());
        }
        // Repeats the last divisor chosen by calcMaxVolume; its result is not used here.
        calcMaxVolume(volumeDivisor, false);
    }

    public void setAmountListener(MessageReceiver amountListener) {
        this.amountListener = amountListener;
    }

    public int getVolumeType() {
        return volumeType;
    }

    /**
     * The buttons and the enabled-amount option reset only when the type really changes, but param
     * always replaces maxSellVolume.
     */
    public void setVolumeTypeAndLimit(int volumeType, double param) {
        if (this.volumeType != volumeType) {
            //清空状态
            operationView.setBuyPriceSelected(false);
            operationView.setBuyPriceBtnSelector(false, true, false);

            //买卖方式切换
            //更新手数选项可用
            operationView.setEnableUseAmount(param);
            operationView.updateEnableAmountVisibility(volumeType);
        }
        this.volumeType = volumeType;
        maxSellVolume = param;
    }

    //更新上下限价格
    public void updatePriceBounds() {
        // Needs a tick, symbol info and a positive entrust price; otherwise the previous bounds
        // and hints stay. hint[0] becomes the upper bound and hint[1] the lower one, and getSide()
        // is passed without % 2.
        if (tick == null || symbolInfo == null) {
            return;
        }
        double entrustPrice = operationView.getBuyPrice();
        if (entrustPrice <= 0.0f) {
            return;
        }

        //计算允许上下限价格
        double[] hint = TradeFormatter.stopLevels(entrustPrice, symbolInfo, getSide());
        upperPriceBound = hint[0];
        lowerPriceBound = hint[1];
        //计算止盈止损值
        double volume = operationView.getBuyNumber();
        double takeProfit = TradeFormatter.profitInCurrency(entrustPrice, operationView.getTargetPrice(), getSide(), volume, symbolInfo.getContractSize(), symbolInfo.getProfitCurrency());
        double stopLoss = TradeFormatter.profitInCurrency(entrustPrice, operationView.getStopLossPrice(), getSide(), volume, symbolInfo.getContractSize(), symbolInfo.getProfitCurrency());
        // A computed profit of 0 is shown as "--"; an even side shows the take-profit bound as >=
        // and the stop-loss bound as <=, an odd side the reverse.
        view.showTakeProfitHint(getSide() % 2 == 0 ? ">=" : "<=", String.valueOf(upperPriceBound), takeProfit == 0 ? "--" : takeProfit + "");
        view.showStopLossHint(getSide() % 2 == 0 ? "<=" : ">=", String.valueOf(lowerPriceBound), stopLoss == 0 ? "--" : stopLoss + "");
    }

}
