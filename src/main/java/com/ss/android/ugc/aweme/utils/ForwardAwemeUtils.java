/*
 * Decides whether an Aweme counts as a pure forward: it must be a forward, have an empty
 * description and carry no text extra of type 4. A null Aweme, a non-forward or a non-empty
 * description gives false. A text-extra list that CollectionUtils.isEmpty reports as empty gives
 * true without any iteration.
 */
package com.ss.android.ugc.aweme.utils;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.model.TextExtraStruct;

import java.util.Iterator;

public final class ForwardAwemeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPureForward(Aweme aweme) {
        boolean isPure = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 199037);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (aweme == null) {
            return false;
        }
        if (!aweme.isForwardAweme()) {
            return false;
        }
        if (!TextUtils.isEmpty(aweme.getDesc())) {
            return false;
        }
        if (CollectionUtils.isEmpty(aweme.getTextExtra())) {
            return true;
        }
        Iterator<TextExtraStruct> iterator = aweme.getTextExtra().iterator();
        // A type-4 extra breaks out with isPure still false; exhausting the iterator sets it true.
        while (true) {
            if (iterator.hasNext()) {
                // A single type-4 extra is enough to return false. For example, extras of types 1
                // then 4 stop at the second element, while types 1 then 2 run out and give true.
                if (iterator.next().getType() == 4) {
                    break;
                }
            } else {
                isPure = true;
                break;
            }
        }
        return isPure;
    }
}
