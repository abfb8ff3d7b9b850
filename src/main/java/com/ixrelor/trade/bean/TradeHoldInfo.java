/*
 * Holds one open position for a contract, filled through its setters or rebuilt from an Android
 * Parcel, and exposes it through the two trading interfaces it implements. writeToParcel and the
 * Parcel constructor move the ten fields in one fixed order, so the two must change together. The
 * interface getters map stored fields onto shared names, such as the symbol from contract_id and
 * the volume from position, while several of them return fixed values and read no field at all.
 */
package com.ixrelor.trade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixrelor.tradebase.bean.TradingInfoInter;

import com.ixrelor.base.bean.TradeLineInfoInter;

public class TradeHoldInfo implements Parcelable, TradingInfoInter, TradeLineInfoInter {

    /**
     * Used only by its own getter and setter and by parcelling; none of the interface methods
     * below read it.
     */
    private double curPrice; //当前价格

    private String contract_id; //商品id

    /**
     * Only stored and parcelled; nothing in this class rounds or formats prices with it.
     */
    private int dights; //小数点位数

    private double amount_per_hand; //每手数量

    /**
     * Whole-lot count; getVolume hands it out widened to double.
     */
    private long position; //持仓数量

    private long offset_frozen; //冻结持仓数量

    private double position_margin; //当前持仓保证金

    private double float_profit; //持仓浮动盈亏

    private double position_average; //持仓均价

    /**
     * getEntrustBs reports this value shifted down by one, so the stored numbering starts one
     * higher than what callers of that method see.
     */
    private int business_direction; //买卖方向

    public double getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(double curPrice) {
        this.curPrice = curPrice;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public int getDights() {
        return dights;
    }

    public void setDights(int dights) {
        this.dights = dights;
    }

    public double getAmount_per_hand() {
        return amount_per_hand;
    }

    public void setAmount_per_hand(double amount_per_hand) {
        this.amount_per_hand = amount_per_hand;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getOffset_frozen() {
        return offset_frozen;
    }

    public void setOffset_frozen(long offset_frozen) {
        this.offset_frozen = offset_frozen;
    }

    public double getPosition_margin() {
        return position_margin;
    }

    public void setPosition_margin(double position_margin) {
        this.position_margin = position_margin;
    }

    public double getFloat_profit() {
        return float_profit;
    }

    public void setFloat_profit(double float_profit) {
        this.float_profit = float_profit;
    }

    public double getPosition_average() {
        return position_average;
    }

    public void setPosition_average(double position_average) {
        this.position_average = position_average;
    }

    public int getBusiness_direction() {
        return business_direction;
    }

    public void setBusiness_direction(int business_direction) {
        this.business_direction = business_direction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because a
        // Parcel carries no field names; swapping or dropping one line shifts every later value.
        dest.writeDouble(this.curPrice);
        dest.writeString(this.contract_id);
        dest.writeInt(this.dights);
        dest.writeDouble(this.amount_per_hand);
        dest.writeLong(this.position);
        dest.writeLong(this.offset_frozen);
        dest.writeDouble(this.position_margin);
        dest.writeDouble(this.float_profit);
        dest.writeDouble(this.position_average);
        dest.writeInt(this.business_direction);
    }

    /**
     * Leaves every number at zero and contract_id null until the setters run.
     */
    public TradeHoldInfo() {
    }

    /**
     * Reads back in the same order writeToParcel used; contract_id comes back null if null was
     * written.
     */
    protected TradeHoldInfo(Parcel in) {
        this.curPrice = in.readDouble();
        this.contract_id = in.readString();
        this.dights = in.readInt();
        this.amount_per_hand = in.readDouble();
        this.position = in.readLong();
        this.offset_frozen = in.readLong();
        this.position_margin = in.readDouble();
        this.float_profit = in.readDouble();
        this.position_average = in.readDouble();
        this.business_direction = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<TradeHoldInfo> CREATOR = new Creator<TradeHoldInfo>() {
        @Override
        public TradeHoldInfo createFromParcel(Parcel source) {
            return new TradeHoldInfo(source);
        }

        @Override
        public TradeHoldInfo[] newArray(int size) {
            return new TradeHoldInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public String getAccount() {
        // No account is stored here, so callers get null and must handle it.
        return null;
    }

    @Override
    public String getTradeTime() {
        // No trade time is kept; callers get an empty string, not null.
        return "";
    }

    @Override
    public String getSymbol() {
        return contract_id;
    }

    @Override
    public int getDirection() {
        // Always 0, whatever business_direction holds; the side is reported through getEntrustBs
        // instead.
        return 0;
    }

    @Override
    public double getVolume() {
        // Widens the long count to double, e.g. position 5 gives 5.0.
        return position;
    }

    @Override
    public double getTodayVolume() {
        // No same-day portion is tracked, so this is 0 even when position is not.
        return 0;
    }

    @Override
    public int getEntrustBs() {
        // Subtracts one from the stored direction, e.g. business_direction 1 gives 0 and 2 gives
        // 1; a never-set field (0) gives -1.
        return business_direction - 1;
    }

    @Override
    public String getOrder() {
        // No order reference is kept; returns an empty string.
        return "";
    }

    @Override
    public double getOpenAvePrice() {
        return position_average;
    }

    @Override
    public double getPrice() {
        // Returns the average holding price, the same value as getOpenAvePrice, not curPrice.
        return position_average;
    }

    @Override
    public double getTp() {
        // Nothing backs getTp or getSl; both return 0.
        return 0;
    }

    @Override
    public double getSl() {
        return 0;
    }

    @Override
    public double getProfit() {
        // Returns float_profit as stored; it is not recomputed from curPrice, position_average or
        // position.
        return float_profit;
    }
}
