/*
 * Turns a list of price candles (oldest first) into chart indicator series: support and resistance
 * levels, Bollinger bands, simple and exponential moving averages, MACD, KDJ, RSI, CCI and ATR.
 * Most public builders read periods, colours and widths from IndicatorSettings, compute one value
 * per candle once enough history exists, and left-pad the front with empty KCandleObj entries so
 * each series lines up index by index with the input candles. The results are wrapped in KLineObj
 * for drawing. The helpers sma, smaMinPeriod, ema, macdLine, signalLine, highest, lowest and
 * smooth feed those builders. Most failures are reported as null rather than thrown.
 */
package cn.ixrelor.quote.indicator;

import android.graphics.Color;

import cn.ixrelor.quote.bean.KLineObj;
import cn.ixrelor.quote.bean.NormalData;
import cn.ixrelor.quote.bean.SRLineInfo;

import com.ixrelor.base.bean.socket.KCandleObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds only static methods and a constant tag, so calls share no state and can run in any order.
 */
public class KParseUtils {
    /**
     * Used as the prefix of the debug message in movingAverages.
     */
    public static final String TAG = "KParseUtils ";

    /**
     * Returns a single KLineObj whose line data holds one KCandleObj per chosen price level, not
     * one per candle, so it is drawn as horizontal levels. It returns null for null or empty input
     * or when no level is crossed, and an empty list when an exception is caught.
     */
    public static List<KLineObj<KCandleObj>> supportResistance(List<KCandleObj> kCandleObjs) {
        try {
            if (kCandleObjs == null || kCandleObjs.isEmpty()) {
                return null;
            }
            if(kCandleObjs.size()>300){
                // Only the latest 300 candles (the list is oldest first) are analysed; subList is a
                // view, so the caller's list is not modified here.
                kCandleObjs=kCandleObjs.subList(kCandleObjs.size()-300,kCandleObjs.size());
            }
            //找到最高点和最低点
            double maxP = 0;
            double minP = 0;
            // The first candle seeds both extremes and later candles only widen them, so neither
            // starts from the literal 0 above.
            for(int i=0;i<kCandleObjs.size();i++){
                if(i==0){
                   maxP = kCandleObjs.get(i).getHigh();
                   minP = kCandleObjs.get(i).getLow();
                }else{
                    if(maxP<kCandleObjs.get(i).getHigh()){
                        maxP = kCandleObjs.get(i).getHigh();
                    }
                    if(minP>kCandleObjs.get(i).getLow()){
                        minP = kCandleObjs.get(i).getLow();
                    }
                }
            }
            //最小值-最大值平分60份，计算每份的count
            List<SRLineInfo> infos = new ArrayList<>(60);
            // Bucket width. Example: low 100 and high 130 give 0.5, with levels 100, 100.5, …,
            // 129.5; the highest price itself is never a level. If every price is equal, the width
            // is 0 and all 60 levels sit on one price.
            double one = (maxP-minP)/60;
            for(int i=0;i<60;i++){
                // The bucket number is kept with the level because sorting later loses list order,
                // and the adjacency test reads it back through getIndex.
                SRLineInfo info = new SRLineInfo(i, minP, 0);
                infos.add(info);
                // minP is reused as the running level price, so after this loop it no longer holds
                // the minimum.
                minP = minP+one;
            }
            for (int i=0;i<kCandleObjs.size();i++){
                for(int j=0;j<infos.size();j++){
                    SRLineInfo info = infos.get(j);
                    // Both comparisons are strict, so a level equal to a candle's high or low is
                    // not counted for it. A flat series therefore leaves every count at 0 and ends
                    // with null below. The cost is candles × 60 checks.
                    if(info.getPrice()>kCandleObjs.get(i).getLow()&&info.getPrice()<kCandleObjs.get(i).getHigh()){
                        info.setCount(info.getCount()+1);
                    }
                }
            }

            //从大到小排序
            Collections.sort(infos,new Comparator<SRLineInfo>() {
                @Override
                public int compare(SRLineInfo o1, SRLineInfo o2) {
                    // Orders the levels by count, highest first. Collections.sort is stable, so
                    // levels with equal counts keep their ascending price order and the lower one
                    // is tried first.
                    return compareByCount(o1,o2);
                }
                public int compareByCount(SRLineInfo o1, SRLineInfo o2) {
                    if (o1.getCount() > o2.getCount()) {
                        return -1;
                    } else if (o1.getCount() == o2.getCount()) {
                        return 0;
                    } else {
                        return 1;
                    }

                }
            });
            //找到与已选点都不相邻的点，最多六个
            List<KCandleObj> kCandleObjs1 = new ArrayList<>();
            List<Integer> integers = new ArrayList<>();
            // Greedy pick from the most-crossed level downward, so an earlier pick can block a
            // slightly more-crossed neighbour only if it was crossed at least as often.
            for (int i=0;i<infos.size();i++){
                // A level no candle crossed is neither support nor resistance; the rest count less.
                if(infos.get(i).getCount()==0){
                    break;
                }
                // The top level is taken unconditionally because nothing has been chosen yet to be
                // adjacent to.
                if(i==0){
                    kCandleObjs1.add(new KCandleObj(infos.get(i).getPrice()));//第一次直接添加
                    integers.add(infos.get(i).getIndex());
                }else{
                    boolean needAdd = true;
                    for(Integer index:integers){
                        // A gap under 2 buckets means the same or a neighbouring bucket. Example:
                        // with bucket 10 chosen, buckets 9 and 11 are rejected and 8 is accepted.
                        if(Math.abs(index-infos.get(i).getIndex())<2){
                            needAdd=false;
                            continue;
                        }
                    }
                    if(needAdd){
                        kCandleObjs1.add(new KCandleObj(infos.get(i).getPrice()));
                        integers.add(infos.get(i).getIndex());
                    }
                }
                // Stops as soon as six levels have been chosen.
                if(kCandleObjs1.size()>5){
                    break;
                }
            }

            if(kCandleObjs1.isEmpty()){
                return null;
            }
            List<KLineObj<KCandleObj>> KlineObjs1 = new ArrayList<>();
            KLineObj<KCandleObj> kLineObj1 = new KLineObj();
            kLineObj1.setDisplay(true);
            // Colour and width come from the alternate ATR settings, not from settings of their
            // own.
            kLineObj1.setLineColor(Color.parseColor(IndicatorSettings.getATRColorParamAlt()));
            kLineObj1.setLineWidth(IndicatorSettings.getATRPxParamAlt());
            kLineObj1.setLineData(kCandleObjs1);
            kLineObj1.setTitle("SR:");
            KlineObjs1.add(kLineObj1);
            return KlineObjs1;
        } catch (Exception e) {
            // This failure path gives an empty list, unlike the null from the early exits, so
            // callers must handle both.
            return new ArrayList<>();
        }
    }

    /**
     * Middle band is the smaMinPeriod average of closes. The bands are the middle band plus and
     * minus n population standard deviations over the same window, padded to one entry per candle.
     * Returns up, middle and down lines, or null on bad settings, short input or any exception.
     */
    public static List<KLineObj<KCandleObj>> bollinger(List<KCandleObj> kCandleObjs) {
        try {
            int boll_cycle = IndicatorSettings.getBollParam1();
            int n = IndicatorSettings.getBollParam2();
            // A period or multiplier below 1 gives no bands.
            if (boll_cycle < 1 || n < 1) {
                return null;
            }
            if (kCandleObjs == null || kCandleObjs.isEmpty()) {
                return null;
            }
            if (boll_cycle > kCandleObjs.size()) {
                return null;
            }
            // 中轨线 = N 日的移动平均线(double)
            // 上轨线 = 中轨线 + n倍的标准差
            // 下轨线 = 中轨线 – n倍的标准差
            List<KLineObj<KCandleObj>> KlineObjs = new ArrayList<>();
            List<KCandleObj> kCandleObjsMB = new ArrayList<>();
            List<KCandleObj> kCandleObjsUP = new ArrayList<>();
            List<KCandleObj> kCandleObjsDN = new ArrayList<>();
            // smaMinPeriod returns an unpadded list that starts at index 4 at the earliest. It
            // returns null when the list is shorter than max(boll_cycle, 5).
            List<KCandleObj> midOBJ = smaMinPeriod(kCandleObjs, boll_cycle);
            if (midOBJ == null || midOBJ.size() == 0) {
                return null;
            }
            // smaMinPeriod's first value belongs to input index max(boll_cycle, 5) - 1.
            int first = Math.max(boll_cycle, 5) - 1;
            for (int i = first; i < kCandleObjs.size(); i++) {//i为目标的下标
                // With boll_cycle below 5, first is 4 and startPos is still at least 0, so the
                // window always fits inside the list.
                int startPos = i - boll_cycle + 1;//起始坐标
                // Maps the candle index to smaMinPeriod's unpadded list. Example: boll_cycle 20
                // gives first 19, so candle 19 reads entry 0.
                double mid = midOBJ.get(i - first).getNormValue();
                double SUM2 = 0;
                for (int j = startPos; j <= i; j++) {
                    SUM2 += (kCandleObjs.get(j).getClose() - mid) * (kCandleObjs.get(j).getClose() - mid);
                }
                // Divides by the period, not period − 1. Example: closes 1, 2, 3 with mean 2 give
                // SUM2 = 2 and MD = √(2/3) ≈ 0.816.
                double MD = Math.sqrt(SUM2 / boll_cycle);
                KCandleObj midA = new KCandleObj(mid);
                KCandleObj upA = new KCandleObj(mid + n * MD);
                KCandleObj lowA = new KCandleObj(mid - n * MD);
                kCandleObjsMB.add(midA);
                kCandleObjsDN.add(lowA);
                kCandleObjsUP.add(upA);
            }
            // Equals first. Example: 100 candles with period 20 give 81 band values and 19
            // placeholders.
            int diff = kCandleObjs.size() - kCandleObjsUP.size();//需要补0的大小
            for (int i = 0; i < diff; i++) {
                // Each insert at index 0 shifts the whole list, so padding costs about diff × size
                // moves.
                kCandleObjsUP.add(0, new KCandleObj());
                kCandleObjsMB.add(0, new KCandleObj());
                kCandleObjsDN.add(0, new KCandleObj());
            }
            KLineObj<KCandleObj> KlineObjUp = new KLineObj();
            KlineObjUp.setDisplay(true);
            KlineObjUp.setLineColor(Color.parseColor(IndicatorSettings.getBollColorParam1()));
            KlineObjUp.setLineWidth(IndicatorSettings.getBollPxParam1());
            KlineObjUp.setLineData(kCandleObjsUP);
            KlineObjUp.setTitle("上轨");
            KLineObj<KCandleObj> KlineObjMB = new KLineObj();
            KlineObjMB.setDisplay(true);
            KlineObjMB.setLineColor(Color.parseColor(IndicatorSettings.getBollColorParam2()));
            KlineObjMB.setLineWidth(IndicatorSettings.getBollPxParam2());
            KlineObjMB.setLineData(kCandleObjsMB);
            KlineObjMB.setTitle("中轨");
            KLineObj<KCandleObj> KlineObjDN = new KLineObj();
            KlineObjDN.setDisplay(true);
            KlineObjDN.setLineColor(Color.parseColor(IndicatorSettings.getBollColorParam3()));
            KlineObjDN.setLineWidth(IndicatorSettings.getBollPxParam3());
            KlineObjDN.setLineData(kCandleObjsDN);
            KlineObjDN.setTitle("下轨");
            KlineObjs.add(KlineObjUp);
            KlineObjs.add(KlineObjMB);
            KlineObjs.add(KlineObjDN);
            return KlineObjs;
        } catch (Exception e) {
            // Exceptions here include a colour string that Color.parseColor rejects.
            return null;
        }
    }

    /**
     * 简单移动平均
     *
     * @param closes 所有的 close
     * @param N      天数
     */
    public static List<KCandleObj> sma(List<KCandleObj> closes, int N) {
        // The result has one entry per candle. The first N−1 are empty placeholders, and each
        // later entry is the mean of the last N closes. Null means the period is below 1, the
        // input is null or empty, the input is shorter than N, or an exception occurred.
        if (N < 1) {
            return null;
        }
        try {
            if (closes == null || closes.size() == 0) {
                return null;
            }

            // Fewer candles than the period: not even one window.
            if (N > closes.size()) {
                return null;
            }

            List<KCandleObj> sma = new ArrayList<>();
            double yestdaySum = 0;
            // Rolling sum. Example: N = 3 and closes 1, 2, 3, 4 give a first sum of 6 (mean 2),
            // then 6 + 4 − 1 = 9 (mean 3).
            for (int i = N - 1; i < closes.size(); i++) {
                double sum = 0;
                int start = i - N + 1;
                if (i == N - 1) {
                    for (int j = start; j <= i; j++) {
                        sum += closes.get(j).getClose();
                    }
                } else {
                    // Adds the close entering the window and drops the one leaving it, which is
                    // exactly N places back.
                    sum = yestdaySum + closes.get(i).getClose() - closes.get(i - N).getClose();
                }
                yestdaySum = sum;
                double result = sum / N;
                sma.add(new KCandleObj(result));
            }
            //补全前面
            int diff = closes.size() - sma.size();
            for (int i = 0; i < diff; i++) {
                sma.add(0, new KCandleObj());
            }
            return sma;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 简单移动平均，起始位置至少为第5个数据，结果前面不补全
     *
     * @param closes     所有的 close
     * @param source_num 天数
     */
    public static List<KCandleObj> smaMinPeriod(List<KCandleObj> closes, int source_num) {
        // Returns an unpadded average list whose first entry is at candle index max(source_num, 5)
        // − 1. Each entry carries that candle's ctm.
        if (source_num < 1) {
            return null;
        }
        if (closes == null || closes.size() == 0) {
            return null;
        }
        int N = source_num;
        // Only the starting position is clamped to 5. The averaging window below still uses
        // source_num.
        if (source_num < 5) {
            N = 5;
        }
        // This returns null when there are fewer candles than the clamped period.
        if (N > closes.size()) {
            return null;//甚至无法做一次移动平均
        }

        List<KCandleObj> sma = new ArrayList<>();
        double yestdaySum = 0;
        for (int i = N - 1; i < closes.size(); i++) {
            double sum = 0;
            // Uses source_num, not N. Example: source_num 3 gives N = 5, so the first output sits
            // at candle 4 and averages closes 2 to 4.
            int start = i - source_num + 1;
            if (i == N - 1) {
                for (int j = start; j <= i; j++) {
                    sum += closes.get(j).getClose();
                }
            } else {
                // Rolling update over a source_num-wide window. i − source_num is at least 0
                // because i ≥ N ≥ source_num.
                sum = yestdaySum + closes.get(i).getClose() - closes.get(i - source_num).getClose();
            }
            yestdaySum = sum;
            // Divides by the real period, so clamping changes where output starts but not its
            // values.
            double result = sum / source_num;
            sma.add(new KCandleObj(result, closes.get(i).getCtm()));
        }
        return sma;
    }

    /**
     * Builds three SMA lines with the periods, colours and widths from settings. It returns null
     * if any one of them cannot be computed. Colour parsing happens before that check, and its
     * exceptions are not caught here.
     */
    public static List<KLineObj<KCandleObj>> movingAverages(List<KCandleObj> K_OBJ) {
        List<KLineObj<KCandleObj>> KlineObjs = new ArrayList<>();
        KLineObj<KCandleObj> KlineObj1 = new KLineObj();
        KlineObj1.setTitle("SMA" + IndicatorSettings.getSmaParam1());
        KlineObj1.setLineColor(Color.parseColor(IndicatorSettings.getSmaColorParam1()));
        KlineObj1.setLineWidth(IndicatorSettings.getSmaPxParam1());
        List<KCandleObj> kCandleObjs1 = sma(K_OBJ, IndicatorSettings.getSmaParam1());
        KlineObj1.setLineData(kCandleObjs1);

        KLineObj<KCandleObj> KlineObj2 = new KLineObj();
        KlineObj2.setTitle("SMA" + IndicatorSettings.getSmaParam2());
        KlineObj2.setLineColor(Color.parseColor(IndicatorSettings.getSmaColorParam2()));
        KlineObj2.setLineWidth(IndicatorSettings.getSmaPxParam2());
        List<KCandleObj> kCandleObjs2 = sma(K_OBJ, IndicatorSettings.getSmaParam2());
        KlineObj2.setLineData(kCandleObjs2);

        KLineObj<KCandleObj> KlineObj3 = new KLineObj();
        KlineObj3.setTitle("SMA" + IndicatorSettings.getSmaParam3());
        KlineObj3.setLineColor(Color.parseColor(IndicatorSettings.getSmaColorParam3()));
        KlineObj3.setLineWidth(IndicatorSettings.getSmaPxParam3());
        List<KCandleObj> kCandleObjs3 = sma(K_OBJ, IndicatorSettings.getSmaParam3());
        KlineObj3.setLineData(kCandleObjs3);

        if (kCandleObjs1 == null || kCandleObjs2 == null || kCandleObjs3 == null) {
            return null;
        }
        // When none is null, each size equals the candle count because sma pads its front.
        LogUtils.debug(TAG, "size1=" + kCandleObjs1.size() + " size2=" + kCandleObjs2.size() + " size3=" + kCandleObjs3.size());

        KlineObjs.add(KlineObj1);
        KlineObjs.add(KlineObj2);
        KlineObjs.add(KlineObj3);
        return KlineObjs;
    }

    /**
     * 指数移动平均
     *
     * @param closes 所有的 close
     * @param N      天数
     */
    public static List<KCandleObj> ema(List<KCandleObj> closes, int N) {
        // Exponential average seeded with the first close, with smoothing factor 2/(N+1). It
        // yields one value per candle with no warm-up and no padding. Null or empty input gives an
        // empty list, not null.
        List<KCandleObj> ema = new ArrayList<>();
        if (closes == null || closes.size() == 0) {
            return ema;
        }
        double emaYest = closes.get(0).getClose();
        ema.add(new KCandleObj(emaYest, closes.get(0).getCtm()));
        System.currentTimeMillis();
        for (int i = 1; i < closes.size(); i++) {
            // Example: N = 3 gives factor 0.5, so closes 10 then 14 give 10 then 12.
            double result = emaYest + (closes.get(i).getClose() - emaYest) * 2 / (N + 1);
            emaYest = result;
            ema.add(new KCandleObj(result, closes.get(i).getCtm()));
        }
        return ema;
    }

    /**
     * 返回DIF时，ema 为计算 DIF 的快均(N1) 慢均(N2)
     */
    private static List<KCandleObj> macdLine(List<KCandleObj> closes, int n1, int n2) {
        // DIF series, the fast average minus the slow one. It is unpadded and starts at candle
        // index max(n1, n2) − 1. Example: 12 and 26 over 100 candles give 75 values from candle
        // 25. It needs more candles than the larger period.
        if (closes == null || closes.size() == 0) {
            return null;
        }
        int max = Math.max(n1, n2);
        if (max >= closes.size()) {
            return null;
        }
        List<KCandleObj> ema_n1 = ema(closes, n1);
        List<KCandleObj> ema_n2 = ema(closes, n2);
        List<KCandleObj> result = new ArrayList<>();
        // A largest period of 1 or less starts at candle 0 instead of a negative index.
        int fix1 = max > 1 ? max - 1 : 0;
        if (fix1 < closes.size()) {
            for (int i = fix1; i < closes.size(); i++) {
                // Each value takes its time stamp from the fast series. Both series share the
                // candles' ctm values.
                result.add(new KCandleObj(ema_n1.get(i).getNormValue() - ema_n2.get(i).getNormValue(), ema_n1.get(i).getCtm()));
            }
        }
        return result;
    }

    /**
     * 返回DEA，即对DIF做周期为po的指数平滑，结果比DIF少po个
     */
    private static List<KCandleObj> signalLine(List<KCandleObj> DIF, int po) {
        // Smooths DIF with factor 2/(po+1), seeded by DIF's first value. Steps 1 to po−1 only warm
        // up. Output starts at DIF index po, so it has po fewer entries. Example: po 9 over 75 DIF
        // values gives 66.
        if (DIF == null || DIF.isEmpty()) {
            return null;
        }
        List<KCandleObj> EMA = new ArrayList<>();
        double smoothed = DIF.get(0).getNormValue();//初始值取DIF的第一个值
        double RET = 0;
        for (int i = 1; i < DIF.size(); i++) {
            if (i < po) {
                smoothed += (DIF.get(i).getNormValue() - smoothed) * 2 / (po + 1);
                if (i == po - 1) {
                    RET = smoothed;
                }
            } else {//后面用标准的计算方式计算
                // Same factor as the warm-up, written as (previous × (po−1) + 2 × DIF)/(po+1). RET
                // carries the value between steps.
                smoothed = (RET * (po - 1)) / (po + 1) + (DIF.get(i).getNormValue() * 2) / (po + 1);
                RET = smoothed;
                EMA.add(new KCandleObj(RET, DIF.get(i).getCtm()));
            }
        }
        return EMA;
    }

    /**
     * MACD线 = N1日指数移动平均 - N2日指数移动平均
     * Signal线 = MACD线的N3日指数移动平均
     * BAR线 = (MACD线 – Signal线) × 2
     */
    public static NormalData macd(List<KCandleObj> closes) {
        // Returns NormalData holding DIF and DEA as sub lines and the bars as sub data, all padded
        // to the candle count. It gives null for empty input or when either line cannot be
        // computed. If an exception is caught, it still returns the object, which may be only
        // partly filled.
        if (closes == null || closes.size() == 0) {
            return null;
        }
        NormalData normalData = new NormalData();
        try {
            List<KLineObj<KCandleObj>> klineObjsNew = new ArrayList<>();
            int n1 = IndicatorSettings.getMACDParam1();
            int n2 = IndicatorSettings.getMACDParam2();
            int po = IndicatorSettings.getMACDParam3();
            System.currentTimeMillis();
            List<KCandleObj> DIF = macdLine(closes, n1, n2);
            // signalLine returns null for a null DIF, so it is safe to call before the DIF check
            // below.
            List<KCandleObj> DEA = signalLine(DIF, po);
            if (DIF == null || DIF.size() == 0) {
                return null;
            }
            if (DEA == null || DEA.size() == 0) {
                return null;
            }
            // Example: 100 candles with a slow period of 26 give 75 DIF values (25 placeholders).
            // With po 9, DEA has 66 values (34 placeholders).
            int diff1 = closes.size() - DIF.size();
            for (int i = 0; i < diff1; i++) {
                DIF.add(0, new KCandleObj());
            }
            int diff2 = closes.size() - DEA.size();
            for (int i = 0; i < diff2; i++) {
                DEA.add(0, new KCandleObj());
            }
            KLineObj<KCandleObj> KlineObjDIF = new KLineObj();
            KlineObjDIF.setTitle("DIF");
            KlineObjDIF.setLineData(DIF);
            // The line's value holds the first MACD setting; the DEA line below gets the second.
            KlineObjDIF.setValue(IndicatorSettings.getMACDParam1());
            KlineObjDIF.setLineColor(Color.parseColor(IndicatorSettings.getMACDColorParam1()));
            KlineObjDIF.setLineWidth(IndicatorSettings.getMACDPxParam1());
            klineObjsNew.add(KlineObjDIF);
            KLineObj<KCandleObj> KlineObjDEA = new KLineObj();
            KlineObjDEA.setTitle("DEA");
            KlineObjDEA.setLineData(DEA);
            KlineObjDEA.setValue(IndicatorSettings.getMACDParam2());
            KlineObjDEA.setLineColor(Color.parseColor(IndicatorSettings.getMACDColorParam2()));
            KlineObjDEA.setLineWidth(IndicatorSettings.getMACDPxParam2());
            klineObjsNew.add(KlineObjDEA);
            normalData.setSubLineData(klineObjsNew);

            List<KCandleObj> MACD = new ArrayList<>();
            if (DEA != null && !DEA.isEmpty()) {
                // After padding DIF and DEA line up with the candles; bars exist where DEA does,
                // from index diff2 on.
                for (int i = diff2; i < DEA.size(); i++) {
                    if (i < DIF.size()) {
                        double v = (DIF.get(i).getNormValue() - DEA.get(i).getNormValue()) * 2;
                        // Positive bars are stored in high and zero or negative bars in low, so
                        // the sign is recoverable from which field is set.
                        if (v > 0) {
                            KCandleObj kCandleObj = new KCandleObj();
                            kCandleObj.setHigh(v);
                            MACD.add(kCandleObj);
                        } else {
                            KCandleObj kCandleObj = new KCandleObj();
                            kCandleObj.setLow(v);
                            MACD.add(kCandleObj);
                        }

                    }
                }
            }
            // Equals diff2, since exactly one bar is made for each real DEA entry.
            int diffMacd = closes.size() - MACD.size();
            for (int i = 0; i < diffMacd; i++) {
                MACD.add(0, new KCandleObj());
            }
            normalData.setSubData(MACD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return normalData;
    }

    /**
     * 求closes 指定的 N 天内最低值
     */
    public static List<KCandleObj> lowest(List<KCandleObj> closes, int N) {
        // Unpadded minimum of lows over each N-candle window, giving size − N + 1 entries. Each
        // window is rescanned, so the cost is about size × N. When N exceeds the size, the result
        // is an empty list.
        if (closes == null || closes.size() == 0) {
            return null;
        }
        List<KCandleObj> lowest = new ArrayList<>();
        double min = 0;
        for (int i = N - 1; i < closes.size(); i++) {
            int start = i - N + 1;
            for (int j = start; j <= i; j++) {
                if (j == start) {
                    min = closes.get(j).getLow();
                } else {
                    min = Math.min(min, closes.get(j).getLow());
                }
            }
            lowest.add(new KCandleObj(min));
        }
        return lowest;
    }

    /**
     * 求closes 指定的 N 天内最高值
     */
    public static List<KCandleObj> highest(List<KCandleObj> closes, int N) {
        // Mirror of lowest using highs: an unpadded window maximum with size − N + 1 entries. Any
        // exception turns into null.
        try {
            if (closes == null || closes.size() == 0) {
                return null;
            }
            List<KCandleObj> highest = new ArrayList<>();
            double max = closes.get(0).getHigh();
            for (int i = N - 1; i < closes.size(); i++) {
                int start = i - N + 1;
                for (int j = start; j <= i; j++) {
                    if (j == start) {
                        max = closes.get(j).getHigh();
                    } else {
                        max = Math.max(max, closes.get(j).getHigh());
                    }
                }
                highest.add(new KCandleObj(max));
            }
            return highest;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * RSV(n) = [收盘价 – n日内最低价的最小值] / n日内最高价的最大值 – n日内最低价的最小值] × 100
     * K = 2/3 × 第(n-1)日的K + 1/3 × RSV
     * D = 2/3 × 第(n-1)日的D + 1/3 × K
     * J = 3 × K - 2 × D
     */
    public static List<KLineObj<KCandleObj>> kdj(List<KCandleObj> kCandleObjs) {
        // n is the look-back window and m1 and m2 are the smoothing periods for K and D. Both
        // start at 50 before the first real value. The three lines are padded to the candle count.
        // Null means empty input, a window longer than the data, or a caught exception.
        try {
            int n = IndicatorSettings.getKDJParam1();
            int m1 = IndicatorSettings.getKDJParam2();
            int m2 = IndicatorSettings.getKDJParam3();
            if (kCandleObjs == null || kCandleObjs.size() == 0) {
                return null;
            }
            if (n > kCandleObjs.size()) {
                return null;
            }
            List<KCandleObj> KList = new ArrayList<>();
            List<KCandleObj> DList = new ArrayList<>();
            List<KCandleObj> JList = new ArrayList<>();
            List<KCandleObj> max = highest(kCandleObjs, n);
            List<KCandleObj> min = lowest(kCandleObjs, n);
            if (max == null || min == null) {
                return null;
            }
            //需要补0的大小
            int diff = kCandleObjs.size() - max.size();
            for (int i = 0; i < diff; i++) {
                max.add(0, new KCandleObj());
                min.add(0, new KCandleObj());
            }
            double dayK = 50;
            double dayD = 50;
            for (int i = n - 1; i < kCandleObjs.size() && i < max.size() && i < min.size(); i++) {
                // Example: a window high of 20, low of 10 and close of 15 give RSV 50. A flat
                // window, where high equals low, gives 0 instead of dividing by zero.
                double rsv = 100 * (max.get(i).getNormValue() == min.get(i).getNormValue() ?
                        0 : (kCandleObjs.get(i).getClose() - min.get(i).getNormValue()) / (max.get(i).getNormValue() - min.get(i).getNormValue()));
                // With weight 1 this is (x + previous × (m − 1))/m. Example: m1 = 3, K = 50 and
                // RSV = 80 give (80 + 100)/3 = 60.
                dayK = smooth(rsv, m1, 1, dayK);
                dayD = smooth(dayK, m2, 1, dayD);
                // J can leave the 0–100 range because it amplifies the gap between K and D.
                double dayJ = 3 * dayK - 2 * dayD;
                KList.add(new KCandleObj(dayK, kCandleObjs.get(i).getCtm()));
                DList.add(new KCandleObj(dayD, kCandleObjs.get(i).getCtm()));
                JList.add(new KCandleObj(dayJ, kCandleObjs.get(i).getCtm()));
            }
            //需要补0的大小
            diff = kCandleObjs.size() - KList.size();
            for (int i = 0; i < diff; i++) {
                KList.add(0, new KCandleObj());
                DList.add(0, new KCandleObj());
                JList.add(0, new KCandleObj());
            }
            List<KLineObj<KCandleObj>> KlineObjs_KDJ = new ArrayList<>();
            KLineObj<KCandleObj> KlineObjK = new KLineObj();
            KlineObjK.setLineData(KList);
            KlineObjK.setTitle("K");
            KlineObjK.setLineColor(Color.parseColor(IndicatorSettings.getKDJColorParam1()));
            KlineObjK.setLineWidth(IndicatorSettings.getKDJPxParam1());
            KlineObjs_KDJ.add(KlineObjK);
            KLineObj<KCandleObj> KlineObjD = new KLineObj();
            KlineObjD.setLineData(DList);
            KlineObjD.setTitle("D");
            KlineObjD.setLineColor(Color.parseColor(IndicatorSettings.getKDJColorParam2()));
            KlineObjD.setLineWidth(IndicatorSettings.getKDJPxParam2());
            KlineObjs_KDJ.add(KlineObjD);
            KLineObj<KCandleObj> KlineObjJ = new KLineObj();
            KlineObjJ.setLineData(JList);
            KlineObjJ.setTitle("J");
            KlineObjJ.setLineColor(Color.parseColor(IndicatorSettings.getKDJColorParam3()));
            KlineObjJ.setLineWidth(IndicatorSettings.getKDJPxParam3());
            KlineObjs_KDJ.add(KlineObjJ);
            return KlineObjs_KDJ;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * M日RS = M日内收盘价上涨日的幅度平均 M日内收盘价下跌幅度平均的绝对值 × 100%
     * M日RSI = 100 - 100 / (1 + M日RS)
     */
    public static List<KCandleObj> rsi(List<KCandleObj> kCandleObjs, int N) {
        // Returns the RSI padded to one entry per candle, with the first value at candle N. Null
        // means null input, N below 1, N at least the size, or a caught exception.
        try {
            List<KCandleObj> rsi = new ArrayList<>();
            if (kCandleObjs == null) {
                return null;
            }

            // The first value needs N price changes, that is N+1 candles.
            if (N < 1 || N >= kCandleObjs.size()) {
                return null;
            }

            double j1 = 0;
            double j2 = 0;
            for (int i = 0; i < kCandleObjs.size(); i++) {
                KCandleObj kCandleObj = kCandleObjs.get(i);

                // Candles before N only feed the first window below.
                if (i < N) {
                    continue;
                }
                // After the first value, averages follow Wilder's smoothing: (previous × (N−1) +
                // today's move)/N.
                if (i > N) {
                    double v = 0;
                    double x = 0;
                    KCandleObj lastKCandleObj = null;
                    if (i > 0) {
                        lastKCandleObj = kCandleObjs.get(i - 1);
                    } else {
                        lastKCandleObj = kCandleObjs.get(i);
                    }
                    double diff = (kCandleObj.getClose() - lastKCandleObj.getClose());
                    if (diff > 0) {
                        v = diff;
                        x = 0;
                    } else {
                        v = 0;
                        x = Math.abs(diff);
                    }
                    // N × 1.0F is a float, widened to double before the division.
                    j1 = (j1 * (N - 1) + v) / (N * 1.0F);
                    j2 = (j2 * (N - 1) + x) / (N * 1.0F);
                } else {
                    double upSum = 0;
                    double downSum = 0;
                    // Covers N + 1 candles, but the first, at index 0, is compared with itself and
                    // adds 0. Example: N = 14 at i = 14 sums the 14 real changes from candles 1 to
                    // 14.
                    for (int j = i - N; j <= i; j++) {
                        KCandleObj kCandleObj2 = kCandleObjs.get(j);
                        KCandleObj lastKCandleObj2 = null;
                        if (j > 0) {
                            lastKCandleObj2 = kCandleObjs.get(j - 1);
                        } else {
                            lastKCandleObj2 = kCandleObjs.get(j);
                        }
                        double diff = (kCandleObj2.getClose() - lastKCandleObj2.getClose());
                        if (diff > 0) {
                            upSum += diff;
                        } else {
                            downSum += -diff;
                        }
                    }
                    j1 = upSum / (N * 1.0F);
                    j2 = downSum / (N * 1.0F);
                }
                double rsi_result = 0;
                // No losses reads as 100, including a completely flat window where gains are also
                // 0.
                if (j2 > 0) {
                    double rs = j1 / j2;
                    rsi_result = 100 - 100 / (1 + rs);
                } else {
                    rsi_result = 100;
                }
                rsi.add(new KCandleObj(rsi_result, kCandleObjs.get(i).getCtm()));
            }
            //需要补0的大小
            int diff = kCandleObjs.size() - rsi.size();
            for (int i = 0; i < diff; i++) {
                rsi.add(0, new KCandleObj());
            }
            return rsi;
        } catch (Exception e) {
            return null;
        }

    }

    public static List<KLineObj<KCandleObj>> rsiLines(List<KCandleObj> kCandleObjs) {
        // Builds a single RSI line whose period, colour and width come from settings.
        int N = IndicatorSettings.getRSICYCLEParam();
        List<KLineObj<KCandleObj>> KlineObjs_rsi = new ArrayList<>();
        KLineObj<KCandleObj> KlineObj1 = new KLineObj();
        KlineObj1.setLineColor(Color.parseColor(IndicatorSettings.getRSIColorParam()));
        KlineObj1.setLineWidth(IndicatorSettings.getRSIPxParam());
        KlineObj1.setTitle("RSI");
        List<KCandleObj> data = rsi(kCandleObjs, N);
        // Too short a series: no line at all, like the other indicators.
        if (data == null) {
            return null;
        }
        KlineObj1.setLineData(data);
        KlineObjs_rsi.add(KlineObj1);
        return KlineObjs_rsi;
    }

    public static List<KLineObj<KCandleObj>> cciLines(List<KCandleObj> kCandleObjs) {
        // Wraps cci in one line titled with its period, or returns null when cci does, for null
        // input or a period outside 1 to the size.
        int N = IndicatorSettings.getCCIParam();
        List<KLineObj<KCandleObj>> KlineObjs_CCI = new ArrayList<>();
        KLineObj<KCandleObj> KlineObj1 = new KLineObj();
        KlineObj1.setLineColor(Color.parseColor(IndicatorSettings.getCCIColorParam()));
        KlineObj1.setLineWidth(IndicatorSettings.getCCIPxParam());
        KlineObj1.setTitle("CCI" + N);
        List<KCandleObj> data = cci(kCandleObjs, N);
        if (data == null) {
            return null;
        }
        KlineObj1.setLineData(data);
        KlineObjs_CCI.add(KlineObj1);
        return KlineObjs_CCI;
    }

    /**
     * Uses the typical price (high + low + close)/3. For each window it takes the mean M1 and the
     * mean absolute deviation M3. Output is padded with N − 1 placeholders. Example: N = 3 with
     * typical prices 10, 11, 12 gives M1 = 11 and M3 ≈ 0.667, so CCI = (12 − 11)/0.01 = 100.
     */
    public static List<KCandleObj> cci(List<KCandleObj> kCandleObjs, int N) {
        /**
         * 功能:计算商品通道指数
         * 参数:K线数据(kCandleObjs)，
         * 时间周期(N)
         */
        List<KCandleObj> cci_value = new ArrayList<>();
        if (kCandleObjs == null) {
            return null;
        }

        if (N < 1 || N > kCandleObjs.size()) {
            return null;
        }

        int start = N - 1;
        double M1 = 0;
        double M3 = 0;
        for (int i = N - 1; i < kCandleObjs.size(); i++) {
            //每个周期的M1单独计算
            M1 = 0;
            start = i - N + 1;
            // The mean is recomputed for every window, so the cost is about size × N.
            for (int j = start; j <= i; j++) {
                M1 += (kCandleObjs.get(j).getHigh() + kCandleObjs.get(j).getLow() + kCandleObjs.get(j).getClose()) / 3;
            }
            M1 = M1 / (N * 1.0F);
            start = i - N + 1;
            M3 = 0;
            for (int j = start; j <= i; j++) {
                double M2 = (kCandleObjs.get(j).getHigh() + kCandleObjs.get(j).getLow() + kCandleObjs.get(j).getClose()) / 3;
                // Deviation is measured from this window's own mean, so M1 must be finished before
                // this loop.
                M3 += Math.abs(M1 - M2);
            }
            M3 = M3 / (N * 1.0F);
            // 0.015 is the standard CCI scaling constant applied to the mean deviation. A flat
            // window (no deviation) reads 0.
            double value = M3 == 0 ? 0 : (((kCandleObjs.get(i).getHigh() + kCandleObjs.get(i).getLow() + kCandleObjs.get(i).getClose()) / 3 - M1) / (M3 * 0.015));
            cci_value.add(new KCandleObj(value, kCandleObjs.get(i).getCtm()));
        }
        //需要补0的大小
        int diff = kCandleObjs.size() - cci_value.size();
        for (int i = 0; i < diff; i++) {
            cci_value.add(0, new KCandleObj());
        }
        return cci_value;
    }

    /**
     * Builds one ATR line padded to the candle count. It returns null for null input or a period
     * outside 1 to the size. Colour parsing errors are not caught here.
     */
    public static List<KLineObj<KCandleObj>> atrLines(List<KCandleObj> kCandleObjs) {
        //ATR表示一般真实波幅 。N日ATR=[（N-1）A+真实波幅]/N
        int N = IndicatorSettings.getATRParam();
        if (kCandleObjs == null) {
            return null;
        }
        if (N < 1 || N > kCandleObjs.size()) {
            return null;
        }
        List<KCandleObj> atrList = new ArrayList<>();
        double[] atrs = new double[kCandleObjs.size()];
        for (int i = 0; i < kCandleObjs.size(); i++) {
            KCandleObj target = kCandleObjs.get(i);
            KCandleObj last = kCandleObjs.get(i);
            if (i > 0) {
                last = kCandleObjs.get(i - 1);
                // The true range is the largest of H−L, |H − previous close| and |previous close −
                // L|. The next two lines each keep the larger candidate.
                atrs[i] = Math.abs(target.getHigh() - target.getLow());
                atrs[i] = atrs[i] > (Math.abs(target.getHigh() - last.getClose())) ? (atrs[i]) : (Math.abs(target.getHigh() - last.getClose()));
                atrs[i] = atrs[i] > (Math.abs(last.getClose() - target.getLow())) ? (atrs[i]) : (Math.abs(last.getClose() - target.getLow()));
            } else {
                // The first candle has no previous close, so its true range is just H−L.
                atrs[i] = Math.abs(target.getHigh() - target.getLow());
            }
        }
        double atr = 0.0;
        // startIndex is N − 1, so it also serves as the weight of the previous ATR in the update
        // below. Example: N = 3 with true ranges 2, 4, 3 gives a seed of 3; a next range of 6
        // gives (3 × 2 + 6)/3 = 4.
        int startIndex = N - 1;
            /*
            算法：1.计算当日最高价与最低价之间的波动1=H-L 2.计算最高价与前一日收盘价之间的波动2=abs(H-Cp) 3.计算最低价与
            前一日收盘价之间的波动3=abs(L-Cp) 4.真实波幅取3个波动中的最大值；第一个ATR为N日真实波幅的平均，之后按
            N日ATR=[（N-1）A+真实波幅]/N 计算
            */
        for (int i = startIndex; i < kCandleObjs.size(); i++) {
            // After the seed, ATR follows Wilder's rule: (previous ATR×(N-1) + true range)/N.
            if (i > startIndex) {
                atr = (atr * startIndex + atrs[i]) / N;
            } else {
                // The seed is the mean of the first N true ranges.
                double sum = 0.0;
                for (int j = i - startIndex; j <= i; j++) {
                    sum += atrs[ j ];
                }
                atr = sum / N;
            }
            // The first value sits at candle N − 1, leaving N − 1 placeholders for the padding
            // below.
            atrList.add(new KCandleObj(atr, kCandleObjs.get(i).getCtm()));
        }
        //需要补0的大小
        int diff = kCandleObjs.size() - atrList.size();
        for (int i = 0; i < diff; i++) {
            atrList.add(0, new KCandleObj());
        }
        List<KLineObj<KCandleObj>> KlineObjs_ATR = new ArrayList<>();
        KLineObj<KCandleObj> KlineObj1 = new KLineObj();
        KlineObj1.setLineColor(Color.parseColor(IndicatorSettings.getATRColorParam()));
        KlineObj1.setLineWidth(IndicatorSettings.getATRPxParam());
        // The title shows the period and the smoothing rule used above.
        KlineObj1.setTitle("ATR(" + N + ",RMA)");
        KlineObj1.setLineData(atrList);
        KlineObjs_ATR.add(KlineObj1);
        return KlineObjs_ATR;
    }

    /**
     * 求N日X的移动平均。yi表示函数的前一个值，xi则表示本期值
     * 公式： Y=[X×M+Y'×(N-M)]÷N
     *
     * @param xi 本期值
     * @param N  周期
     * @param M  权重
     * @param yi 前一个值
     * @return 平滑后的值
     */
    public static double smooth(double xi, double N, double M, double yi) {
        // With M = 1 this is exponential smoothing with weight 1/N. Example: xi 80, N 3, M 1 and
        // yi 50 give (80 + 100)/3 = 60. Since all arguments are double, N = 0 yields infinity or
        // NaN rather than throwing.
        return (xi * M + yi * (N - M)) / N;
    }


}
