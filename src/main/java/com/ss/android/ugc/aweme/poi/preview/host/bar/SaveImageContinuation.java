/*
 * Continuation that runs after the background image save. It hands the finished task to the bottom
 * bar's onTaskError, and that method's return value becomes this continuation's result.
 * StoragePermissionCallback schedules it on the UI thread executor.
 */
package com.ss.android.ugc.aweme.poi.preview.host.bar;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SaveImageContinuation
    implements Continuation {
    public static ChangeQuickRedirect patchRedirect;

    private final PreviewBottomBar bottomBar;

    SaveImageContinuation(PreviewBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public final Object then(Task task) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 151445);
        if (result.isSupported) {
            return result.result;
        }
        return this.bottomBar.onTaskError(task);
    }
}
