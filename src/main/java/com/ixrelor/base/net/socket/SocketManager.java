/*
 * Keeps one quote connection for the app. subscribe stores each message, and the read thread
 * (loop) opens the socket, resends every stored message and turns each received line into an
 * EventBus post. A single writer thread does all writes. running, ioThread, socket, out and
 * subscriptions are shared by callers, the read thread and the writer, and are read or changed
 * only under the instance's lock. The writer takes out under the lock and writes outside it.
 * subscribe or connect starts the loop, disconnect stops it, and reconnect restarts it only if
 * something was subscribed.
 */
package com.ixrelor.base.net.socket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 行情推送：TCP连接到 socket.host:socket.port（assets/server.properties），每行一个JSON对象。
 * 发送 {"type":2,"data":"[\"XAUUSD\"]"}（订阅报价）/ {"type":7,"data":"{\"symbol\":..,\"cycle\":..}"}（订阅K线）；
 * 接收 {"channel":2,"data":[tick...]} → EventMessage(2002, List&lt;TickInfo&gt;)，
 * {"channel":3,"data":{...}} → EventMessage(2003, SymbolStatuChangeInfo)，
 * {"channel":7,"data":{...}} → EventMessage(2005, KCandleObj)；连上（含重连）后发 EventMessage(2001)。
 * 第一次subscribe时自动连接，断线后自动重连并重发已订阅内容；ForegroundMonitor在后台时断开、回到前台时重连。
 */
public class SocketManager {
    public static final String TAG = "SocketManager";

    public static final int CODE_CONNECTED = 2001;
    public static final int CODE_TICKS = 2002;
    public static final int CODE_SYMBOL_STATUS = 2003;
    public static final int CODE_KLINE = 2005;

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Wait between a closed or failed connection and the next attempt.
     */
    private static final long RECONNECT_DELAY_MS = 3000;
    /**
     * A connect taking longer fails with an IOException and counts as a failed attempt.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private static volatile SocketManager instance;

    /** Every message sent so far, resent after each (re)connect. */
    private final Set<String> subscriptions = new LinkedHashSet<>();
    /** Writes happen here so callers on the main thread never touch the network. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> daemon(r, "socket-write"));

    private boolean running;   // connection wanted (false while in background)
    /**
     * Non-null while a loop thread runs; connect uses it to avoid starting a second one.
     */
    private Thread ioThread;
    private Socket socket;
    /**
     * Non-null only while connected. send drops lines while it is null and relies on the resend at
     * the next connect.
     */
    private OutputStream out;

    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a subscription (type 2: JSON array of symbols, type 7: SubcriKLineInfo JSON) and
     * remembers it for reconnects; connects first if needed.
     */
    public void subscribe(int type, String json) {
        // An ordered JSONObject puts type before data, so the same subscription always gives the
        // same string and the set drops duplicates.
        JSONObject message = new JSONObject(true);
        message.put("type", type);
        message.put("data", json);
        String line = message.toJSONString();
        // loop sets out and copies the set under this same lock. So each added line is either in
        // that copy or is sent after out is set.
        synchronized (this) {
            // A line already stored is not added again, but it is still sent again while running.
            subscriptions.add(line);
            if (!running) {
                connect();
                return; // sent with the others once connected
            }
        }
        send(line);
    }

    /**
     * Starts the connection loop unless it already runs.
     */
    public synchronized void connect() {
        // running is set even when a thread exists. A loop between attempts then keeps going, and
        // a loop that is ending sees the flag in its finally and starts a new thread.
        running = true;
        if (ioThread == null) {
            ioThread = daemon(this::loop, "socket-read");
            ioThread.start();
        }
    }

    /**
     * Reconnects after disconnect(), but only when something was subscribed before.
     */
    public synchronized void reconnect() {
        // With nothing subscribed, a return to the foreground opens no connection.
        if (!subscriptions.isEmpty()) {
            connect();
        }
    }

    /**
     * Closes the connection and stops reconnecting; subscriptions are kept for reconnect().
     */
    public synchronized void disconnect() {
        // Clearing running first stops the loop's checks. Closing the socket makes a blocked
        // readLine throw, and interrupt wakes the reconnect sleep.
        running = false;
        closeSocket();
        if (ioThread != null) {
            ioThread.interrupt();
        }
    }

    /**
     * Means the loop has set out and not yet cleared it, not that the server has answered.
     */
    public synchronized boolean isConnected() {
        return out != null;
    }

    private void loop() {
        try {
            while (isRunning()) {
                // A new socket for each attempt. The loop ends once running is false, which is
                // checked at the top and after each failure.
                Socket s = new Socket();
                try {
                    // Host and port are read again on each attempt. A missing key throws a
                    // RuntimeException, which is caught below and retried after the delay.
                    s.connect(new InetSocketAddress(ApiConfig.getSetting("socket.host"),
                            Integer.parseInt(ApiConfig.getSetting("socket.port").trim())), CONNECT_TIMEOUT_MS);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
                    List<String> resend;
                    // A disconnect during the connect is seen here, and the new socket is closed
                    // instead of being published. The subscription copy is taken at the moment out
                    // becomes set.
                    synchronized (this) {
                        if (!running) {
                            s.close();
                            break;
                        }
                        socket = s;
                        out = s.getOutputStream();
                        resend = new ArrayList<>(subscriptions);
                    }
                    // The lines are queued on the writer in insertion order. Using the copy lets
                    // them be queued without holding the lock.
                    for (String line : resend) {
                        send(line);
                    }
                    // Posted once per successful connection, reconnects included, after the resend
                    // is queued but not necessarily written.
                    EventBus.getDefault().post(new EventMessage<>(CODE_CONNECTED));
                    String line;
                    // readLine returns null when the server closes the connection, and a locally
                    // closed socket throws instead; either way this connection ends.
                    while ((line = reader.readLine()) != null) {
                        try {
                            dispatch(line);
                        } catch (RuntimeException e) {
                            LogUtils.logError(TAG, "quote socket: bad message " + line);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // RuntimeException: settings missing or unreadable
                    LogUtils.logError(TAG, "quote socket: " + e);
                } finally {
                    // socket and out are cleared only if they still belong to this attempt, since
                    // disconnect may already have cleared them. Closing s again covers an attempt
                    // that never published its socket.
                    synchronized (this) {
                        if (socket == s) {
                            closeSocket();
                        }
                    }
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
                // The sleep is skipped once stopped, and the while check then ends the loop. An
                // interrupt during the sleep ends it through the catch.
                if (isRunning()) {
                    Thread.sleep(RECONNECT_DELAY_MS);
                }
            }
        } catch (InterruptedException ignored) {
            // disconnect() while waiting to reconnect
        } finally {
            // ioThread is cleared under the lock. A racing connect either saw the old thread, so
            // its running flag is noticed here, or sees null and starts its own thread.
            synchronized (this) {
                ioThread = null;
                if (running) {
                    // connect() was called again while this loop was ending
                    ioThread = daemon(this::loop, "socket-read");
                    ioThread.start();
                }
            }
        }
    }

    private void dispatch(String line) {
        if (line.trim().isEmpty()) {
            return;
        }
        JSONObject message = JSON.parseObject(line);
        // A missing channel reads as 0 and falls to default. Example: {"channel":2,"data":[...]}
        // posts a TickInfo list under 2002.
        switch (message.getIntValue("channel")) {
            case 2:
                // A channel 2 message without a data array throws, and the loop logs it as a bad
                // message.
                post(CODE_TICKS, message.getJSONArray("data").toJavaList(TickInfo.class));
                break;
            case 3:
                post(CODE_SYMBOL_STATUS, message.getObject("data", SymbolStatuChangeInfo.class));
                break;
            case 7:
                post(CODE_KLINE, message.getObject("data", KCandleObj.class));
                break;
            default:
                break;
        }
    }

    private static <T> void post(int code, T data) {
        EventBus.getDefault().post(new EventMessage<>(code, data));
    }

    private void send(String line) {
        // out is read when the task runs, not when it is queued, so a line queued just before a
        // disconnect is dropped.
        writer.execute(() -> {
            OutputStream o;
            synchronized (SocketManager.this) {
                o = out;
            }
            if (o == null) {
                return; // not connected: sent on the next connect
            }
            try {
                // The newline ends each message, matching the one-JSON-per-line format the reader
                // expects. A failed write is only logged.
                o.write((line + "\n").getBytes(UTF_8));
                o.flush();
            } catch (IOException e) {
                LogUtils.logError(TAG, "quote socket write: " + e);
            }
        });
    }

    private synchronized boolean isRunning() {
        return running;
    }

    /**
     * Both callers hold the lock. out is cleared first so writers stop using it.
     */
    private void closeSocket() {
        out = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        // Daemon threads do not keep the JVM from exiting.
        t.setDaemon(true);
        return t;
    }
}
