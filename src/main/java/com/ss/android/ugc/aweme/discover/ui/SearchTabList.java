/*
 * Builds the ordered list of search result tabs once, at class load, and caches the position of
 * each known tab. The list comes from a JSON string array saved in SharePrefCache; if parsing
 * fails or yields a null or empty list, SearchTabConfig.defaultTabs is used. Tabs missing from
 * SearchTabConfig.supportedTabs are then removed, and so is poi while poiEnabled is false. Each
 * index constant is therefore a position in the filtered list, or -1 when that tab is absent. The
 * query methods read this same list, which nothing here changes after loading.
 */
package com.ss.android.ugc.aweme.discover.ui;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.SharePrefCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchTabList {
    public static ChangeQuickRedirect patchRedirect;

    public static final int GENERAL_INDEX;
    /** The general tab's index, under the name that the live cards read. */
    public static final int GENERAL_TAB_INDEX;
    public static final int VIDEO_INDEX;
    public static final int USER_INDEX;
    public static final int MUSIC_INDEX;
    public static final int HASHTAG_INDEX;
    public static final int POI_INDEX;
    public static final int GOODS_INDEX;
    public static final int LIVE_INDEX;
    /** The index of the result tab that is selected now. */
    public static int currentIndex;

    /**
     * Set only in the static block; its order defines every index this class returns.
     */
    private static List<String> tabNames;

    static {
        String json = SharePrefCache.inst().getSearchTabIndex().d();
        try {
            // If Gson throws on malformed JSON, the catch leaves tabNames null and the check below
            // swaps in the defaults.
            tabNames = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        if (CollectionUtils.isEmpty(tabNames)) {
            tabNames = new ArrayList<String>();
            tabNames.addAll(SearchTabConfig.defaultTabs);
        }
        // Drop tabs that are not supported, and the poi tab while it is disabled.
        for (Iterator<String> i = tabNames.iterator(); i.hasNext(); ) {
            String tab = i.next();
            boolean valid = true;
            // Each of the three checks can be replaced by a patch on SearchTabConfig; a patched
            // validity result skips the supported and hidden checks.
            PatchProxyResult validResult = PatchProxy.proxy(new Object[]{tab}, null, SearchTabConfig.patchRedirect, true, 89751);
            if (validResult.isSupported) {
                valid = (Boolean) validResult.result;
            } else {
                PatchProxyResult supportedResult = PatchProxy.proxy(new Object[]{tab}, null, SearchTabConfig.patchRedirect, true, 89752);
                boolean supported;
                if (supportedResult.isSupported) {
                    supported = (Boolean) supportedResult.result;
                } else {
                    supported = SearchTabConfig.supportedTabs.contains(tab);
                }
                if (supported) {
                    PatchProxyResult hiddenResult = PatchProxy.proxy(new Object[]{tab}, null, SearchTabConfig.patchRedirect, true, 89753);
                    boolean hidden;
                    if (hiddenResult.isSupported) {
                        hidden = (Boolean) hiddenResult.result;
                    } else {
                        // Only poi can be hidden by this rule, and only while poiEnabled is false.
                        hidden = "poi".equals(tab) && !SearchTabConfig.poiEnabled;
                    }
                    if (hidden) {
                        valid = false;
                    }
                } else {
                    valid = false;
                }
            }
            if (!valid) {
                // Removing through the iterator avoids a ConcurrentModificationException mid-loop.
                i.remove();
            }
        }
        // Example: saved [general, video, poi, user] with poi disabled becomes [general, video,
        // user], giving GENERAL_INDEX 0, VIDEO_INDEX 1, USER_INDEX 2 and POI_INDEX -1.
        GENERAL_INDEX = tabNames.indexOf("general");
        GENERAL_TAB_INDEX = GENERAL_INDEX;
        VIDEO_INDEX = tabNames.indexOf("video");
        USER_INDEX = tabNames.indexOf("user");
        MUSIC_INDEX = tabNames.indexOf("music");
        HASHTAG_INDEX = tabNames.indexOf("hashtag");
        POI_INDEX = tabNames.indexOf("poi");
        GOODS_INDEX = tabNames.indexOf("goods");
        LIVE_INDEX = tabNames.indexOf("live");
    }

    public static int getTabCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 89750);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabNames.size();
    }

    public static int indexOfTab(String tabName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName}, null, patchRedirect, true, 89748);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabNames.indexOf(tabName);
    }

    public static String getTab(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{i}, null, patchRedirect, true, 89749);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Throws IndexOutOfBoundsException for i outside 0 to getTabCount() - 1, including an
        // index constant of -1.
        return tabNames.get(i);
    }
}
