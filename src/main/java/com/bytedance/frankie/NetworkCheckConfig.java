package com.bytedance.frankie;

import android.content.Context;

/** What Frankie's network check is set up with: the app context, whether a check may run, the URL. */
public interface NetworkCheckConfig {
    Context getContext();

    /** Whether a check may run now. */
    boolean d();

    /** The URL that the check requests. */
    String getCheckUrl();
}
