/*
 * Supplies shared UI resources: a placeholder avatar drawable from the given context's resources,
 * the default color from the global ThemeConfig instance, and a loading view built for an activity
 * by LoadingViewFactory. Each getter returns the PatchProxy result instead when that result is
 * supported.
 */
package com.ss.android.ugc.aweme.initializer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bytedance.ies.dmt.ui.common.ThemeConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.port.in.CommerceUiSource;
import com.ss.android.ugc.aweme.utils.LoadingViewFactory;
import com.ss.android.ugc.tools.view.widget.LoadingView;

public final class CommerceUiProvider implements CommerceUiSource {
    public static ChangeQuickRedirect redirector;

    private CommerceUiProvider() {
    }

    public final Drawable getPlaceholderDrawable(Context context) {
        Object[] objArr = {context};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127918);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        // Resources.getDrawable(int) is called without a theme, so the drawable is not styled by
        // the context's theme.
        return context.getResources().getDrawable(R.drawable.avatar_placeholder);
    }

    public final int getDefaultColor() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127917);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Read on each call, so later changes to the shared ThemeConfig instance are reflected in
        // the returned color.
        return ThemeConfig.getInstance().defaultColor;
    }

    public final LoadingView getLoadingView(Activity activity) {
        Object[] objArr = {activity};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127914);
        if (proxy.isSupported) {
            return (LoadingView) proxy.result;
        }
        return LoadingViewFactory.create(activity);
    }
}
