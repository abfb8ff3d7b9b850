/*
 * Holds one economic data release: a publish time plus actual and forecast values kept as raw
 * strings, with float accessors that parse those strings on each call.
 */
package cn.ixrelor.quote.bean;

public class HistoryInfo {
    public long observation_date;//数据发布时间
    public String actual;//实际值
    public String forecast;//预测值

    public long getObservation_date() {
        return observation_date;
    }

    public void setObservation_date(long observation_date) {
        this.observation_date = observation_date;
    }

    public String getActual() {
        return actual;
    }

    /**
     * Any parse failure returns 0, including a null or non-numeric actual, so missing data and a
     * real zero both read as 0.
     */
    public float getFloatActual() {
        try {
            return Float.parseFloat(actual);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getForecast() {
        return forecast;
    }

    public float getFloatForecast() {
        try {
            return Float.parseFloat(forecast);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }
}
