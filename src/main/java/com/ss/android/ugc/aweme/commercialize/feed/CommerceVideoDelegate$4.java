package com.ss.android.ugc.aweme.commercialize.feed;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

/** The delegate's half web page hider: posts the hide to the main thread (HalfWebHideTask). */
public final class CommerceVideoDelegate$4 {
    public static ChangeQuickRedirect quickRedirect;
    final CommerceVideoDelegate this$0;

    CommerceVideoDelegate$4(CommerceVideoDelegate outer) {
        this.this$0 = outer;
    }

    void post() {
        new Handler(Looper.getMainLooper()).post(new HalfWebHideTask(this));
    }
}
