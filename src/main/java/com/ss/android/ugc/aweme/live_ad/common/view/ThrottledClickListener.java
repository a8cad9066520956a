/*
 * Abstract click listener that passes a click to onThrottledClick only while a static flag shared
 * by all instances is set. An accepted click clears the flag and posts ResetClickFlagTask on the
 * view after throttleMs, 500 by default. For example, clicks at 0, 300 and 600 ms pass, drop and
 * pass.
 */
package com.ss.android.ugc.aweme.live_ad.common.view;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    // Shared by all listeners, so one accepted click blocks every listener until the reset runs.
    static boolean enabled = true;
    private static final Runnable resetTask = ResetClickFlagTask.INSTANCE;
    /**
     * Public and read at each accepted click, so a subclass can change the delay before its next
     * click.
     */
    public long throttleMs = 500;

    public ThrottledClickListener() {
        this(500L);
    }

    private ThrottledClickListener(long delayMs) {
    }

    public abstract void onThrottledClick(View view);

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 132415).isSupported) {
            return;
        }
        // Reported for every click, including those that are then dropped.
        ClickAgent.onClick(view);
        if (enabled) {
            enabled = false;
            // The reset is posted before the handler runs, so it is already scheduled even if
            // onThrottledClick throws.
            view.postDelayed(resetTask, this.throttleMs);
            onThrottledClick(view);
        }
    }
}
