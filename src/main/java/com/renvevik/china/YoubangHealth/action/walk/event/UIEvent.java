/*
 * Immutable pair of an event type and an optional payload; the one-argument constructor leaves
 * data null, and UIEventDispatcher matches the type against handler method names.
 */
package com.renvevik.china.YoubangHealth.action.walk.event;

/**
 * 界面事件：type 是处理它的界面方法名（方法签名为 public void type(UIEvent)），data 为附带的数据
 */
public class UIEvent {

    private final String type;
    private final Object data;

    public UIEvent(String type) {
        this(type, null);
    }

    public UIEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
