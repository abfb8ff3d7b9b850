package com.ixrelor.base.bean.hq;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of the latest tick of each symbol, filled by the quote screens on every tick
 * and read for margin and currency conversion.
 */
public class AppCacheDataContext {

    /**
     * ConcurrentHashMap lets ticks be written and read from different threads. It rejects null
     * keys and values, so the null checks below are required.
     */
    private static final Map<String, TickInfo> TICKS = new ConcurrentHashMap<>();

    private AppCacheDataContext() {
    }

    /**
     * Stores the tick under its symbol, replacing the previous one; ticks without a symbol are
     * ignored.
     */
    public static void setTickInfo(TickInfo tickInfo) {
        // A tick without a symbol would throw on put, because ConcurrentHashMap takes no null key.
        if (tickInfo == null || tickInfo.getSymbol() == null) {
            return;
        }
        TICKS.put(tickInfo.getSymbol(), tickInfo);
    }

    /**
     * The latest tick of the symbol, or null when none arrived yet.
     */
    public static TickInfo getTickInfo(String symbol) {
        // ConcurrentHashMap.get throws on a null key, so null returns early.
        if (symbol == null) {
            return null;
        }
        return TICKS.get(symbol);
    }
}
