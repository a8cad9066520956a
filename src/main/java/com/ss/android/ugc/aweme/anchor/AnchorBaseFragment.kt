/*
 * Base fragment that caches view lookups by id and picks up its activity as an action callback.
 * Lookups fill the cache lazily from the current root view. onDestroyView empties the cache, so
 * views from a destroyed hierarchy are not returned later. A companion-level anchor type is shared
 * by every instance and read by the delete flow. Each method first offers the call to PatchProxy
 * and skips its own body when that call is reported as supported.
 */
package com.ss.android.ugc.aweme.anchor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import java.util.HashMap

/**
 * @Title: AnchorBaseFragment
 * @Package com.ss.android.ugc.aweme.anchor
 */
open class AnchorBaseFragment : Fragment() {
    /**
     * Created on the first lookup; keys are view ids.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object AnchorBaseCompanion {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Shared by all instances rather than kept per fragment; ConfirmDeleteListener sends it
         * with the clear request.
         */
        var anchorType: AnchorType = AnchorType.NO_TYPE
    }

    open fun findCachedView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf(id), this, patchRedirect, false, 53116)
        if (proxy.isSupported) {
            return proxy.result as View?
        } else {
            if (viewCache == null) viewCache = HashMap()

            var cachedView = viewCache!!.get(id)
            if (cachedView == null) {
                // Returns null without caching anything while the fragment has no view.
                var root: View? = view ?: return null
                cachedView = root!!.findViewById(id)
                // A null result is stored too, but it is looked up again next time, because get
                // returns null for it just as for a missing key.
                viewCache!![id] = cachedView
            }
            return cachedView
        }
    }

    open fun clearCachedViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 53115).isSupported) {
            return
        } else {
            viewCache?.clear()
        }
    }

    @JvmField
    var actionCallback: AnchorActionCallback? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState),
                        this,
                        patchRedirect,
                        false,
                        53117).isSupported) {
            return
        } else {
            super.onActivityCreated(savedInstanceState)
            if (activity != null)
                // Stays null when the activity does not implement AnchorActionCallback.
                actionCallback = activity as? AnchorActionCallback
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 53118).isSupported) {
            return
        } else {
            super.onDestroyView()
            clearCachedViews()
        }
    }
}
