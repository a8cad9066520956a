/*
 * Subclasses put their work in onSafeClick. onClick forwards a click only while clickable is true,
 * and it schedules resetClickable on the clicked view so that clicks are accepted again after the
 * delay.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Ignores further clicks until the delay after an accepted click has passed.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public boolean clickable;
    private final long delayMillis;
    private final Runnable resetClickable;

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 138988).isSupported) {
            ClickAgent.onClick(view);
            if (this.clickable) {
                this.clickable = false;
                // The reset is posted before onSafeClick runs, so it is scheduled even if
                // onSafeClick throws. With the default of 300 ms, clicks at 0, 100 and 350 ms
                // reach onSafeClick only at 0 and 350.
                view.postDelayed(this.resetClickable, this.delayMillis);
                onSafeClick(view);
            }
        }
    }

    public DebouncedClickListener() {
        this(300);
    }

    public DebouncedClickListener(long delayMillis) {
        this.clickable = true;
        this.resetClickable = new Runnable() {
            @Override
            public final void run() {
                DebouncedClickListener.this.clickable = true;
            }
        };
        this.delayMillis = delayMillis;
    }
}
