/*
 * Holds the shared TextExtraProvider. The companion's textExtraProvider is the single
 * DefaultTextExtraProvider kept in a private object, and that provider forwards to the host's
 * CommentAdDepend obtained from AdDependencyHolder.
 */
package com.ss.android.ugc.aweme.ad.comment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.comment.depend.AdDependencyHolder
import com.ss.android.ugc.aweme.commercialize.model.CommentStruct
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.model.TextExtraStruct

class TextExtrasHolder {

    class DefaultTextExtraProvider : TextExtraProvider {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun extractTextExtras(
            commentStruct: CommentStruct,
            ad: AwemeRawAd?,
            onLinkTagClick: () -> Unit
        ): List<TextExtraStruct>? {
            val proxy = PatchProxy.proxy(
                arrayOf(commentStruct, ad, onLinkTagClick),
                this,
                quickRedirect,
                false,
                51961
            )
            if (proxy.isSupported) {
                return proxy.result as List<TextExtraStruct>?
            }
            // The ad argument is not used here. With no dependency available the result is null;
            // otherwise it is the host's findTextExtrasWithClick list, with onLinkTagClick
            // attached.
            val depend = AdDependencyHolder.depend
            return depend?.findTextExtrasWithClick(commentStruct, onLinkTagClick)
        }

    }

    companion object TextExtrasCompanion {
        /**
         * Set once when the companion is initialised and never reassigned, so every caller shares
         * the same provider instance.
         */
        @JvmField
        val textExtraProvider: TextExtraProvider = DefaultTextExtraHolder.instance
    }


    private object DefaultTextExtraHolder {
        val instance = DefaultTextExtraProvider()
    }
}
