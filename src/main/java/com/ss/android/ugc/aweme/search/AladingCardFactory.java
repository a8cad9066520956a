/*
 * Chooses which card holder wraps a search result view holder, based on the integer card type
 * carried by the SearchUser data.
 */
package com.ss.android.ugc.aweme.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.card.AladingCard;
import com.ss.android.ugc.aweme.discover.alading.EffectCardHolder;
import com.ss.android.ugc.aweme.discover.alading.MusicCardHolder;
import com.ss.android.ugc.aweme.discover.alading.AladingStyleOneHolder;
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder;
import com.ss.android.ugc.aweme.discover.model.SearchUser;

public final class AladingCardFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Maps card type 1 to AladingStyleOneHolder, 2 to MusicCardHolder and 3 to EffectCardHolder.
     * Any other type yields null, so callers must handle a missing card. aladingData must be
     * non-null because cardType() is called on it.
     */
    public static AladingCard createAladingCardHolder(SearchAladingCardViewHolder viewHolder, SearchUser aladingData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewHolder, aladingData}, null, patchRedirect, true, 164078);
        if (proxyResult.isSupported) {
            return (AladingCard) proxyResult.result;
        }
        if (aladingData.cardType() == 1) {
            return new AladingStyleOneHolder(viewHolder);
        }
        if (aladingData.cardType() == 2) {
            return new MusicCardHolder(viewHolder);
        }
        return aladingData.cardType() != 3 ? null : new EffectCardHolder(viewHolder);
    }
}
