/*
 * Checks the network layer against the server TestEnv.startServer starts. It follows BaseObserver
 * through success, a failure and an expired token, sends a Retrofit request that the server echoes
 * back with its qdata decoded, and subscribes to ticks over the socket. Each test registers for
 * EventBus messages in setUp and records them in events; tearDown unregisters and disconnects the
 * socket so that no ticks reach later tests.
 */
package com.ixrelor.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.utils.CryptoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * A request declared only for this test; the url_name header selects the configured address it
     * is sent to.
     */
    interface EchoApi {
        @Headers({"url_name:quote"})
        @POST("stub/echo")
        Observable<BaseResponse<JSONObject>> echo(@Body PhpRequest request);
    }

    /**
     * Synchronized because messages can be added from other threads while a test reads the list;
     * iteration still locks the list by hand.
     */
    private final List<EventMessage> events = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        TestEnv.startServer();
        TestEnv.initApp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        SocketManager.getInstance().disconnect();
    }

    @Test
    public void baseObserverTakesTheSuccessFailureAndTokenPaths() {
        List<String> calls = new ArrayList<>();
        // An empty anonymous presenter that only serves as the observers' owner.
        BasePresenter<Object, Object> presenter = new BasePresenter<Object, Object>() {
        };

        BaseResponse<String> ok = new BaseResponse<>();
        ok.setStatus(200);
        ok.setData("data");
        BaseResponse<String> expired = new BaseResponse<>();
        expired.setStatus(BaseResponse.STATUS_TOKEN_DISABLE);

        // the last request goes out without a token: its 401 says nothing about a logged-in user
        List<Observable<BaseResponse<String>>> sources = Arrays.asList(Observable.just(ok),
                Observable.<BaseResponse<String>>error(new IOException("down")), Observable.just(expired),
                Observable.just(expired));
        for (int i = 0; i < sources.size(); i++) {
            // Observable.just and error emit during subscribe, so the token set here is the one in
            // force for that response. The first three run with a token and the last without.
            AppContext.getInstance().setToken(i < 3 ? "token" : "");
            sources.get(i).subscribe(new BaseObserver<BaseResponse<String>>(presenter) {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    calls.add("success " + response.isSuccess() + " " + response.getData());
                }

                @Override
                public void onFailure(String msg) {
                    calls.add("failure " + msg);
                }

                @Override
                public void onFinish() {
                    calls.add("finish");
                }
            });
        }

        // Expected, in order: success then finish; failure with the network message then finish;
        // for the expired token with a token set, only finish; without a token, onSuccess with
        // isSuccess false and null data, then finish.
        assertEquals("[success true data, finish, failure 网络异常，请检查网络后重试, finish, finish,"
                + " success false null, finish]", calls.toString());
        // Only the expired-token response sent while a token was set posted an event, with code
        // -2.
        assertEquals(1, events.size());
        assertEquals(-2, events.get(0).getCode());
    }

    @Test
    public void requestReachesTheServerUnderItsUrlNameWithQdataDecoded() {
        String qdata = CryptoUtils.encryptUrl("{\"position\":\"app_startup_page\",\"page\":1}");

        // blockingFirst waits on this thread for the server's single reply.
        BaseResponse<JSONObject> response = ApiConfig.getApiRetrofit().create(EchoApi.class)
                .echo(new PhpRequest(qdata)).blockingFirst();

        assertTrue(response.isSuccess());
        assertEquals("/stub/echo", response.getData().getString("path"));
        JSONObject decoded = response.getData().getJSONObject("qdata");
        assertEquals("app_startup_page", decoded.getString("position"));
        assertEquals(1, decoded.getIntValue("page"));
    }

    @Test
    public void socketSubscriptionReceivesTicksForItsSymbols() throws Exception {
        SocketManager.getInstance().subscribe(2, JSON.toJSONString(Collections.singletonList("XAUUSD")));

        List<TickInfo> ticks = null;
        // Polls for up to 200 × 25 ms = 5 s, idling the main looper each time so that events
        // posted to it are delivered. The last tick message seen wins.
        for (int i = 0; i < 200 && ticks == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (EventMessage message : events) {
                    if (message.getCode() == SocketManager.CODE_TICKS) {
                        ticks = (List<TickInfo>) message.getData();
                    }
                }
            }
        }

        assertFalse(ticks == null || ticks.isEmpty());
        for (TickInfo tick : ticks) {
            assertEquals("XAUUSD", tick.getSymbol());
            assertTrue(tick.getLastPrice() > 0);
        }
    }

}
