/*
 * Decides whether a TextExtraStruct is filtered: when enabled, only structs whose type is 1 are
 * filtered. A Robust patch hook can supply the answer first.
 */
package com.ss.android.ugc.aweme.ad.comment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.views.MentionTextView$TextExtraFilter;

public final class MentionTypeFilter
  implements MentionTextView$TextExtraFilter {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Holds the inverse of the constructor flag; the constructor always overwrites the initializer.
   */
  private boolean disabled = true;

  public MentionTypeFilter(boolean enabled) {
    this.disabled = !enabled;
  }

  public final boolean shouldFilter(TextExtraStruct struct) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{struct}, this, patchRedirect, false, 51958);
    if (proxyResult.isSupported)
      return (Boolean) proxyResult.result;
    boolean filtered = false;
    // When disabled, this returns false before struct is read.
    if (this.disabled) {
      return false;
    }
    if (struct.getType() == 1)
      filtered = true;
    return filtered;
  }
}
