/*
 * Keeps a container and the hint, title, close and message views found in it by id. It also holds
 * the Context that both prevention listeners use to show a dialog, build a phone helper or open a
 * web route. The call listener stores its PhoneCallHelper2 here in dialogHelper.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.utils.PhoneCallHelper2;

/**
 * A helper class, holds view and behavior of the cell of SearchPreventSuicide, 防自杀干预小组的卡.
 */
public final class SearchPreventSuicideCell {
    public static ChangeQuickRedirect patchRedirect;

    Context context;
    ViewGroup container;
    final View hintView;
    final TextView titleView;
    final View closeView;
    TextView messageView;
    public PhoneCallHelper2 dialogHelper;

    /**
     * The child lookups run only once, so container must already hold its layout; a missing id
     * leaves that field null.
     */
    public SearchPreventSuicideCell(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.hintView = container.findViewById(R.id.rl_search_hotwords_hint);
        this.titleView = (TextView) container.findViewById(R.id.search_hint_text);
        this.closeView = container.findViewById(R.id.search_hint_close);
        this.messageView = (TextView) container.findViewById(R.id.search_hint_message);
    }

    /**
     * Hides the whole container with GONE, which also frees its layout space, and leaves the child
     * views as they are.
     */
    public final void hide() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 89758).isSupported) {
            return;
        }
        container.setVisibility(View.GONE);
    }
}
