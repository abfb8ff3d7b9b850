/*
 * Runs a TCP quote server on the loopback address, and a daemon thread accepts its connections.
 * Each connection reads newline-delimited JSON on its own daemon thread and adds to two sets, one
 * of tick symbols and one of symbol/cycle K-line pairs, both guarded by that connection's monitor.
 * A tick subscription is answered at once with the ticks of newly added known symbols. The push
 * methods copy each connection's subscriptions under that lock and then write channel-framed lines
 * through send, which serializes writes on the stream and closes the connection if a write fails.
 * stop closes the listening socket, which ends the accept loop, and then closes every connection.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The quote socket (app: SocketManager). TCP, one JSON object per line, UTF-8.
 * In:  {"type":2,"data":"[\"XAUUSD\",...]"}            add symbols to this connection's ticks
 *      {"type":7,"data":"{\"symbol\":\"XAUUSD\",\"cycle\":\"1\"}"}  add a K-line subscription
 *      (data may also be the array/object itself; subscriptions only grow per connection)
 * Out: {"channel":2,"data":[tick,...]}   ticks of the subscribed symbols (pushTicks, ~500 ms)
 *      {"channel":3,"data":{symbol,status,yesterdayClose,tradeClose}}   (pushStatus)
 *      {"channel":7,"data":{symbol,cycle,ctm,open,high,low,close,vol}}   (pushCandles, per minute)
 */
public class QuoteStream {
    private final Market market;
    private final ServerSocket serverSocket;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    private class Conn {
        final Socket socket;
        final OutputStream out;
        final Set<String> symbols = new LinkedHashSet<>();
        /** symbol + "\n" + cycle */
        final Set<String> klines = new LinkedHashSet<>();

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(int channel, Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("channel", channel);
            m.put("data", data);
            byte[] bytes = (JSON.toJSONString(m) + "\n").getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (out) {
                    out.write(bytes);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void read() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        handle(line);
                    }
                }
            } catch (IOException | RuntimeException ignored) {
                // client gone or garbage: drop the connection
            } finally {
                close();
            }
        }

        void handle(String line) {
            JSONObject msg = JSON.parseObject(line);
            Object data = msg.get("data");
            if (data instanceof String) {
                data = JSON.parse((String) data);
            }
            int type = msg.getIntValue("type");
            if (type == 2 && data instanceof JSONArray) {
                List<Map<String, Object>> ticks = new ArrayList<>();
                synchronized (this) {
                    for (Object s : (JSONArray) data) {
                        String symbol = String.valueOf(s);
                        if (symbols.add(symbol) && market.has(symbol)) {
                            ticks.add(market.tick(symbol));
                        }
                    }
                }
                if (!ticks.isEmpty()) {
                    send(2, ticks); // first prices at once
                }
            } else if (type == 7 && data instanceof JSONObject) {
                JSONObject sub = (JSONObject) data;
                String cycle = sub.containsKey("cycle") ? sub.getString("cycle") : sub.getString("type");
                synchronized (this) {
                    klines.add(sub.getString("symbol") + "\n" + Integer.parseInt(cycle.trim()));
                }
            }
        }
    }

    QuoteStream(Market market, int port) throws IOException {
        this.market = market;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        StubServer.daemon("stub-quote-accept", this::acceptLoop).start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public int connectionCount() {
        return conns.size();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Conn c = new Conn(serverSocket.accept());
                conns.add(c);
                StubServer.daemon("stub-quote-conn", c::read).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Channel 2: each connection gets the ticks of its subscribed symbols. */
    public void pushTicks() {
        for (Conn c : conns) {
            List<Map<String, Object>> ticks = new ArrayList<>();
            synchronized (c) {
                for (String symbol : c.symbols) {
                    if (market.has(symbol)) {
                        ticks.add(market.tick(symbol));
                    }
                }
            }
            if (!ticks.isEmpty()) {
                c.send(2, ticks);
            }
        }
    }

    /** Channel 7: the current candle of every K-line subscription. */
    public void pushCandles() {
        for (Conn c : conns) {
            List<String> subs;
            synchronized (c) {
                subs = new ArrayList<>(c.klines);
            }
            for (String sub : subs) {
                String[] parts = sub.split("\n");
                if (market.has(parts[0])) {
                    c.send(7, market.candle(parts[0], Integer.parseInt(parts[1])));
                }
            }
        }
    }

    /**
     * Channel 3 to connections subscribed to the symbol (status 1 = new trading day: the app
     * takes yesterdayClose; tradeClose = market closed).
     */
    public void pushStatus(String symbol, int status, boolean tradeClose) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("symbol", symbol);
        data.put("status", status);
        data.put("yesterdayClose", market.has(symbol) ? market.yesterdayClose(symbol) : null);
        data.put("tradeClose", tradeClose);
        for (Conn c : conns) {
            boolean subscribed;
            synchronized (c) {
                subscribed = c.symbols.contains(symbol);
            }
            if (subscribed) {
                c.send(3, data);
            }
        }
    }

    void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }
}
