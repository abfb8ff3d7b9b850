/*
 * Maps a bank's Chinese display name to its drawable icon id, with a generic icon for any name it
 * does not know.
 */
package com.ixrelor.trade.utils;

import com.ixrelor.trade.TradeResources;

public class BankIconMapper {
    public static int getBankIcon(String icon) {
        // Matching is exact string equality, so extra spaces or different wording fall to the
        // default, and a null name throws NullPointerException from the string switch.
        switch (icon) {
            case "兴业银行":
                return TradeResources.Drawable.ic_xingye_bank;
            case "工商银行":
                return TradeResources.Drawable.ic_gongshang_bank;
            case "建设银行":
                return TradeResources.Drawable.ic_jianshe_bank;
            case "交通银行":
                return TradeResources.Drawable.ic_jiaotong_bank;
            case "农业银行":
                return TradeResources.Drawable.ic_nongye_bank;
            case "中信银行":
                return TradeResources.Drawable.ic_zhongxing_bank;
            case "招商银行":
                return TradeResources.Drawable.ic_zhaoshang_bank;
            case "民生银行":
                return TradeResources.Drawable.ic_minsheng_bank;
            case "中国银行":
                return TradeResources.Drawable.ic_china_bank;
            case "光大银行":
                return TradeResources.Drawable.ic_guangda_bank;
            case "浦发银行":
                return TradeResources.Drawable.ic_pufa_bank;
            default:
                return TradeResources.Drawable.ic_other_bank;
        }
    }
}
