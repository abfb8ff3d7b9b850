/*
 * Callback for drawing-tool strategy changes, visibility toggles and a reset.
 */
package cn.ixrelor.quote.callback;

import cn.ixrelor.quote.bean.tools.Strategy;

public interface ToolsListener {
    void onStrategyChanged(Strategy strategy);

    void onVisibleChanged(boolean isVisible);

    void onReset();
}
