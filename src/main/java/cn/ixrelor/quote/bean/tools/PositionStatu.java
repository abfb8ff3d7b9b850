/*
 * Six placement states, None through TopBottom, each carrying no data.
 */
package cn.ixrelor.quote.bean.tools;

/**
 * 落点位置
 */
public enum PositionStatu {
    None, Close, High, Low, Open, TopBottom
}
