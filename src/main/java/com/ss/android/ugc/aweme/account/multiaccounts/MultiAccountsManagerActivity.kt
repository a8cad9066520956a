/*
 * Lists the device's other accounts, one line each, in a plain text view. The loading dialog is
 * shown first, the account lookup runs on a background thread, and a continuation on the UI thread
 * fills in the text and dismisses the dialog.
 */
package com.ss.android.ugc.aweme.account.multiaccounts

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import bolts.Task
import com.ss.android.ugc.aweme.user.AccountManager
import com.ss.android.ugc.aweme.user.UserStore

/**
 * The account switcher (aweme://multi_account): lists the other accounts kept on this device while a
 * loading dialog covers the load.
 */
class MultiAccountsManagerActivity : Activity() {
    val loadingDialog by lazy(MultiAccountsDialogFactory(this))

    lateinit var accountList: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountList = TextView(this)
        setContentView(accountList)
        loadingDialog.show()
        // The current account is excluded by its uid. An account with no nickname is listed by its
        // uid, and a null result shows an empty list.
        Task.callInBackground { UserStore.otherAccounts(listOf(AccountManager.instance.currentUid())) }
            .continueWith({ task ->
                accountList.text = task.result.orEmpty().joinToString("\n") { it.nickname ?: it.uid.orEmpty() }
                loadingDialog.dismiss()
            }, Task.UI_THREAD_EXECUTOR)
    }
}
