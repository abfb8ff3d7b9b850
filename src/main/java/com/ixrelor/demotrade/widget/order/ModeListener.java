/*
 * Single callback that receives the newly chosen integer mode value.
 */
package com.ixrelor.demotrade.widget.order;

/**
 * 成交方式切换
 */

public interface ModeListener {
    void onModeChanged(int mode);
}
