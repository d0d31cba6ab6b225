/*
 * Callback for named events, events with data, and error messages.
 */
package app.ads;

/**
 * 事件回调
 */
public interface EventListener {

    void onEvent(String value);

    void onEventWithData(String value, Object data);

    void onError(String error);
}
