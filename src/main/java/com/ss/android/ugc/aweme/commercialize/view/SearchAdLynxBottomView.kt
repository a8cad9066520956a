/*
 * A frame that holds an ad's Lynx content view and a cover view, both found by id once inflation
 * finishes; callers then show, hide or fade the cover through two setters. Each method first
 * offers the call to a Robust patch in patchRedirect and returns early if that patch handles it.
 */
package com.ss.android.ugc.aweme.commercialize.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class SearchAdLynxBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var lynxView: SearchAdLynxView? = null

    var coverView: View? = null

    /**
     * Both fields stay null until this runs, so cover setters called before inflation finishes do
     * nothing; a layout lacking either id also leaves that field null.
     */
    override fun onFinishInflate() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76335
            ).isSupported
        ) {
            return
        }
        super.onFinishInflate()
        lynxView = findViewById(R.id.view_lynx)
        coverView = findViewById(R.id.cover)
    }

    /**
     * Takes a View visibility constant such as View.GONE, and does nothing while coverView is
     * null.
     */
    fun setCoverVisibility(visibility: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(visibility),
                this,
                patchRedirect,
                false,
                76336
            ).isSupported
        ) {
            return
        }
        coverView?.visibility = visibility
    }

    /**
     * Sets the cover's View alpha from 0f (fully transparent) to 1f (opaque), so 0.5f draws it
     * half see-through over the Lynx view.
     */
    fun setCoverAlpha(alpha: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any>(alpha),
                this,
                patchRedirect,
                false,
                76337
            ).isSupported
        ) {
            return
        }
        coverView?.alpha = alpha
    }

    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
