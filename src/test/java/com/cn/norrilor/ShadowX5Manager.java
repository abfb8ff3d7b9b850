package com.cn.norrilor;

import android.content.Context;

import com.brivirix.party.tencent.TencentCall;
import com.brivirix.party.tencent.x5.X5Manager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host only: the X5 browser engine is not started under Robolectric. Its start-up thread can
 * deadlock with the main thread on the JVM (it saves its settings while holding a lock the main
 * thread waits for), which would hang a test run at the Application's start.
 */
@Implements(X5Manager.class)
public class ShadowX5Manager {

    /**
     * Empty on purpose: the engine is never started and the callback is never called, so any code
     * that waits for that callback waits for good.
     */
    @Implementation
    protected static void initX5(Context context, TencentCall callback) {
    }
}
