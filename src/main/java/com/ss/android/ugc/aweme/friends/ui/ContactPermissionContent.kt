package com.ss.android.ugc.aweme.friends.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * The contacts dialog's content, from its layout: its title and message, the submit button, a
 * "not now" button that dismisses the dialog, and the close button.
 */
abstract class ContactPermissionContent(activity: Activity, private val dismiss: () -> Unit, layout: Int) {
    val view: View = LayoutInflater.from(activity).inflate(layout, null)

    fun initViews() {
        view.findViewById<TextView>(R.id.contact_permission_title).setText(R.string.contact_permission_title)
        view.findViewById<TextView>(R.id.contact_permission_message).setText(R.string.contact_permission_message)
        view.findViewById<View>(R.id.contact_permission_later).setOnClickListener { dismiss() }
    }

    fun setOnSubmit(action: (View?) -> Any?) {
        view.findViewById<View>(R.id.contact_permission_submit).setOnClickListener { action(it) }
    }

    fun setOnClose(action: (View?) -> Any?) {
        view.findViewById<View>(R.id.contact_permission_close).setOnClickListener { action(it) }
    }
}

/** The dialog's new look. */
class ContactPermissionNewContent(activity: Activity, dismiss: () -> Unit) :
    ContactPermissionContent(activity, dismiss, R.layout.dialog_contact_permission_new)

/** The dialog's legacy look. */
class ContactPermissionLegacyContent(activity: Activity, dismiss: () -> Unit) :
    ContactPermissionContent(activity, dismiss, R.layout.dialog_contact_permission)

/** Dismisses the dialog (the content's "not now"). */
class ContactPermissionDialogDismissCallback(private val dialog: ContactPermissionDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

/** The close button: logs the close and dismisses the dialog. */
class ContactPermissionDialogCloseAction(private val dialog: ContactPermissionDialog) : (View?) -> Any? {
    override fun invoke(view: View?): Any? {
        com.ss.android.ugc.aweme.common.EventLogger.onEvent(
            com.ss.android.ugc.aweme.common.MobClick.obtain().setEventName("friend_alert").setLabelName("close"))
        dialog.dismiss()
        return null
    }
}
