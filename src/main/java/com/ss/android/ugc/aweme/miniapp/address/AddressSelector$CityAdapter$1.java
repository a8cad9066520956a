/*
 * Click listener for one city adapter row. It records the click with ClickAgent and then, if the
 * adapter has a listener, reports the adapter's current tabIndex together with the row position
 * captured at construction.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddressSelector$CityAdapter$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed when the listener is built, so it always names the row it was created for.
     */
    final int position;
    final AddressSelector.CityAdapter cityAdapter;

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 138975).isSupported) {
            ClickAgent.onClick(view);
            if (this.cityAdapter.listener != null) {
                this.cityAdapter.listener.onItemClick(this.cityAdapter.tabIndex, this.position);
            }
        }
    }

    AddressSelector$CityAdapter$1(AddressSelector.CityAdapter cityAdapter, int i) {
        this.cityAdapter = cityAdapter;
        this.position = i;
    }
}
