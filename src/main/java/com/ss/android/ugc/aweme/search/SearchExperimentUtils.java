/*
 * Reads search and discover A/B experiment values from ABTestManager and turns them into feature
 * switches. Several switches are derived: isSearchStyleFive compares the intermediate style, the
 * two Disabled methods negate their Enabled counterparts, and isGuessUSearchEnabled combines the
 * discover MVP flag, the intermediate style and its own boolean experiment. Each method first asks
 * PatchProxy and returns a supported result in place of the computed value.
 */
package com.ss.android.ugc.aweme.search;

import com.bytedance.ies.abmock.ABTestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discover.abtest.DiscoverMvpExperiment;
import com.ss.android.ugc.aweme.discover.abtest.EnableGuessUSearchExperiment;
import com.ss.android.ugc.aweme.discover.abtest.SearchIntermediateExperiment;
import com.ss.android.ugc.aweme.discover.abtest.ShowSortAndFilterExperiment;

public final class SearchExperimentUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isSearchStyleFive() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 164086);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getSearchIntermediateStyle() == 5;
    }

    public static boolean isShowSortAndFilter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 164089);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Sort and filter show only when the experiment value is exactly 1. The default 0 hides
        // them.
        return ABTestManager.getInstance().getIntValue(ShowSortAndFilterExperiment.class, true, "show_sort_and_filter", 31744, 0) == 1;
    }

    public static boolean isGuessUSearchDisabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 164090);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !isGuessUSearchEnabled();
    }

    public static boolean isDiscoverMvpDisabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 164091);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !isDiscoverMvpEnabled();
    }

    public static boolean isDiscoverMvpEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 164095);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Unlike the sort switch, any non-zero value enables the discover MVP. The default 0
        // leaves it off.
        return ABTestManager.getInstance().getIntValue(DiscoverMvpExperiment.class, true, "discover_mvp", 31744, 0) != 0;
    }

    public static int getSearchIntermediateStyle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 164088);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Falls back to 0. isGuessUSearchEnabled treats styles 2, 4 and 5 as forcing it on, and
        // styles 1 and 3 as forcing it off.
        return ABTestManager.getInstance().getIntValue(SearchIntermediateExperiment.class, true, "search_intermediate_style", 31744, 0);
    }

    public static boolean isGuessUSearchEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 164092);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The discover MVP flag overrides everything else: if it is on, GuessU search is off
        // whatever the style.
        if (isDiscoverMvpEnabled()) {
            return false;
        }
        if (getSearchIntermediateStyle() == 2 || getSearchIntermediateStyle() == 4 || getSearchIntermediateStyle() == 5) {
            return true;
        }
        // Styles 2, 4 and 5 have already returned true. For the rest, this flag defaults to true,
        // so style 0 with the flag unset returns true, while style 1 or 3 returns false whatever
        // the flag says.
        boolean enable_guess_u_search = ABTestManager.getInstance().getBooleanValue(EnableGuessUSearchExperiment.class, true, "enable_guess_u_search", 31744, true);
        if (!enable_guess_u_search || getSearchIntermediateStyle() == 1 || getSearchIntermediateStyle() == 3) {
            return false;
        }
        return true;
    }
}
