/*
 * Holds a trading client's identity, card number, phone, token and account flags, and can move
 * between Android components as a Parcelable or through Java serialization. The masked getters
 * build display strings from bankNo and mobile without changing either field. Parceling writes ten
 * values in a fixed order, and the Parcel constructor reads them back in that same order when
 * CREATOR rebuilds the object.
 */
package com.ixrelor.trade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TradeClientInfo implements Parcelable,Serializable {
    private String custName;       //客户名称
    private String clientId;    // 用户id
    private long userId;
    private String tradeToken; //token
    private String bankNo;  //银行卡号
    private String mobile;  //手机号
    private String score;    //风险等级
    private boolean isSetPassword;
    private boolean gotoOpen;

    public boolean isGotoOpen() {
        return gotoOpen;
    }

    public void setGotoOpen(boolean gotoOpen) {
        this.gotoOpen = gotoOpen;
    }

    /**
     * @return 获取前6位+*****+后4位格式的银行卡号
     */
    public String getShowBankCardno() {
        // Only a 19-character card number is masked, keeping the first six and the last four:
        // 1234567890123456789 becomes 123456*****6789. A null number or any other length gives an
        // empty string, never the raw number.
        if (bankNo!=null && bankNo.length() == 19) {
            return bankNo.substring(0, 6) + "*****" + bankNo.substring(bankNo.length() - 4);
        }
        return "";
    }

    /**
     * @return 获取前3位+*****+后4位格式的手机号
     */
    public String getShowMobile() {
        // Only an 11-character number is masked, keeping the first three and the last four:
        // 12345678901 becomes 123*****8901. A null number or any other length yields an empty
        // string.
        if (mobile!=null && mobile.length() == 11) {
            return mobile.substring(0, 3) + "*****" + mobile.substring(mobile.length() - 4);
        }
        return "";
    }


    private boolean isSignAggrement;       //是否存在未完成的签署 如果清楚缓存 可能导致账户无法访问 需要重新签署

    public boolean isSignAggrement() {
        return isSignAggrement;
    }

    public void setSignAggrement(boolean signAggrement) {
        isSignAggrement = signAggrement;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isSetPassword() {
        return isSetPassword;
    }

    public void setSetPassword(boolean setPassword) {
        isSetPassword = setPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order puts bankNo before tradeToken, unlike the field order, and must match
        // the reads in the Parcel constructor exactly. Adding or reordering a value on one side
        // only shifts every later value.
        dest.writeString(this.custName);
        dest.writeString(this.clientId);
        dest.writeLong(this.userId);
        dest.writeString(this.bankNo);
        dest.writeString(this.tradeToken);
        dest.writeString(this.mobile);
        dest.writeString(this.score);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.gotoOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSignAggrement ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSetPassword ? (byte) 1 : (byte) 0);
    }

    /**
     * Public no-argument constructor for building the object field by field through the setters.
     */
    public TradeClientInfo(){

    }

    protected TradeClientInfo(Parcel in) {
        this.custName = in.readString();
        this.clientId = in.readString();
        this.userId = in.readLong();
        this.bankNo = in.readString();
        this.tradeToken = in.readString();
        this.mobile = in.readString();
        this.score = in.readString();
        this.gotoOpen = in.readByte() != 0;
        this.isSignAggrement = in.readByte() != 0;
        this.isSetPassword = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to create typed
     * arrays.
     */
    public static final Creator<TradeClientInfo> CREATOR = new Creator<TradeClientInfo>() {
        @Override
        public TradeClientInfo createFromParcel(Parcel source) {
            return new TradeClientInfo(source);
        }

        @Override
        public TradeClientInfo[] newArray(int size) {
            return new TradeClientInfo[size];
        }
    };
}
