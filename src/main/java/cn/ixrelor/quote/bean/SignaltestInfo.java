package cn.ixrelor.quote.bean;

/**
 * An intelligent signal: the candle time it sits on (seconds, as the candle's ctm) and its
 * command, a SignaltestEnum name.
 */
public class SignaltestInfo {
    private long kline_time;
    private String cmd;

    /**
     * Seconds, like the candle's ctm; DateUtils.format multiplies by 1000 when turning it into a
     * date.
     */
    public long getKline_time() {
        return kline_time;
    }

    public void setKline_time(long kline_time) {
        this.kline_time = kline_time;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
