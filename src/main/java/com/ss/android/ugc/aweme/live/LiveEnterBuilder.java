package com.ss.android.ugc.aweme.live;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.aweme.profile.model.User;

/** What entering a live room needs: the anchor, where the viewer came from and the log extras. */
public class LiveEnterBuilder {
    public final Context context;
    public final User user;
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

    public LiveEnterBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }
}
