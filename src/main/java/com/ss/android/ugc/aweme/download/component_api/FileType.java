/*
 * Kinds of file passed to DownloadRequest.start to describe a download.
 */
package com.ss.android.ugc.aweme.download.component_api;

import com.meituan.robust.ChangeQuickRedirect;

public enum FileType {
  MUSIC, VIDEO, IMAGE, PDF, ZIP, APK;

  public static ChangeQuickRedirect changeQuickRedirect;
}
