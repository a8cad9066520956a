package com.ss.android.ugc.aweme.shortvideo.ui

import android.content.Context
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect

/**
 * The publish page's anchor label: the name of the anchor it offers until an anchor is chosen,
 * then the chosen anchor with a clear icon.
 */
class AnchorPublishSettingItem(context: Context) : PublishSettingItem(context) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /** The title shown while no anchor is chosen. */
    var labelTitle: String = ""
        set(value) {
            field = value
            clearLabel()
        }

    /** Back to the offered anchor's name, without a chosen anchor's icon, tag or clear icon. */
    fun clearLabel() {
        setTitle(labelTitle)
        setSubtitle("")
        setTagText("")
        leftDrawableView.setImageDrawable(null)
        mIconRight.setImageDrawable(null)
        mIconRight.setOnClickListener(null)
    }

    /** Runs the clear action while the label is enabled and its clear icon shows. */
    class ClearClickListener(private val item: AnchorPublishSettingItem, private val action: Function0<Unit>) :
        View.OnClickListener {
        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            if (!item.mEnabled || item.mIconRight.visibility != View.VISIBLE) {
                return
            }
            action()
        }
    }
}
