package com.ixrelor.base.listener;

import com.ixrelor.base.callback.FragmentVisibleCallback;

/**
 * A page that subscribes its quotes and reloads when it is shown again.
 */
public interface RefreshListener extends OnEventListener, FragmentVisibleCallback {
}
