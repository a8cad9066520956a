package com.ss.android.ugc.aweme.bullet;

import android.content.Context;

import com.bytedance.router.SmartRouter;

/** Opens an app schema (aweme://...) through the router. */
public final class SchemaRouter {
    private SchemaRouter() {
    }

    /** Whether a page took the schema. */
    public static boolean open(Context context, String schema) {
        return context != null && schema != null && SmartRouter.buildRoute(context, schema).open();
    }
}
