/*
 * Callback receiving a loaded EventObj list, plus a separate refresh signal.
 */
package cn.ixrelor.quote.callback;

import cn.ixrelor.quote.bean.EventObj;

import java.util.List;

public interface EventListener {
    void onEventsLoaded(List<EventObj> events);
    void onRefresh();
}
