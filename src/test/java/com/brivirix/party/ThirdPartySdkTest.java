/*
 * Checks that each third-party SDK wrapper answers through its callback: init reports one success,
 * and ARouter builds routes afterwards. A pay request through the Alipay manager gets one answer
 * that is not a success. A WeChat pay request without a request object answers false. Each
 * callback appends to a list, which is asserted after the call returns or after waiting.
 */
package com.brivirix.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivirix.party.alibaba.PayCallback;
import com.brivirix.party.alibaba.alipay.AlipayManager;
import com.brivirix.party.tencent.TencentCall;
import com.brivirix.party.tencent.pay.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartySdkTest {

    @Test
    public void initStartsTheSdksAndReportsSuccessWithARouterReady() {
        // The order of events is kept, so "[success]" proves exactly one success and no error
        // before init returned.
        List<String> events = new ArrayList<>();
        ThirdPartySdk.getInstance().init(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onInitError(String message) {
                events.add("error");
            }

            @Override
            public void onInitSuccess(String message) {
                events.add("success");
            }
        }, "test", false);

        assertEquals("[success]", events.toString());
        // Building a route only after init checks that ARouter was left ready to use.
        assertNotNull(ARouter.getInstance().build("/any/path"));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        AlipayManager.getInstance().setCallback(new PayCallback() {
            @Override
            public void onPaySuccess(String result) {
                results.add("paid " + result);
            }

            @Override
            public void onPayFailure(String result) {
                results.add("unpaid " + result);
            }
        }).pay(activity, "order=1");

        // The answer may come from another thread and be posted to the main looper, so this waits
        // up to 100 × 20 ms = 2 s, running posted tasks each round.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // There must be exactly one answer, and it must not be a paid one.
        assertEquals(1, results.size());
        assertFalse(results.get(0).startsWith("paid"));
    }

    @Test
    public void weChatPayWithoutRequestAnswersFalse() {
        List<Boolean> results = new ArrayList<>();
        PayManager.getInstance().setCallback(new TencentCall() {
            @Override
            public void onRequestResult(boolean result) {
                results.add(result);
            }
        }).sendPayRequest(RuntimeEnvironment.getApplication(), null);

        // The callback runs before sendPayRequest returns, exactly once, with false.
        assertEquals("[false]", results.toString());
    }
}
