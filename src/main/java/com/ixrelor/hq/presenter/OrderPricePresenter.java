/*
 * Runs the order form's numeric fields: applyInput takes a field's text and one of the button ids,
 * steps the value with PriceCalculator, checks it against symbol and holding limits, and writes
 * the result back through OrderPresenterCallback.setInputValue, or shows a toast and returns when
 * a limit is hit. Symbol info, tick, direction, priceSide, orderType and holdings are pushed in by
 * setters and decide the limits and base prices. applyInput does nothing until setSymbolInfo has
 * run, and the take-profit and stop-loss checks compare against 0 until refreshProfitLoss has
 * computed real bounds.
 */
package com.ixrelor.hq.presenter;

import cn.ixrelor.tradebase.format.TradeFormatter;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.utils.DoubleOps;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.PriceCalculator;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.hq.HqResources;

/**
 * 交易表单逻辑
 *
 */
public class OrderPricePresenter {

    /**
     * Button ids sent to applyInput and echoed back through setInputValue.
     */
    public static final int PRICE_ADJUST_UP = 9001;
    public static final int PRICE_ADJUST_DOWN = 9002;
    public static final int VOLUME_INCREASE = 9003;
    public static final int VOLUME_DECREASE = 9004;
    public static final int TAKE_PROFIT_UP = 9005;
    public static final int TAKE_PROFIT_DOWN = 9006;
    public static final int STOP_LOSS_UP = 9007;
    public static final int STOP_LOSS_DOWN = 9008;

    private BaseAct activity;
    private OrderPresenterCallback callback;

    /**
     * 交易方向，2 和 4 按可平数量限制
     */
    private int direction;
    /**
     * 按奇偶区分买卖方向
     */
    private int priceSide;
    /**
     * 为 1 时使用输入的价格
     */
    private int orderType;
    /**
     * Null until setSymbolInfo receives a non-null value; every method reading it returns early or
     * 0.0 while it is null.
     */
    private DetailSymbolInfo symbolInfo;
    private TickInfo tick;
    /**
     * Holdings come from setAmounts, and getMaxVolume combines them according to direction.
     */
    private double availableVolume, frozenVolume;

    /**
     * Computed by refreshProfitLoss, and 0 until it first runs successfully.
     */
    private double minTakeProfit, maxStopLoss;

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPriceSide(int side) {
        this.priceSide = side;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * A new tick reruns refreshMargin, though the margin is computed from the callback's last
     * price, not from this tick.
     */
    public void setTick(TickInfo tick) {
        this.tick = tick;
        refreshMargin();
    }

    public OrderPricePresenter(BaseAct activity, OrderPresenterCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * value is the field's current text, parsed with a 0.0 fallback; volume ids then refresh the
     * margin, price ids refresh margin and profit/loss, and take-profit and stop-loss ids refresh
     * nothing.
     */
    public void applyInput(String value, int id) {
        if (null == symbolInfo) return;
        switch (id) {
            case VOLUME_DECREASE:
            case VOLUME_INCREASE:
                double number = TradeFormatter.parseDoubleOr(value, 0.0);
                if (id == VOLUME_DECREASE) {
                    // Decrease is refused at or below the minimum, e.g. minimum 0.01 and field
                    // 0.01 gives a toast and no change.
                    if (number <= symbolInfo.getMinVolume()) {
                        ToastUtils.showShort(activity.getString(HqResources.string.entrust_min_amount_tips, String.valueOf(symbolInfo.getMinVolume())));
                        return;
                    }
                } else {
                    if (number >= symbolInfo.getMaxVolume()) {
                        ToastUtils.showShort(activity.getString(HqResources.string.entrust_max_amount_tips, String.valueOf(symbolInfo.getMaxVolume())));
                        return;
                    } else {
                        // Directions 2 and 4 are also capped by holdings; a getMaxVolume result of
                        // 0 or less disables this cap, leaving only the symbol maximum.
                        if (direction == 2 || direction == 4) {
                            double max = getMaxVolume();
                            if (number >= max && max > 0) {
                                ToastUtils.showShort(activity.getString(HqResources.string.str_most_sell_number, String.valueOf(max)));
                                return;
                            }
                        } else {
                            double max = symbolInfo.getMaxVolume();
                            if (number >= max) {
                                ToastUtils.showShort(activity.getString(HqResources.string.str_most_buy_number, String.valueOf(max)));
                                return;
                            }
                        }
                    }
                }
                double finalVolume = PriceCalculator.getInstance().computeByMode(number, symbolInfo.getMinVolume(), id == VOLUME_INCREASE ? 0 : 1);
                if (callback != null) {
                    // Clamp again after stepping, since a value just under the holding can step
                    // past it, e.g. 3.5 against a holding of 3 sends 3.
                    if (direction == 2 || direction == 4) {
                        double max = getMaxVolume();
                        if (finalVolume > max && max > 0) {
                            finalVolume = max;
                        }
                    }
                    callback.setInputValue(String.valueOf(finalVolume), id);
                }
                refreshMargin();
                break;
            case PRICE_ADJUST_UP:
            case PRICE_ADJUST_DOWN:
                double price = TradeFormatter.parseDoubleOr(value, 0.0);
                // A non-positive or unparsable price is replaced by getAdjustedPrice rather than
                // stepped, and this path skips both refreshes.
                if (price <= 0) {
                    if (callback != null) {
                        callback.setInputValue(String.valueOf(getAdjustedPrice()), id);
                    }
                    return;
                }
                // The step is ten price steps; as in the volume case, UP uses 0.
                double finalPrice = PriceCalculator.getInstance().computeByMode(price, symbolInfo.getPriceStep() * 10.0, id == PRICE_ADJUST_UP ? 0 : 1);
                if (callback != null) {
                    callback.setInputValue(String.valueOf(finalPrice), id);
                }
                refreshMargin();
                // With orderType 1 the bounds are rebuilt from callback.getLastPrice, otherwise
                // from getCurrentPrice.
                refreshProfitLoss();
                break;
            case TAKE_PROFIT_UP:
            case TAKE_PROFIT_DOWN:
            case STOP_LOSS_UP:
            case STOP_LOSS_DOWN:
                price = TradeFormatter.parseDoubleOr(value, 0.0);
                // An empty field is seeded with the stored bound and still falls through to be
                // stepped below, so setInputValue is called twice for that id.
                if (price <= 0) {
                    price = id == TAKE_PROFIT_UP || id == TAKE_PROFIT_DOWN ? minTakeProfit : maxStopLoss;
                    if (callback != null) {
                        callback.setInputValue(NumberUtils.formatNoGrouping(price, symbolInfo.getDigits()), id);
                    }
                } else {
                    //买入方向
                    if (0 == priceSide % 2) {
                        if (id == TAKE_PROFIT_DOWN && price <= minTakeProfit) {
                            ToastUtils.showShort("止盈价格必须>=" + minTakeProfit);
                            return;
                        } else if (id == STOP_LOSS_UP && price >= maxStopLoss) {
                            ToastUtils.showShort("止损价格必须<=" + maxStopLoss);
                            return;
                        }
                    } else {
                        if (id == TAKE_PROFIT_UP && price >= minTakeProfit) {
                            ToastUtils.showShort("止盈价格必须<=" + minTakeProfit);
                            return;
                        } else if (id == STOP_LOSS_DOWN && price <= maxStopLoss) {
                            ToastUtils.showShort("止损价格必须>=" + maxStopLoss);
                            return;
                        }
                    }
                }
                boolean up = id == TAKE_PROFIT_UP || id == STOP_LOSS_UP;
                // UP maps to mode 0, as in the volume and price cases.
                finalPrice = PriceCalculator.getInstance().computeByMode(price, symbolInfo.getPriceStep() * 10.0, up ? 0 : 1);
                if (callback != null) {
                    callback.setInputValue(NumberUtils.formatNoGrouping(finalPrice, symbolInfo.getDigits()), id);
                }
                break;
        }
    }

    /**
     * 自动调整后的价格
     */
    private double getAdjustedPrice() {
        // A CFD with orderType 1 offsets the tick by priceStep times stopsLevel, below the bid for
        // even priceSide and above the ask for odd, e.g. bid 1.2000, step 0.0001, level 50 gives
        // 1.1950; a CFD with another orderType gets 0.0, and other symbols take the plain bid or
        // ask.
        if (null == tick || null == symbolInfo) return 0.0;
        double price = 0.0;
        if (TradePropertyEnum.CFD.toString().equals(symbolInfo.getTradeProperty())) {
            if (orderType == 1) {
                price = priceSide % 2 == 0 ? DoubleOps.subtract(tick.getBid(), symbolInfo.getPriceStep() * symbolInfo.getStopsLevel()) : DoubleOps.add(tick.getAsk(), symbolInfo.getPriceStep() * symbolInfo.getStopsLevel());
            }
        } else {
            price = priceSide % 2 == 0 ? tick.getBid() : tick.getAsk();
        }
        return price;
    }

    /**
     * 获取对价
     */
    public double getCurrentPrice() {
        // The side is swapped between the two cases: even priceSide reads the ask for a CFD but
        // the bid for other symbols.
        if (null == tick || null == symbolInfo) return 0.0;
        if (TradePropertyEnum.CFD.toString().equals(symbolInfo.getTradeProperty())) {
            return priceSide % 2 == 0 ? tick.getAsk() : tick.getBid();
        } else {
            return priceSide % 2 == 0 ? tick.getBid() : tick.getAsk();
        }
    }

    /**
     * Requires tick and symbolInfo even when the base comes from the callback; a base of 0 or less
     * keeps the previous bounds and hints.
     */
    public void refreshProfitLoss() {
        if (null == tick || null == symbolInfo) return;
        double base = orderType == 1 ? callback.getLastPrice() : getCurrentPrice();
        if (base <= 0) return;
        // Index 0 becomes the take-profit bound and index 1 the stop-loss bound that applyInput
        // checks against.
        double[] limits = TradeFormatter.stopLevels(base, symbolInfo, priceSide);
        minTakeProfit = limits[0];
        maxStopLoss = limits[1];

        double leverage = callback.getLeverage();

        //本币的盈利
        double currentBuyProfit = TradeFormatter.profitInCurrency(base, callback.getBuyVolume(), priceSide, leverage, symbolInfo.getContractSize(), symbolInfo.getProfitCurrency());
        double currentSellProfit = TradeFormatter.profitInCurrency(base, callback.getSellVolume(), priceSide, leverage, symbolInfo.getContractSize(), symbolInfo.getProfitCurrency());

        // Bounds are shown by plain string concatenation while profits use the symbol's digits; a
        // profit of exactly 0 shows as --.
        callback.setTakeProfitHint(priceSide % 2 == 0 ? ">=" : "<=", minTakeProfit + "", currentBuyProfit == 0 ? "--" : NumberUtils.formatNoGrouping(currentBuyProfit, symbolInfo.getDigits()));
        callback.setStopLossHint(priceSide % 2 == 0 ? "<=" : ">=", maxStopLoss + "", currentSellProfit == 0 ? "--" : NumberUtils.formatNoGrouping(currentSellProfit, symbolInfo.getDigits()));
    }

    /**
     * 刷新保证金显示
     */
    public void refreshMargin() {
        // Any exception inside is caught and ignored, so that refresh just shows no new margin.
        try {
            if (null == symbolInfo || callback == null) return;
            double base = callback.getLastPrice();
            double leverage = callback.getLeverage();
            double equity = callback.getAccountEquity();
            // Any of the three being exactly 0 skips the update and leaves the shown margin as it
            // was.
            if (base == 0 || leverage == 0 || equity == 0) return;
            double margin = TradeFormatter.marginRequired(symbolInfo, equity, leverage, priceSide % 2, base);

            callback.setMarginText(margin, symbolInfo.getMoneyMark());
        } catch (Exception e) {
        }
    }

    /**
     * Only stores; the new holdings take effect at the next applyInput or getMaxVolume call.
     */
    public void setAmounts(double volume, double frozen) {
        this.frozenVolume = frozen;
        this.availableVolume = volume;
    }

    public double getMaxVolume() {
        if (null == symbolInfo) {
            return 0.0;
        }
        // When isCanCloseToday is true, direction 2 gets available minus frozen and 4 the frozen
        // part, e.g. 10 and 4 give 6 and 4, other directions 0; otherwise availableVolume is
        // returned whatever the direction.
        if (symbolInfo.isCanCloseToday()) {
            if (direction == 2) {
                return availableVolume - frozenVolume;
            } else if (direction == 4) {
                return frozenVolume;
            } else {
                return 0.0;
            }
        } else {
            return availableVolume;
        }
    }

    /**
     * A null argument keeps the previous symbol; a non-null one also pushes its minimum volume to
     * the callback, with no other refresh.
     */
    public void setSymbolInfo(DetailSymbolInfo symbolInfo) {
        if (symbolInfo != null) {
            this.symbolInfo = symbolInfo;
            if (callback != null) {
                callback.setMinVolumeText(String.valueOf(symbolInfo.getMinVolume()));
            }
        }
    }

}
