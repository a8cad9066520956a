/*
 * TaskDispatcher task that, when executed, passes the URL given at construction to
 * GeckoUtils.cleanPackage. Each step is skipped if its PatchProxy check reports supported.
 */
package com.ss.android.ugc.aweme.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.TaskDispatcher;

public final class PackageCleanTask implements TaskDispatcher.Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String url;

    @Override // com.ss.android.ugc.aweme.TaskDispatcher.Task
    public final void execute() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199053).isSupported) {
            String str = this.url;
            // The second check uses GeckoUtils' redirect field, so a supported result there also
            // skips the clean call.
            if (!PatchProxy.proxy(new Object[]{str}, null, GeckoUtils.changeQuickRedirect, true, 199110).isSupported) {
                GeckoUtils.cleanPackage(str);
            }
        }
    }

    public PackageCleanTask(String url) {
        this.url = url;
    }
}
