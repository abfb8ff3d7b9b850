package cn.ixrelor.tradebase;

import static org.junit.Assert.assertEquals;

import cn.ixrelor.tradebase.format.TradeFormatter;

import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.TickInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TradeFormatter's texts and profit formulas: the trade screens
 * show these for every position, order and entrust.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeFormatterTest {

    @Test
    public void directionOffsetAndStatusTexts() {
        // direction: even buys, odd sells, negatives included
        assertEquals("买入", TradeFormatter.directionText(0));
        assertEquals("卖出", TradeFormatter.directionText(1));
        assertEquals("买入", TradeFormatter.directionText(2));
        assertEquals("卖出", TradeFormatter.directionText(-1));

        // direction + offset: 1 open, 2 close, 4 close today, anything else 仓
        assertEquals("买开", TradeFormatter.directionOffsetText(0, 1));
        assertEquals("卖平", TradeFormatter.directionOffsetText(1, 2));
        assertEquals("买平今", TradeFormatter.directionOffsetText(2, 4));
        assertEquals("卖仓", TradeFormatter.directionOffsetText(3, 3));

        assertEquals("开仓", TradeFormatter.openCloseText(1));
        assertEquals("开今仓", TradeFormatter.openCloseText(4));
        assertEquals("平仓", TradeFormatter.openCloseText(2));

        // Codes pair with texts by index. Unknown codes and null give "--".
        String[] orderCodes = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "c", "D", "X", null};
        String[] orderTexts = {"未报", "待报", "已报", "已报待撤", "部成待撤", "部撤", "已撤", "部成", "已成", "废单",
                "C正报", "撤废", "--", "--"};
        for (int i = 0; i < orderCodes.length; i++) {
            assertEquals("order status " + orderCodes[i], orderTexts[i], TradeFormatter.orderStatusText(orderCodes[i]));
        }

        // The index is the status. Statuses 0, 13, 14 and 16 (the first past the list) give "--".
        String[] entrustTexts = {"--", "已报", "委托失败", "未成交", "部分成交", "完全成交", "撤单已报入", "撤单失败",
                "用户删除", "系统删除", "委托应答", "撤单应答", "发送失败", "--", "--", "应急撤单", "--"};
        for (int status = 0; status < entrustTexts.length; status++) {
            assertEquals("entrust status " + status, entrustTexts[status], TradeFormatter.entrustStatusText(status));
        }
    }

    @Test
    public void profitFormulas() {
        // buy (even): (1.15 - 1.10) × 100000 × 2 = 10000; sell (odd) the opposite
        assertEquals(10000.0, TradeFormatter.profitInCurrency(1.10, 1.15, 0, 2, 100000, null), 0);
        assertEquals(-10000.0, TradeFormatter.profitInCurrency(1.10, 1.15, 1, 2, 100000, ""), 0);
        // rounded to two places: (10.333 - 10) × 1 × 1 = 0.333
        assertEquals(0.33, TradeFormatter.profitInCurrency(10, 10.333, 2, 1, 1, null), 0);
        // no lots, no open price or no price: nothing
        assertEquals(0.0, TradeFormatter.profitInCurrency(1.10, 1.15, 0, 0, 100000, null), 0);
        assertEquals(0.0, TradeFormatter.profitInCurrency(0, 1.15, 0, 2, 100000, null), 0);
        assertEquals(0.0, TradeFormatter.profitInCurrency(1.10, 0, 0, 2, 100000, null), 0);

        // (151 - 150) × 1000 × 1 = 1000 in the quote currency, converted at the cached tick of the
        // margin currency (made-up pairs, so no other test's ticks interfere): USD… pairs divide
        // by their price (a buy at the ask 125: 8, a sell at the bid 100: -10), other pairs
        // multiply (× ask 1.25: 1250); a currency with no tick yet gives 0.
        AppCacheDataContext.setTickInfo(tick("USDABC", 125, 100));
        AppCacheDataContext.setTickInfo(tick("ABCUSD", 1.25, 1.2));
        // 1000 / ask 125 = 8. A sell divides by the bid instead: 1000 / 100 = 10, negated.
        assertEquals(8.0, TradeFormatter.profitInCurrency(150, 151, 0, 1, 1000, "USDABC"), 0);
        assertEquals(-10.0, TradeFormatter.profitInCurrency(150, 151, 1, 1, 1000, "USDABC"), 0);
        // 1000 × ask 1.25 = 1250.
        assertEquals(1250.0, TradeFormatter.profitInCurrency(150, 151, 0, 1, 1000, "ABCUSD"), 0);
        assertEquals(0.0, TradeFormatter.profitInCurrency(150, 151, 0, 1, 1000, "ABCDEF"), 0);

        // floating profit of a hold: 2 = short (open - last), else long (last - open);
        // 100 × 2 × 0.5 = 100, unrounded
        assertEquals(100.0, TradeFormatter.floatingProfit(1, 10, 10.5, 2, 100), 1e-9);
        assertEquals(-100.0, TradeFormatter.floatingProfit(2, 10, 10.5, 2, 100), 1e-9);
        // 1/3 is kept unrounded, unlike profitInCurrency.
        assertEquals(1 / 3.0, TradeFormatter.floatingProfit(1, 1, 4 / 3.0, 1, 1), 1e-12);
        assertEquals(0.0, TradeFormatter.floatingProfit(1, 10, 10.5, 0, 100), 0);
        assertEquals(0.0, TradeFormatter.floatingProfit(1, 10, 0, 2, 100), 0);
    }

    private static TickInfo tick(String symbol, double ask, double bid) {
        TickInfo tick = new TickInfo();
        tick.setSymbol(symbol);
        tick.setAsk(ask);
        tick.setBid(bid);
        return tick;
    }
}
