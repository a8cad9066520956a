/*
 * Click handler that ElementAdapter attaches to each bound row. It keeps the adapter and the
 * position captured at bind time. On click it reports to ClickAgent, then looks up that element in
 * the adapter's items and passes it to selectListener; with no listener set, nothing is delivered.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ElementAdapter adapter;
    private final int position;

    ItemClickListener(ElementAdapter elementAdapter, int position) {
        this.adapter = elementAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 139129).isSupported) {
            ClickAgent.onClick(view);
            ElementAdapter elementAdapter = this.adapter;
            int itemPosition = this.position;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(itemPosition), view}, elementAdapter, ElementAdapter.patchRedirect, false, 139132).isSupported && elementAdapter.selectListener != null) {
                // The position dates from the last bind; setItems rebinds every row, which keeps
                // it in step with items.
                Object item = elementAdapter.items.get(itemPosition);
                elementAdapter.selectListener.onItemSelected(item);
            }
        }
    }
}
