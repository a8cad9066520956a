package com.ss.android.ugc.aweme.search.performance;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicInteger;

/** How far the current search has come: 0 idle, 1 requested, 2 answered. */
public final class SearchPerformanceMonitor {
    public static ChangeQuickRedirect patchRedirect;
    public static final AtomicInteger stage = new AtomicInteger(0);

    private SearchPerformanceMonitor() {
    }
}
