/*
 * Builds VoteDetailFragment through a static factory that puts its inputs into the arguments
 * Bundle instead of constructor parameters. The framework restores arguments when it re-creates a
 * fragment through the empty constructor, so the values survive that re-creation.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.data.VoteStruct
import kotlin.jvm.JvmStatic

class VoteDetailFragment() : Fragment() {
    companion object Factory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun newInstance(type: Int, struct: VoteStruct?): VoteDetailFragment {
            // If the redirect reports the call as supported, its result is returned as the
            // fragment and no Bundle is built.
            val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(type, struct), this, VoteDetailFragment.changeQuickRedirect, false, 179317)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as VoteDetailFragment
            }
            val args = Bundle()
            args.putInt("key_state", type)
            // A null struct leaves "key_vote" absent, so any reader of the arguments must treat
            // that key as optional.
            if (struct != null) {
                args.putSerializable("key_vote", struct)
            }
            val fragment = VoteDetailFragment()
            fragment.arguments = args
            return fragment

        }
    }
}
