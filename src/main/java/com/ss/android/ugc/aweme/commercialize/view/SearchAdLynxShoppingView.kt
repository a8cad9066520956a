/*
 * A linear layout pairing an ad's Lynx view with a text view (ttv_url), both found by id after
 * inflation. It then hooks the Lynx view's callback, so the whole layout becomes visible when the
 * content reports it was shown and drops out of layout when it reports an error. Each method,
 * including the two callback methods, first offers the call to a Robust patch in patchRedirect.
 */
package com.ss.android.ugc.aweme.commercialize.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class SearchAdLynxShoppingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var lynxView: SearchAdLynxView? = null

    var textView: DmtTextView? = null

    override fun onFinishInflate() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76343
            ).isSupported
        ) {
            return
        }
        super.onFinishInflate()
        lynxView = findViewById(R.id.view_lynx)
        textView = findViewById(R.id.ttv_url)

        // If view_lynx is absent, lynxView is null and no callback is set, so the layout keeps
        // whatever visibility it was inflated with.
        lynxView?.callback = object : SearchAdLynxView.LynxCallback {
            override fun onShown() {
                // The target passed here is the anonymous callback, not the layout, while
                // patchRedirect resolves to the outer companion's field.
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        patchRedirect,
                        false,
                        76338
                    ).isSupported
                ) {
                    return
                }
                // The anonymous callback has no visibility of its own, so this sets the enclosing
                // layout's, showing the text row together with the content.
                visibility = View.VISIBLE
            }

            override fun onError(e: Throwable) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(e),
                        this,
                        patchRedirect,
                        false,
                        76339
                    ).isSupported
                ) {
                    return
                }
                // GONE rather than INVISIBLE, so a failed load takes no space in the parent; the
                // error itself is not used.
                visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
