/*
 * End action for the close fade: it hides the CommerceTagLayout, restores its alpha, and tells the
 * callback the tag was closed.
 */
package com.ss.android.ugc.aweme.commercialize.link.video;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagHideAction implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final TagCallback callback;
    private final CommerceTagLayout layout;

    TagHideAction(CommerceTagLayout commerceTagLayout, TagCallback tagCallback) {
        this.layout = commerceTagLayout;
        this.callback = tagCallback;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 73313).isSupported) {
            CommerceTagLayout commerceTagLayout = this.layout;
            TagCallback tagCallback = this.callback;
            if (!PatchProxy.proxy(new Object[]{commerceTagLayout, tagCallback}, null, LinearTagView.quickRedirect, true, 73320).isSupported) {
                commerceTagLayout.setVisibility(View.GONE);
                // Alpha returns to 1 after the layout is gone, so a layout made visible again
                // later is not left transparent by the fade.
                commerceTagLayout.setAlpha(1.0f);
                // onClose fires only after the layout is hidden. The callback must be non-null,
                // because it is called without a check.
                tagCallback.onClose();
            }
        }
    }
}
