/*
 * Holds one indicator setting row: public fields carry a desc, a type, a value with max and
 * smaller, a def, a color and an isOpen flag, all assigned directly by callers. getItemType
 * returns itemType so code working with MultiItemEntity can tell rows apart.
 */
package com.ixrelor.hq.bean;

import com.ixrelor.base.bean.MultiItemEntity;

/**
 * 技术指标bean
 */
public class TlBean implements MultiItemEntity {
    public String desc;
    public int type;
    public int value;
    public int max;
    public int smaller;
    /**
     * def and itemType share one declaration; getItemType reads itemType only, never type.
     */
    public int def, itemType;
    public String color;
    public boolean isOpen = false;

    public TlBean() {

    }


    //下面是设置的typeid

    public static int  MA_CYCLE_1=1;
    public static int  MA_CYCLE_2=2;
    public static int  MA_CYCLE_3=3;

    public static int  MA_COLOR_PX_1=4;
    public static int  MA_COLOR_PX_2=5;
    public static int  MA_COLOR_PX_3=6;

    /**
     * The ids run 1 to 28 without gaps: MA 1 to 6, BOLL 7 to 10, RSI 11 and 12, MACD 13 to 18, KDJ
     * 19 to 24, CCI 25 and 26, ATR 27 and 28.
     */
    public static int BOLL_CYCLE=7;
    public static int BOLL_COLOR_PX_1=8;
    public static int BOLL_COLOR_PX_2=9;
    public static int BOLL_COLOR_PX_3=10;

    public static int RSI_CYCLE=11;
    public static int RSI_COLOR_PX=12;

    public static int MACD_CYCLE_1=13;
    public static int MACD_CYCLE_2=14;
    public static int MACD_CYCLE_3=15;
    public static int MACD_COLOR_PX_1=16;
    public static int MACD_COLOR_PX_2=17;
    public static int MACD_COLOR_PX_3=18;

    public static int KDJ_CYCLE_1=19;
    public static int KDJ_CYCLE_2=20;
    public static int KDJ_CYCLE_3=21;
    public static int KDJ_COLOR_PX_1=22;
    public static int KDJ_COLOR_PX_2=23;
    public static int KDJ_COLOR_PX_3=24;

    public static int CCI_CYCLE=25;
    public static int CCI_COLOR_PX=26;

    public static int ATR_CYCLE=27;
    public static int ATR_COLOR_PX=28;

    @Override
    public int getItemType() {
        return itemType;
    }
}
