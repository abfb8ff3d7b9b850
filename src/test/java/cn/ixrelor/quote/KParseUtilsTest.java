package cn.ixrelor.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.ixrelor.quote.bean.KLineObj;
import cn.ixrelor.quote.bean.NormalData;
import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.indicator.KParseUtils;

import com.ixrelor.base.bean.socket.KCandleObj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The chart indicators on six candles worked out by hand. Periods are set short through the
 * indicator settings (BOLL 3/2, MACD 2/3/2, KDJ 3/3/3, ATR 3; SMA, RSI and CCI take theirs as an
 * argument) so that every value can be followed on paper.
 * <pre>
 *  i   open  high  low   close   typical (h+l+c)/3   true range
 *  0   10    11    9     10      30/3   = 10         11-9 = 2
 *  1   10    13    10    12      35/3   = 11.667     13-10 = 3
 *  2   12    12.5  10.5  11      34/3   = 11.333     12.5-10.5 = 2 (|12.5-12|, |12-10.5| smaller)
 *  3   11    14    11    13      38/3   = 12.667     14-11 = 3 (|14-11| = 3 too)
 *  4   13    16    12    15      43/3   = 14.333     16-12 = 4
 *  5   15    15.5  13    14      42.5/3 = 14.167     |15-13| = 2.5 (15.5-13 = 2.5 too)
 * </pre>
 * Every result is as long as the input; places before the first value hold 0.
 */
@RunWith(RobolectricTestRunner.class)
public class KParseUtilsTest {

    private static final double EPS = 1e-4;

    private static final List<KCandleObj> SIX = Collections.unmodifiableList(Arrays.asList(
            candle(0, 10, 11, 9, 10),
            candle(1, 10, 13, 10, 12),
            candle(2, 12, 12.5, 10.5, 11),
            candle(3, 11, 14, 11, 13),
            candle(4, 13, 16, 12, 15),
            candle(5, 15, 15.5, 13, 14)));

    @Before
    public void shortPeriods() {
        IndicatorSettings.setBollParam1(3);
        IndicatorSettings.setBollParam2(2);
        IndicatorSettings.setMACDParam1(2);
        IndicatorSettings.setMACDParam2(3);
        IndicatorSettings.setMACDParam3(2);
        IndicatorSettings.setKDJParam1(3);
        IndicatorSettings.setKDJParam2(3);
        IndicatorSettings.setKDJParam3(3);
        IndicatorSettings.setATRParam(3);
    }

    /** The settings store outlives a test, so the app's defaults go back. */
    @After
    public void defaultPeriods() {
        IndicatorSettings.setBollParam1(20);
        IndicatorSettings.setBollParam2(2);
        IndicatorSettings.setMACDParam1(12);
        IndicatorSettings.setMACDParam2(26);
        IndicatorSettings.setMACDParam3(9);
        IndicatorSettings.setKDJParam1(9);
        IndicatorSettings.setKDJParam2(3);
        IndicatorSettings.setKDJParam3(3);
        IndicatorSettings.setATRParam(5);
    }

    @Test
    public void smaAndBollingerBands() {
        // SMA(3) of the closes: (10+12+11)/3 = 11, (12+11+13)/3 = 12, (11+13+15)/3 = 13,
        // (13+15+14)/3 = 14
        assertValues(KParseUtils.sma(SIX, 3), 0, 0, 11, 12, 13, 14);
        assertNull(KParseUtils.sma(SIX.subList(0, 2), 3));
        assertNull(KParseUtils.sma(SIX, 0));

        // BOLL(3, 2) starts at the fifth candle at the earliest.
        // i=4: mid 13, squares (11-13)²+(13-13)²+(15-13)² = 8, sd = √(8/3) = 1.632993,
        //      up 13 + 2×1.632993 = 16.265986, down 9.734014
        // i=5: mid 14, squares 1+1+0 = 2, sd = √(2/3) = 0.816497, up 15.632993, down 12.367007
        List<KLineObj<KCandleObj>> boll = KParseUtils.bollinger(SIX);
        assertEquals(Arrays.asList("上轨", "中轨", "下轨"), titles(boll));
        assertValues(boll.get(0).getLineData(), 0, 0, 0, 0, 16.265986, 15.632993);
        assertValues(boll.get(1).getLineData(), 0, 0, 0, 0, 13, 14);
        assertValues(boll.get(2).getLineData(), 0, 0, 0, 0, 9.734014, 12.367007);
        assertNull(KParseUtils.bollinger(SIX.subList(0, 4)));
        assertNull(KParseUtils.bollinger(new ArrayList<>()));
    }

    @Test
    public void macdDifDeaAndBars() {
        // EMA(2), factor 2/3: 10, 11.333333, 11.111111, 12.370370, 14.123457, 14.041152
        // EMA(3), factor 1/2: 10, 11,        11,        12,        13.5,      13.75
        // DIF from i=2 (slow period - 1): 0.111111, 0.370370, 0.623457, 0.291152
        // DEA(2) of DIF, seeded 0.111111 → 0.111111 + (0.370370-0.111111)×2/3 = 0.283951, then
        //   i=4: 0.283951/3 + 0.623457×2/3 = 0.510288; i=5: 0.510288/3 + 0.291152×2/3 = 0.364198
        // Bars (DIF-DEA)×2: i=4 (0.623457-0.510288)×2 = 0.226337 (up: high),
        //                   i=5 (0.291152-0.364198)×2 = -0.146091 (down: low)
        NormalData macd = KParseUtils.macd(SIX);
        assertEquals(Arrays.asList("DIF", "DEA"), titles(macd.getSubLineData()));
        assertValues(macd.getSubLineData().get(0).getLineData(), 0, 0, 0.111111, 0.370370, 0.623457, 0.291152);
        assertValues(macd.getSubLineData().get(1).getLineData(), 0, 0, 0, 0, 0.510288, 0.364198);
        List<KCandleObj> bars = macd.getSubData();
        assertEquals(6, bars.size());
        assertEquals(0.226337, bars.get(4).getHigh(), EPS);
        assertEquals(-0.146091, bars.get(5).getLow(), EPS);
        // four candles give DIF at i=2,3 but no DEA yet; three give no DIF
        assertNull(KParseUtils.macd(SIX.subList(0, 4)));
        assertNull(KParseUtils.macd(SIX.subList(0, 3)));
        assertNull(KParseUtils.macd(new ArrayList<>()));
    }

    @Test
    public void kdjRsiAndCci() {
        // KDJ(3,3,3): RSV = (close - lowest low) / (highest high - lowest low) × 100 over 3 candles
        // i=2: (11-9)/(13-9) = 50      K = (50+2×50)/3 = 50        D = 50        J = 50
        // i=3: (13-10)/(14-10) = 75    K = (75+100)/3 = 58.333333  D = (58.333333+100)/3 = 52.777778
        //                              J = 3×58.333333 - 2×52.777778 = 69.444444
        // i=4: (15-10.5)/(16-10.5) = 81.818182  K = (81.818182+116.666667)/3 = 66.161616
        //                              D = (66.161616+105.555556)/3 = 57.239057  J = 84.006734
        // i=5: (14-11)/(16-11) = 60    K = (60+132.323232)/3 = 64.107744
        //                              D = (64.107744+114.478114)/3 = 59.528620  J = 73.265993
        List<KLineObj<KCandleObj>> kdj = KParseUtils.kdj(SIX);
        assertEquals(Arrays.asList("K", "D", "J"), titles(kdj));
        assertValues(kdj.get(0).getLineData(), 0, 0, 50, 58.333333, 66.161616, 64.107744);
        assertValues(kdj.get(1).getLineData(), 0, 0, 50, 52.777778, 57.239057, 59.528620);
        assertValues(kdj.get(2).getLineData(), 0, 0, 50, 69.444444, 84.006734, 73.265993);
        assertNull(KParseUtils.kdj(SIX.subList(0, 2)));

        // RSI(3): changes +2, -1, +2, +2, -1.
        // i=3: up 4/3, down 1/3, RS 4 → 100 - 100/5 = 80
        // i=4: up (4/3×2+2)/3 = 14/9, down (1/3×2)/3 = 2/9, RS 7 → 87.5
        // i=5: up (14/9×2)/3 = 28/27, down (2/9×2+1)/3 = 13/27, RS 28/13 → 100 - 1300/41 = 68.292683
        assertValues(KParseUtils.rsi(SIX, 3), 0, 0, 0, 80, 87.5, 68.292683);
        assertNull(KParseUtils.rsi(SIX.subList(0, 3), 3));

        // CCI(3) = (typical - mean) / (0.015 × mean deviation)
        // i=2: mean 11, deviations 1, 2/3, 1/3 → 2/3; (34/3-11)/(0.015×2/3) = 33.333333
        // i=3: mean 107/9, deviations 2/9, 5/9, 7/9 → 14/27; (7/9)/(0.015×14/27) = 100
        // i=4: mean 115/9, deviations 13/9, 1/9, 14/9 → 28/27; (14/9)/(0.015×28/27) = 100
        // i=5: mean 123.5/9, deviations 9.5/9, 5.5/9, 4/9 → 19/27; (4/9)/(0.015×19/27) = 42.105263
        assertValues(KParseUtils.cci(SIX, 3), 0, 0, 33.333333, 100, 100, 42.105263);
        assertNull(KParseUtils.cci(SIX.subList(0, 2), 3));
    }

    @Test
    public void atrAndSupportResistance() {
        // ATR(3) over the true ranges 2, 3, 2, 3, 4, 2.5: first the mean (2+3+2)/3 = 2.333333,
        // then (previous×2 + range)/3: (4.666667+3)/3 = 2.555556, (5.111111+4)/3 = 3.037037,
        // (6.074074+2.5)/3 = 2.858025
        List<KLineObj<KCandleObj>> atr = KParseUtils.atrLines(SIX);
        assertValues(atr.get(0).getLineData(), 0, 0, 2.333333, 2.555556, 3.037037, 2.858025);
        assertNull(KParseUtils.atrLines(SIX.subList(0, 2)));

        // Support/resistance: low 100 to high 160 cut into 60 levels 100, 101 … 159. Candle A
        // (100-160) crosses 101…159, candle B (150-160) crosses 151…159 (strictly inside), so
        // 151…159 count 2 and 101…150 count 1. The most crossed first, never two neighbours, at
        // most six: 151, 153, 155, 157, 159, then the first level counted once, 101.
        List<KCandleObj> ab = Arrays.asList(candle(0, 120, 160, 100, 130), candle(1, 155, 160, 150, 152));
        List<KLineObj<KCandleObj>> sr = KParseUtils.supportResistance(ab);
        assertValues(sr.get(0).getLineData(), 151, 153, 155, 157, 159, 101);
        assertNull(KParseUtils.supportResistance(new ArrayList<>()));
        assertNull(KParseUtils.supportResistance(null));
    }

    private static KCandleObj candle(int i, double open, double high, double low, double close) {
        KCandleObj k = new KCandleObj();
        k.setCtm(1700000000L + i * 60L);
        k.setOpen(open);
        k.setHigh(high);
        k.setLow(low);
        k.setClose(close);
        return k;
    }

    private static void assertValues(List<KCandleObj> line, double... expected) {
        assertEquals("values", expected.length, line.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("value " + i, expected[i], line.get(i).getNormValue(), EPS);
        }
    }

    private static List<String> titles(List<KLineObj<KCandleObj>> lines) {
        assertTrue(lines != null);
        List<String> titles = new ArrayList<>();
        for (KLineObj<KCandleObj> line : lines) {
            titles.add(line.getTitle());
        }
        return titles;
    }
}
