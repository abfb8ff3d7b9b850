/*
 * Static helpers that turn trade codes into display labels and icons and compute trading figures.
 * Most side-aware helpers read the side by parity, with an even value meaning buy and an odd one
 * sell, while floatingProfit tests only for 2. profitInCurrency and marginRequired scale by
 * contract size and lots, then convert through the cached tick of the margin currency: they divide
 * for USD-prefixed currencies and multiply otherwise. No state is shared. Each result depends only
 * on its arguments, plus the tick cache for those two methods.
 */
package cn.ixrelor.tradebase.format;

import android.text.TextUtils;

import cn.ixrelor.tradebase.R;

import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.utils.DoubleOps;
import com.ixrelor.base.utils.NumberUtils;

/**
 * 交易格式化
 */
public class TradeFormatter {
    /**
     * @param direction 单数 卖出 双数 买入
     * @return 买入 卖出
     */
    public static String directionText(int direction) {
        // Negative odd values also give the sell label, since -1 % 2 is -1, not 0.
        return direction % 2 == 0 ? "买入" : "卖出";
    }

    /**
     * @param direction 单数 卖出 双数 买入
     * @param offset    1 开仓 2 平仓 4 平今
     * @return 买开 买平 卖开 卖平
     */
    public static String directionOffsetText(int direction, int offset) {
        StringBuilder builder = new StringBuilder();
        // 买卖
        if (direction % 2 == 0) {
            builder.append("买");
        } else {
            builder.append("卖");
        }
        // 开平
        if (offset == 4) {
            builder.append("平今");
        } else if (offset == 2) {
            builder.append("平");
        } else if (offset == 1) {
            builder.append("开");
        } else {
            builder.append("仓");
        }
        return builder.toString();
    }


    /**
     * @return 买入红色背景 卖出绿色背景
     */
    public static int directionBackground(int direction) {
        // Uses the same parity rule as directionText, so the label and the background always agree
        // for one code.
        return direction % 2 == 0 ? R.drawable.shape_tv_red : R.drawable.shape_tv_green;
    }

    /**
     * @param status 0：未报	1：待报	2：已报	3：已报待撤	4：部成待撤
     *               5：部撤	6：已撤	7：部成	8：已成	9：废单	 C:C正报  D:撤废
     */
    public static String orderStatusText(String status) {
        // equalsIgnoreCase lets lower-case "c" and "d" match too. A null status fails every test
        // and falls through to "--".
        if ("0".equalsIgnoreCase(status)) {
            return "未报";
        } else if ("1".equalsIgnoreCase(status)) {
            return "待报";
        } else if ("2".equalsIgnoreCase(status)) {
            return "已报";
        } else if ("3".equalsIgnoreCase(status)) {
            return "已报待撤";
        } else if ("4".equalsIgnoreCase(status)) {
            return "部成待撤";
        } else if ("5".equalsIgnoreCase(status)) {
            return "部撤";
        } else if ("6".equalsIgnoreCase(status)) {
            return "已撤";
        } else if ("7".equalsIgnoreCase(status)) {
            return "部成";
        } else if ("8".equalsIgnoreCase(status)) {
            return "已成";
        } else if ("9".equalsIgnoreCase(status)) {
            return "废单";
        } else if ("C".equalsIgnoreCase(status)) {
            return "C正报";
        } else if ("D".equalsIgnoreCase(status)) {
            return "撤废";
        }
        return "--";
    }

    public static int statusIcon(int status) {
        // Case order does not matter in a switch. 1 and 3 share one icon, and 8, 9 and 15 share
        // another. Any unlisted code, including 0, 6 and 7, gets the unknown icon.
        switch (status) {
            case 1:
                return R.mipmap.ic_has_submitted;

            case 2:
                return R.mipmap.ic_waste_bill;

            case 3:
                return R.mipmap.ic_has_submitted;

            case 4:
                return R.mipmap.ic_department_to;

            case 15:
                return R.mipmap.ic_has_removed;

            case 5:

                return R.mipmap.ic_alerday_become;
            case 8:
            case 9:
                return R.mipmap.ic_has_removed;

            default:
                return R.mipmap.ic_unknow;
        }
    }

    public static int statusIconFromCode(String status) {
        // This match is case-sensitive and has no C or D cases, unlike orderStatusText. A null
        // status throws NullPointerException, because a String switch calls hashCode on it.
        switch (status) {
            case "0":
                return R.mipmap.ic_without_reporting;
            case "1":
                return R.mipmap.ic_submitted;
            case "2":
                return R.mipmap.ic_has_submitted;
            case "3":
                return R.mipmap.ic_to_be_removed;
            case "4":
                return R.mipmap.ic_to_be_removed;
            case "5":
                return R.mipmap.ic_withdrawal;
            case "6":
                return R.mipmap.ic_has_removed;
            case "7":
                return R.mipmap.ic_department_to;
            case "8":
                return R.mipmap.ic_alerday_become;
            case "9":
                return R.mipmap.ic_waste_bill;
            default:
                return R.mipmap.ic_unknow;

        }
    }

    public static String openCloseText(int status) {
        // Only 1 and 4 have their own labels; 0, 2 and every other value give the close label.
        if (1 == status) {
            return "开仓";
        } else if (4 == status) {
            return "开今仓";
        } else {
            return "平仓";
        }
    }

    public static String formatPrice(double price) {
        return NumberUtils.formatByDigits(price, 2);
    }

    public static String formatCents(long cents) {
        // Divides in floating point, so 12345 becomes 123.45 before formatting to two digits.
        return NumberUtils.formatByDigits(cents / 100.0, 2);
    }

    /**
     * 获取止损范围
     *
     * @param currentPrice     当前实时价格
     * @param detailSymbolInfo 符号信息
     * @param direction        买入 卖出
     * @return double[0] 止损最小值 double[1] 止损最大值
     */
    public static double[] stopLevels(double currentPrice, DetailSymbolInfo detailSymbolInfo, int direction) {
        // The offset is priceStep × stopsLevel. For an even direction it is added for index 0 and
        // subtracted for index 1; an odd direction reverses this. With price 1.1000, step 0.0001
        // and level 50 the offset is 0.005, so a buy gives {1.105, 1.095} and a sell gives {1.095,
        // 1.105}.
        double[] d = new double[2];
        if (direction % 2 == 0) {
            d[0] = DoubleOps.add(currentPrice, detailSymbolInfo.getPriceStep() * detailSymbolInfo.getStopsLevel());
            d[1] = DoubleOps.subtract(currentPrice, detailSymbolInfo.getPriceStep() * detailSymbolInfo.getStopsLevel());
        } else {
            d[0] = DoubleOps.subtract(currentPrice, detailSymbolInfo.getPriceStep() * detailSymbolInfo.getStopsLevel());
            d[1] = DoubleOps.add(currentPrice, detailSymbolInfo.getPriceStep() * detailSymbolInfo.getStopsLevel());
        }
        return d;
    }

    /**
     * 浮动盈亏
     *
     * @param openAvgPrice  开仓均价
     * @param currentPrice  当前实时价格 bid ask
     * @param television    买卖方向  奇数 卖出  偶数 买入
     * @param number        手数
     * @param contractSize  合约数量
     * @param marginCurrency 跟资金币种有关  USDCAD  USDJPY 需要取到
     * @return 浮动盈亏
     */
    public static double profitInCurrency(double openAvgPrice, double currentPrice, int television, double number, double contractSize,String marginCurrency) {
        // A zero lot count, open price or current price returns 0 before any conversion or
        // rounding.
        if (number == 0 || openAvgPrice == 0 || currentPrice == 0) {
            return 0;
        }
        double profitCurrency = (currentPrice - openAvgPrice) * contractSize * number;
        // A buy (even direction) gains when the price rises, a sell (odd) when it falls. For
        // example, open 1.00, price 1.10, size 1000 and one lot give 100 for a buy and -100 for a
        // sell.
        if (television % 2 != 0) profitCurrency = -profitCurrency;
        // With no margin currency the profit stays in quote units and is only rounded. Otherwise
        // it is converted through the cached tick for that currency.
        if(!TextUtils.isEmpty(marginCurrency)){
            TickInfo tickQuote=AppCacheDataContext.getTickInfo(marginCurrency);
            if (tickQuote!=null){
                double quote;
                // A buy converts at the ask and a sell at the bid. For a profit of 100 and a
                // USDJPY ask of 150, a buy gives 100 / 150 ≈ 0.667 before rounding; a EURUSD ask
                // of 1.1 would give 110.
                if(television%2==0){
                    quote=tickQuote.getAsk();
                }else{
                    quote=tickQuote.getBid();
                }
                if(marginCurrency.startsWith("USD")){
                   profitCurrency=profitCurrency/quote;
                }else{
                    profitCurrency=profitCurrency*quote;
                }
            }else {
                // A missing tick yields 0 instead of the unconverted figure.
                profitCurrency = 0;
            }

        }
        return NumberUtils.roundSafe(profitCurrency, 2);
    }

    public static double parseDoubleOr(String from, double defaultValue) {
        double retValue = defaultValue;
        try {
            // Any failure, including a null or non-numeric string, leaves the default in place.
            // Double.parseDouble also accepts surrounding whitespace and "NaN".
            retValue = Double.parseDouble(from);
        } catch (Exception e) {
        }
        return retValue;
    }

    public static String replaceDotWithColon(String time) {
        try {
            // The dot is escaped because replaceAll takes a regex, where a bare dot matches any
            // character, so "09.30.15" becomes "09:30:15". A null time throws inside the try and
            // comes back as null.
            return time.replaceAll("\\.", ":");
        } catch (Exception e) {

        }
        return time;
    }

    public static double marginRequired(DetailSymbolInfo detailSymbolInfo, double ask, double number, int private_currency, double mk_contract_xishu) {

        // These two symbol prefixes override the caller's coefficient, with 20 for XAGUSD and 1000
        // for XAUUSD. getSymbol() must not return null, because startsWith is called on it.
        if (detailSymbolInfo.getSymbol().startsWith("XAGUSD")) {
            mk_contract_xishu = 20;
        } else if (detailSymbolInfo.getSymbol().startsWith("XAUUSD")) {
            mk_contract_xishu = 1000;
        }

        // With coefficient 1, 2 lots, contract size 100 and ask 1.5 this is 300. A EURUSD margin
        // tick at 1.1 turns it into 330, and a USD-prefixed tick at 150 turns it into 2.
        double marginRequired = mk_contract_xishu * number * detailSymbolInfo.getContractSize() * ask;
        String marginCurrency = detailSymbolInfo.getMarginCurrency();
        // An empty margin currency returns the raw figure without rounding, while a missing tick
        // returns 0.
        if (TextUtils.isEmpty(marginCurrency))
            return marginRequired;
        TickInfo tickQuote=AppCacheDataContext.getTickInfo(marginCurrency);
        if(tickQuote==null){
            return 0;
        }
        double quote;
        // Only 0 selects the ask; every other value selects the bid.
        if (private_currency == 0) {
            quote = tickQuote.getAsk();
        } else {
            quote = tickQuote.getBid();
        }

        if (marginCurrency.startsWith("USD")) {
            marginRequired = marginRequired / quote;
        } else {
            marginRequired = marginRequired * quote;
        }
        return NumberUtils.roundSafe(marginRequired, 2);
    }

    /**
     *
     * @param television 持仓买卖方向 1 买入(多仓) 2 卖出(空仓)
     * @param openPrice  开仓均价
     * @param last       获取最新报价 若是卖出则用bid买入用ask
     * @param volume     开仓手数
     * @param contractSize 合约数量
     * @return 未平仓盈亏损益 多仓 last - openPrice; 空仓 openPrice - last
     */
    public static Double floatingProfit(int television, double openPrice, double last, double volume, double contractSize) {
        // Unlike profitInCurrency, the result is neither converted nor rounded, and it is returned
        // boxed as Double.
        if (volume == 0 || last == 0 || openPrice == 0) {
            return 0.0;
        }
        double unopenPrice;// 未平仓损益
        //空仓
        if (television == 2) {
            unopenPrice = openPrice - last;
        } else {
            //多仓
            unopenPrice = last - openPrice;
        }
        return contractSize * volume * unopenPrice;
    }

    /**
     * 计算两个价格之间相差的点数
     *
     * @param key1  价格1
     * @param key2  价格2
     * @param digit 小数位数
     * @return 点数
     */
    public static double distanceInPoints(double key1, double key2, int digit) {

        // The factor is 10^(digit − 1), floored at 10^0 when digit is 0 or below. For 1.2345 and
        // 1.2335 with 5 digits, the gap of 0.001 becomes 10 points. The absolute value makes
        // argument order irrelevant.
        double value = Math.abs(key1 - key2);

        int power = digit - 1;
        if (power < 0) power = 0;
        return value * Math.pow(10.0, (double) power);
    }


    public static String entrustStatusText(int status) {
        // Covers codes 1 to 12 and 15; 0, 13, 14 and any other value give "--".
        if (status == 1) {
            return "已报";
        } else if (status == 2) {
            return "委托失败";
        } else if (status == 3) {
            return "未成交";
        } else if (status == 4) {
            return "部分成交";
        } else if (status == 5) {
            return "完全成交";
        } else if (status == 6) {
            return "撤单已报入";
        } else if (status == 7) {
            return "撤单失败";
        } else if (status == 8) {
            return "用户删除";
        } else if (status == 9) {
            return "系统删除";
        } else if (status == 10) {
            return "委托应答";
        } else if (status == 11) {
            return "撤单应答";
        } else if (status == 12) {
            return "发送失败";
        } else if (status == 15) {
            return "应急撤单";
        }
        return "--";
    }

}
