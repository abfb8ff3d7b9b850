/*
 * Callback for each updated KCandleObj and for the end of loading.
 */
package cn.ixrelor.quote.callback;

import com.ixrelor.base.bean.socket.KCandleObj;

public interface KLineListener {
    void onKLineUpdated(KCandleObj kLine);

    void onLoadFinished();
}
