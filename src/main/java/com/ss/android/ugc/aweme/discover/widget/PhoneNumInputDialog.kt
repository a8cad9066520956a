/*
 * Shows a dialog that asks for a phone number, with its texts and callbacks taken from a Builder.
 * onCreate inflates the layout, fills it from the builder, attaches the confirm and cancel
 * listeners and a text watcher, and show then focuses the field and opens the keyboard. The
 * watcher enables confirm only for 11-character input and clears the error tip, while
 * ConfirmClickListener applies the stricter isValidNum check. Analytics go through reportEvent,
 * which hands the work to EventLogger's executor.
 */
package com.ss.android.ugc.aweme.discover.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.dmt.ui.widget.DmtButton
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.SimpleTextWatcher
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

/**
 * Builder must be assigned before onCreate, because initView and the
 * text watcher read it, and a lateinit read before that throws.
 */
class PhoneNumInputDialog(context: Context, themeResId: Int = 0) :
    AppCompatDialog(context, themeResId) {

    companion object {
        @JvmStatic
        fun getBuilder(dialog: PhoneNumInputDialog): PhoneNumInputDialog.Builder {
            val patch = PatchProxy.proxy(arrayOf(dialog), null, patchRedirect, true, 90528)
            return if (patch.isSupported) {
                patch.result as Builder
            } else {
                dialog.builder
            }
        }

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    interface ResultCallback {
        fun onResult(dialog: DialogInterface?, phoneNum: String?)
    }

    lateinit var builder: Builder
    private lateinit var rootView: View
    /**
     * Set on the first text change, so the "input_phone" event is reported at most once per dialog
     * instance.
     */
    var inputReported: Boolean = false

    fun reportEvent(event: String, extraJsonObject: JSONObject?, params: MutableMap<String, String>) {
        if (PatchProxy.proxy(
                arrayOf(event, extraJsonObject, params),
                this,
                patchRedirect,
                false,
                90524
            ).isSupported
        ) return
        // ReportEventCallable does the reporting on EventLogger's executor, so this returns
        // without waiting for it.
        Task.call(ReportEventCallable(extraJsonObject, params, event), EventLogger.getExecutor())
    }

    // A valid number has 11 characters and starts with "1"
    fun isValidNum(phone: String?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(phone), this, patchRedirect, false, 90525)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // For example, "12345678901" passes, while "22345678901", a 10-character number or "
        // 1234567890" with a leading space fails; a null input also fails.
        return phone != null && phone.length == 11 && phone.startsWith("1")
    }

    /**
     * Holds the dialog's texts, callbacks and extra JSON, and every field may stay null. initView
     * copies the texts once, while the callbacks and extraJson are read each time a listener or
     * report needs them.
     */
    class Builder {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        @JvmField
        var title: String? = null

        @JvmField
        var content: String? = null

        @JvmField
        var hint: String? = null

        @JvmField
        var confirmText: String? = null

        @JvmField
        var cancelText: String? = null

        @JvmField
        var confirmCallback: ResultCallback? = null

        @JvmField
        var cancelCallback: ResultCallback? = null

        @JvmField
        var extraJson: JSONObject? = null
    }

    override fun cancel() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 90526).isSupported) return
        // Hides the soft keyboard from the phone field first; dismiss does the same, so both ways
        // of closing leave it hidden.
        KeyboardUtils.hideKeyboard(findViewById<DmtEditText>(R.id.et_phone_num))
        super.cancel()
    }

    override fun dismiss() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 90527).isSupported) return
        KeyboardUtils.hideKeyboard(findViewById<DmtEditText>(R.id.et_phone_num))
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 90523).isSupported) return
        super.onCreate(savedInstanceState)
        // The platform requires window features to be requested before setContentView, so this
        // step must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        window!!.setLayout(-1, -2)
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_phone_num_input, null)
        setContentView(rootView)
        // initView runs before bindEvent and the watcher; it reads the builder and leaves confirm
        // disabled until the first qualifying edit.
        initView()
        bindEvent()
        val inputText = findViewById<DmtEditText>(R.id.et_phone_num)
        inputText.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable) {
                if (PatchProxy.proxy(arrayOf(s), this, patchRedirect, false, 90518).isSupported) return
                if (PatchProxy.proxy(arrayOf(s), this@PhoneNumInputDialog, patchRedirect, false, 90529).isSupported) return
                val phoneTemp = s.toString()
                // Confirm is only enabled for 11-character input
                if (phoneTemp.trim().length == 11) {
                    val confirmButton = findViewById<DmtButton>(R.id.btn_confirm)
                    confirmButton.isEnabled = true
                    confirmButton.alpha = 1.0f
                } else {
                    val confirmButton = findViewById<DmtButton>(R.id.btn_confirm)
                    confirmButton.isEnabled = false
                    confirmButton.alpha = 0.34f
                }
                val tvErrorTips = findViewById<TextView>(R.id.tv_error_tips)
                // Any edit hides the error tip that a failed confirm showed.
                tvErrorTips.visibility = View.GONE
                if (!inputReported) {
                    inputReported = true
                    reportEvent("gc_order_selfinfo_action", builder.extraJson, mutableMapOf("action" to "input_phone"))
                }
            }
        })
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 90530).isSupported) return
        super.show()
        // Focus and keyboard are requested 100 ms after show, on the UI thread; the null-safe
        // lookup skips both if the field is not found.
        bolts.Task.delay(100).continueWith(object : Continuation<Void, Any?> {
            override fun then(task: Task<Void>): Any? {
                val patch = PatchProxy.proxy(arrayOf(task), this, patchRedirect, false, 90520)
                if (patch.isSupported) {
                    return patch.result as Void?
                }
                findViewById<DmtEditText>(R.id.et_phone_num)?.let {
                    it.requestFocus()
                    KeyboardUtils.showKeyboard(it)
                }
                return null
            }
        }, bolts.Task.UI_THREAD_EXECUTOR)
    }

    private fun initView() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 90521).isSupported) return
        val tvTitle = findViewById<DmtTextView>(R.id.tv_title)
        tvTitle.text = builder.title
        val tvContent = findViewById<DmtTextView>(R.id.tv_content)
        tvContent.text = builder.content
        val inputText = findViewById<DmtEditText>(R.id.et_phone_num)
        inputText.hint = builder.hint
        val confirmText = findViewById<DmtButton>(R.id.btn_confirm)
        confirmText.text = builder.confirmText
        val cancelText = findViewById<DmtButton>(R.id.btn_cancel)
        cancelText.text = builder.cancelText
        val confirmButton = findViewById<DmtButton>(R.id.btn_confirm)
        // Confirm starts disabled and dimmed to the same 0.34 alpha that the watcher uses for
        // input that is not 11 characters long.
        confirmButton.isEnabled = false
        confirmButton.alpha = 0.34f
    }

    private fun bindEvent() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 90522).isSupported) return
        val confirmButton = findViewById<DmtButton>(R.id.btn_confirm)
        confirmButton.setOnClickListener(ConfirmClickListener(this))
        val cancelButton = findViewById<DmtButton>(R.id.btn_cancel)
        cancelButton.setOnClickListener(CancelClickListener(this))
    }
}
