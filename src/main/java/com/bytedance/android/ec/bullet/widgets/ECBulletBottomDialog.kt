/*
 * Bottom sheet dialog that hosts a prepared content view, which must be set before the first show
 * because onCreate installs it and then pins the window full-width to the bottom. From onCreate on
 * it is registered on the default EventBus, so a posted CloseDialogEvent, for example from the
 * closeCurrentPanel bridge, dismisses it. Dismissing calls b_() on the contained
 * BulletContainerView, drops the view and unregisters. Releasing Back or touching outside also
 * dismisses.
 */
package com.bytedance.android.ec.bullet.widgets

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.android.ec.bullet.R
import com.bytedance.android.ec.bullet.event.CloseDialogEvent
import com.bytedance.ies.bullet.core.kit.bridge.k
import com.bytedance.ies.bullet.core.kit.i
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 底部弹窗
 */
class ECBulletBottomDialog(context: Context) : AppCompatDialog(context) {

    companion object

    var eventReceiver: i? = null

    /** The panel's content, set before the dialog is shown (its Java setter keeps clear of Dialog's). */
    @set:JvmName("setPanelView")
    var contentView: View? = null

    private var contentHeight: Int = 0

    override fun dismiss() {
        super.dismiss()
        // Must run before contentView is cleared, because the container is found through it.
        contentView?.findViewById<BulletContainerView>(R.id.bullet_container_view)?.b_()
        contentView = null
        // Stops EventBus from holding the dismissed dialog and sending further CloseDialogEvents
        // to it.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onCloseBulletBottomDialogEvent(event: CloseDialogEvent) {
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        contentView?.let { setContentView(it) }

        setCanceledOnTouchOutside(true)

        window?.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // A positive contentHeight gives a fixed height; 0 or a negative value falls back to
            // WRAP_CONTENT.
            if (contentHeight > 0)
                params.height = contentHeight
            else
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
            it.setGravity(Gravity.BOTTOM)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(R.drawable.ec_bullet_shape_bottom_dialog_bg)
        }

        setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only ACTION_UP dismisses, returning true so the dialog's own Back handling
                    // does not run as well; the ACTION_DOWN of Back falls through and returns
                    // false.
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        dismiss()
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * While eventReceiver is null, the event is dropped.
     */
    fun onEvent(event: k) {
        eventReceiver?.onEvent(event)
    }
}
