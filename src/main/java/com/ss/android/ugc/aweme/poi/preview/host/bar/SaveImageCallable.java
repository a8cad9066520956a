/*
 * Background job that saves a previewed image into the device picture directory. It copies the
 * file already held in the image cache for the URL to a new timestamped PNG path. It then asks the
 * gallery scanner to index that path so the image appears in the gallery. It is run off the UI
 * thread through Task.callInBackground and returns null. Exceptions end up in the task, where the
 * continuation sees them.
 */
package com.ss.android.ugc.aweme.poi.preview.host.bar;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.ImageCacheHelper;
import com.ss.android.ugc.aweme.photo.media.GalleryScanner;
import com.ss.android.ugc.aweme.storage.StoragePathHelper;
import com.ss.android.ugc.aweme.video.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class SaveImageCallable
    implements Callable {
    public static ChangeQuickRedirect patchRedirect;

    private final PreviewBottomBar bottomBar;

    private final String imageUrl;

    SaveImageCallable(PreviewBottomBar bottomBar, String imageUrl) {
        this.bottomBar = bottomBar;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object call() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 151444);
        if (result.isSupported) {
            return result.result;
        }
        PreviewBottomBar bar = this.bottomBar;
        String url = this.imageUrl;
        PatchProxyResult barResult = PatchProxy.proxy(new Object[]{url}, bar, PreviewBottomBar.patchRedirect, false, 151457);
        if (barResult.isSupported) {
            // A patched bar handler supplies the task result directly, and the save below is
            // skipped.
            return (Void) barResult.result;
        }
        String directory = StoragePathHelper.getPictureDir(AppContextManager.INSTANCE.getApplicationContext());
        // SS prints milliseconds with at least two digits, so 7 ms becomes 07 and 123 ms becomes
        // 123 in the name.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.US).format(new Date()) + ".png";
        String path = directory + File.separator + fileName;
        // The source is the cached copy for the URL, so nothing is downloaded here.
        FileHelper.copyFile(ImageCacheHelper.getCachedFile(url), path);
        GalleryScanner.scanFile(bar.host.getActivityContext(), path);
        return null;
    }
}
