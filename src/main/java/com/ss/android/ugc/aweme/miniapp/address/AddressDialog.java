/*
 * Shows an AddressSelector in a dialog anchored to the bottom of the screen and acts as the
 * selector's listener, so the selector can close it. The constructor builds the selector, installs
 * its view and sizes the window. updateCities later pushes a new city list into the selector, and
 * selectPosition forwards a province, city and region choice. show turns on the selector's loading
 * state while it still reports needsLoading.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.miniapp_api.model.CityModel;

import java.util.ArrayList;

public final class AddressDialog extends Dialog implements AddressSelector.AddressSelectorListener {
    public static ChangeQuickRedirect patchRedirect;
    public AddressSelector selector;

    /**
     * Called back by the selector. It dismisses only while the dialog is showing, so repeated
     * calls have no further effect.
     */
    @Override
    public final void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 138948).isSupported && isShowing()) {
            dismiss();
        }
    }

    public final void selectPosition(int provinceId, int cityId, int regionId) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(provinceId), Integer.valueOf(cityId), Integer.valueOf(regionId)}, this, patchRedirect, false, 138945).isSupported && this.selector != null) {
            this.selector.select(provinceId, cityId, regionId);
        }
    }

    /**
     * Replaces the selector's city list, hides its loading state and redraws through refresh(-1).
     * These are the same steps as the selector's own patched method and are checked under that
     * method's id.
     */
    public final void updateCities(Context context, ArrayList<CityModel> cities) {
        if (!PatchProxy.proxy(new Object[]{context, cities}, this, patchRedirect, false, 138946).isSupported) {
            if (this.selector == null) {
                this.selector = new AddressSelector(context, cities);
            }
            AddressSelector addressSelector = this.selector;
            if (!PatchProxy.proxy(new Object[]{cities}, addressSelector, AddressSelector.patchRedirect, false, 138980).isSupported) {
                addressSelector.showLoading(false);
                addressSelector.cityList = cities;
                addressSelector.refresh(-1);
            }
        }
    }

    @Override
    public final void show() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 138949).isSupported) {
            super.show();
            // Loading is shown only when the selector reports needsLoading; updateCities turns it
            // off with showLoading(false).
            if (this.selector != null && this.selector.needsLoading()) {
                this.selector.showLoading(true);
            }
        }
    }

    public AddressDialog(Context context, ArrayList<CityModel> cities) {
        super(context, R.style.address_dialog);
        this.selector = new AddressSelector(context, cities);
        // Registering the dialog as listener is what lets the selector reach dismissDialog.
        this.selector.listener = this;
        // The selector is created before this patch check, so even a patched constructor leaves
        // selector non-null.
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 138947).isSupported) {
            setContentView(this.selector.view);
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Full width. The height is fixed at 420dp, and Gravity.BOTTOM pins the dialog to
                // the bottom edge.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = (int) UIUtils.dip2Px(context, 420.0f);
                window.setAttributes(attributes);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
