package com.ixrelor.base.event;

/**
 * EventBus消息：code区分消息类型，data为附带数据
 */
public class EventMessage<T> {
    private int code;
    private T data;

    /**
     * Code-only message: getData returns null, so receivers check the code before reading data.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Same value as getCode; some receivers read the socket codes under this name.
     */
    public int getType() {
        return code;
    }

    public T getData() {
        return data;
    }
}
