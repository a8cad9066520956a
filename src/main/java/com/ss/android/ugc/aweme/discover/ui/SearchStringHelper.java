/*
 * Static helpers that read search strings from a Context's resources.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchStringHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns the search title string, unless a Robust patch reports isSupported, in which case
     * the patch's result is returned instead.
     */
    public static String getLabel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 89823);
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getResources().getString(R.string.search_title);
    }

    /** The format of a user's id line in the suggestions ("ID: %1$s"). */
    public static String getAwemeIdFormat(Context context) {
        // Unlike getLabel, this has no patch check, so it always reads the resource.
        return context.getResources().getString(R.string.search_aweme_id_format);
    }
}
