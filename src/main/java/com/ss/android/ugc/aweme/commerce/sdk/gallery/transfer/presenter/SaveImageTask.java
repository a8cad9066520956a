/*
 * Copies the cached file for one image URL into the device's picture directory under a time-based
 * PNG name. It then asks the media scanner to index the file so that the image shows up in the
 * gallery. It runs off the UI thread through Task.callInBackground, and its completion is handed
 * to SaveResultContinuation.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter;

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

public final class SaveImageTask implements Callable {
  public static ChangeQuickRedirect patchRedirect;
  
  private final GalleryPresenter host;
  
  private final String path;
  
  SaveImageTask(GalleryPresenter presenter, String path) {
    this.host = presenter;
    this.path = path;
  }
  
  @Override
  public final Object call() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67867);
    if (result.isSupported)
      return result.result; 
    GalleryPresenter galleryPresenter = this.host;
    String url = this.path;
    PatchProxyResult result2 = PatchProxy.proxy(new Object[] { url }, galleryPresenter, GalleryPresenter.patchRedirect, false, 67880);
    if (result2.isSupported)
      return (Void) result2.result; 
    String dir = StoragePathHelper.getPictureDir(AppContextManager.INSTANCE.getApplicationContext());
    StringBuilder stringBuilder = new StringBuilder();
    // Locale.US keeps the digits ASCII whatever the device locale. The pattern gives the date, an
    // underscore, then hours, minutes, seconds and milliseconds, with SS padding the milliseconds
    // to at least two digits.
    stringBuilder.append((new SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.US)).format(new Date()));
    stringBuilder.append(".png");
    String fileName = stringBuilder.toString();
    stringBuilder = new StringBuilder();
    stringBuilder.append(dir);
    stringBuilder.append(File.separator);
    stringBuilder.append(fileName);
    // Dir, platform separator and file name together form the full target path.
    String savePath = stringBuilder.toString();
    // Copy the cached image to the picture directory and let the gallery pick it up
    FileHelper.copyFile(ImageCacheHelper.getCachedFile(url), savePath);
    // Scanning runs only after the copy returns; anything thrown by the copy skips the scan and
    // faults the task, which onSaveFinished reports as a failure.
    GalleryScanner.scanFile(galleryPresenter.host.getActivityContext(), savePath);
    // Null is the Void result; the continuation only checks whether the task faulted.
    return null;
  }
}
