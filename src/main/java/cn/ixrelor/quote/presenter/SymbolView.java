/*
 * Base contract for showing a SymbolInfo, extended by KCandleView and SignalView.
 */
package cn.ixrelor.quote.presenter;

import com.ixrelor.base.bean.hq.SymbolInfo;

/**
 * 品种
 */

public interface SymbolView {
    void showSymbolInfo(SymbolInfo info);
}
