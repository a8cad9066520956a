package com.ss.android.ugc.aweme.event;

import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the app's typed events: send() appends the event's fields, post() sends it to the event
 * log under its name.
 */
public abstract class EventBuilder<T extends EventBuilder<T>> {
    public enum ParamType {
        DEFAULT
    }

    protected final String event;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected EventBuilder(String event) {
        this.event = event;
    }

    @SuppressWarnings("unchecked")
    public T appendParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (T) this;
    }

    protected void appendTypedParam(String key, String value, ParamType type) {
        appendParam(key, value);
    }

    /** log_pb made of the request id: {"impr_id":"..."}. */
    protected void appendLogPb(String requestId) {
        LogPbBean logPb = new LogPbBean();
        logPb.imprId = requestId;
        appendParam("log_pb", logPb.toString());
    }

    /** Appends the event's own fields; an event with none keeps this. */
    protected void send() {
    }

    public Map<String, String> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public T post() {
        send();
        EventLogger.onEvent(event, params);
        return (T) this;
    }
}
