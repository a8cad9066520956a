/*
 * Pairs a collection's info with its videos as Gson reads them from mix_info and mix_items. Two
 * playlists are equal when they name the same collection id and hold equal item lists. The hash
 * follows the same rule and is cached after the first computation.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.ObjectUtils;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.MixStruct;

import java.io.Serializable;
import java.util.List;

public final class MixFeedPlaylist implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached result of hashCode, where 0 means the hash has not been computed yet.
     */
    private int hash;
    @SerializedName("mix_info")
    public MixStruct mixInfo;
    @SerializedName("mix_items")
    public List<Aweme> mixItems;

    @Override
    public final boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 86080);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MixFeedPlaylist that = (MixFeedPlaylist) o;

        // Only mixId decides whether the collections match; the other fields of mixInfo are
        // ignored.
        return isSameMix(mixInfo, that.mixInfo) && ObjectUtils.equals(mixItems, that.mixItems);
    }

    // 合集按mixId判断是否相同
    private boolean isSameMix(MixStruct first, MixStruct second) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 86081);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Two null infos count as the same collection, but exactly one null does not.
        // TextUtils.equals also treats two null ids as equal.
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return TextUtils.equals(first.mixId, second.mixId);
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86079);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A computed value of 0 is never kept, so it is recomputed on every call. mixInfo and
        // mixItems must not change after the first call, or the cached hash will disagree with
        // equals. Example: with both fields null, the hash is 31*(31+0)+0 = 961.
        if (hash == 0) {
            hash = 31 * (31 + (mixInfo == null || mixInfo.mixId == null ? 0 : mixInfo.mixId.hashCode())) + (
                    mixItems == null ? 0 : mixItems.hashCode());
        }
        return hash;
    }
}
