package com.ixrelor.base.listener;

/**
 * Marker for objects registered with AppContext.addListener; it declares no callbacks.
 * Not the same as the screen contract com.ixrelor.base.ui.mvp.BaseView.
 */
public interface BaseView {
}
