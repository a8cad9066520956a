/*
 * Collects what a live room entry needs: the context and user fixed at construction, plus an
 * optional source, request id, event type and extras Bundle. Each setter returns this, so calls
 * chain, and several pairs of names write the same field.
 */
package com.ss.android.ugc.aweme.live;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.aweme.profile.model.User;

/** What entering a live room needs: the anchor, where the viewer came from and the log extras. */
public class LiveEnterBuilder {
    public final Context context;
    public final User user;
    /**
     * from, requestId, eventType and extras stay null until a setter sets them.
     */
    public String from;
    public String requestId;
    public String eventType;
    public Bundle extras;

    public LiveEnterBuilder(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    public LiveEnterBuilder setFrom(String from) {
        this.from = from;
        return this;
    }

    public LiveEnterBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public LiveEnterBuilder setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    /**
     * The caller's Bundle itself is stored, so later putExtra or putExtras calls write into that
     * same Bundle, and calling this after them drops what they added.
     */
    public LiveEnterBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    /**
     * setEnterFrom and enterFromMerge both set from.
     */
    public LiveEnterBuilder setEnterFrom(String from) {
        return setFrom(from);
    }

    public LiveEnterBuilder enterFromMerge(String from) {
        return setFrom(from);
    }

    /**
     * The enter method is kept in eventType, so setEventType and the method setters overwrite each
     * other.
     */
    public LiveEnterBuilder setEnterMethod(String method) {
        return setEventType(method);
    }

    public LiveEnterBuilder enterMethod(String method) {
        return setEventType(method);
    }

    public LiveEnterBuilder requestId(String requestId) {
        return setRequestId(requestId);
    }

    public LiveEnterBuilder extras(Bundle extras) {
        return setExtras(extras);
    }

    /** Adds the extras to the ones already given. */
    public LiveEnterBuilder putExtras(Bundle more) {
        // The Bundle is made on first use, so extras can be added without setExtras; a key already
        // present is overwritten by putAll.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putAll(more);
        return this;
    }

    public LiveEnterBuilder putExtra(String key, String value) {
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString(key, value);
        return this;
    }

    public LiveEnterBuilder extra(String key, String value) {
        return putExtra(key, value);
    }
}
