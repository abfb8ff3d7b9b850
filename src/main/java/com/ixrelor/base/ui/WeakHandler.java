package com.ixrelor.base.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its owner (activity, dialog ...) only weakly, so pending
 * messages do not keep a closed screen alive. Once the owner has been collected, messages and
 * posted runnables are dropped.
 */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> ownerRef;

    public WeakHandler(T owner) {
        // Always the main looper, whatever thread creates the handler.
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<>(owner);
    }

    /**
     * 获取持有者，已被回收时为null
     */
    public T getOwner() {
        // May turn null between two calls, so read it once and check it inside handleMessage.
        return ownerRef.get();
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Checked at delivery, not at post: a message posted while the owner lived is dropped if
        // it has since been collected.
        if (ownerRef.get() == null) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
