package com.ss.android.ugc.aweme.promote;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The creators' promote program: its invitation dialog (one at a time) and the per-user popup state
 * ("uid", "joined", "popup_times", "popup_last_time") in the "promote_program" preferences.
 */
public final class PromoteProgramHelper {
    public static ChangeQuickRedirect patchRedirect;
    public static PromoteProgramDialog dialog;

    private PromoteProgramHelper() {
    }

    public static SharedPreferences getPreferences() {
        return AppContextManager.INSTANCE.getApplicationContext()
                .getSharedPreferences("promote_program", Context.MODE_PRIVATE);
    }
}
