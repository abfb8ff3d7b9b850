package cn.ixrelor.quote.bean;

import com.ixrelor.base.bean.socket.KCandleObj;

import java.util.List;

/**
 * A sub-chart indicator: its lines (MACD: DIF, DEA) and its bars (MACD histogram).
 */
public class NormalData {
    private List<KLineObj<KCandleObj>> subLineData;
    /**
     * Histogram bars, one per candle. Either list stays null until its setter runs.
     */
    private List<KCandleObj> subData;

    public List<KLineObj<KCandleObj>> getSubLineData() {
        return subLineData;
    }

    public void setSubLineData(List<KLineObj<KCandleObj>> subLineData) {
        this.subLineData = subLineData;
    }

    public List<KCandleObj> getSubData() {
        return subData;
    }

    public void setSubData(List<KCandleObj> subData) {
        this.subData = subData;
    }
}
