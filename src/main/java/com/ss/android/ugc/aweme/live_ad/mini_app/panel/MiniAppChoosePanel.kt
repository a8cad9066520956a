package com.ss.android.ugc.aweme.live_ad.mini_app.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSaveRequest
import com.bytedance.android.livesdkapi.LiveSdk
import com.ss.android.ugc.aweme.live_ad.mini_app.MiniAppManager
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display.AnchorUtils

/**
 * The chosen mini-app anchor's title editor: a submitted title is reviewed by the live SDK first
 * and then saved with the room's stamps; mList, the stamp list beside it, hides while a title is
 * accepted.
 */
class MiniAppChoosePanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class CursorHolder(val editText: AppCompatEditText)

    var mList: View? = null
    val editText = AppCompatEditText(context)

    init {
        orientation = VERTICAL
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setSingleLine()
        editText.setOnEditorActionListener(SubmitEditorListener(editText, this))
        addView(editText)
    }

    /** Shows the chosen anchor's title, with the cursor after it; hidden while none is chosen. */
    fun bindAnchor() {
        val anchor = MiniAppManager.getInstance().service
        visibility = if (anchor == null) View.GONE else View.VISIBLE
        editText.setText(anchor?.title)
        post(CursorToEndRunnable(CursorHolder(editText)))
    }

    private fun liveAdService() = LiveSdk.getServiceManager()?.getService(LiveAdService::class.java)

    private fun roomId() = liveAdService()?.getCurrentRoomInfo()?.get("room_id")

    fun submitTitle(title: String) {
        if (title.isBlank() || MiniAppManager.getInstance().service == null) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        liveAdService()?.checkSensitiveTitle(roomId()?.toIntOrNull(), title,
            ReviewCallback(this, title) as ResponseCallback<SensitiveTitleResult>)
    }

    /** Saves the anchor under its new title; a failed save puts lastTitle back. */
    fun onTitleChanged(lastTitle: String?) {
        val anchor = MiniAppManager.getInstance().service ?: return
        val request = StampSaveRequest().apply {
            roomId = roomId()?.toLongOrNull() ?: 0L
            stamps = listOf(AnchorUtils.convertAnchor(anchor))
        }
        liveAdService()?.saveStamp(request, ShowErrorCallback(lastTitle ?: ""))
    }
}
