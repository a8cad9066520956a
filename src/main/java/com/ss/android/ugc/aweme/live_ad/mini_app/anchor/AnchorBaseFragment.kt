/*
 * Base fragment that caches views found by id in a lazily created map and empties that map when
 * its view is destroyed. It also takes the hosting activity as its LoadCallback once the activity
 * is created. Subclasses and their listeners call findCachedViewById only while the fragment has a
 * view. Each overriding method first asks PatchProxy, and when that reports the call as supported,
 * the patch's result replaces the body.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class AnchorBaseFragment : Fragment() {
    var listener: LoadCallback? = null

    // Views looked up by id, kept until the view is destroyed.
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Checks the map first and only calls findViewById on a miss. It returns null before the
     * fragment has a view. A null lookup is stored too, but a stored null reads as a miss, so the
     * search runs again on the next call.
     */
    open fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, quickRedirect, false, 132533)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    open fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 132532).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, quickRedirect, false, 132534).isSupported) {
            return
        }
        super.onActivityCreated(bundle)
        if (activity != null) {
            // The safe cast leaves listener null when the activity doesn't implement LoadCallback,
            // instead of throwing.
            this.listener = activity as? LoadCallback
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 132535).isSupported) {
            return
        }
        super.onDestroyView()
        // Clearing here keeps the cache from handing back views of the destroyed hierarchy once
        // the view is recreated.
        clearFindViewByIdCache()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Held in the companion, so every instance shares one value.
         */
        var defaultType: AnchorType = AnchorType.NO_TYPE
    }
}
