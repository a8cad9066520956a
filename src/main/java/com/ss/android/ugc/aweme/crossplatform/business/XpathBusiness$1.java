/*
 * Declares only the static patch redirect that XpathBusiness checks before loading a url.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import com.meituan.robust.ChangeQuickRedirect;

public final class XpathBusiness$1 {
    public static ChangeQuickRedirect quickRedirect;
}
