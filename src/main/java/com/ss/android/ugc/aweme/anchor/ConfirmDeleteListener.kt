/*
 * Positive-button handler for the clear confirmation dialog built by DeleteDialogClickListener. It
 * asks AnchorApi to clear the recently added list for the shared anchor type. When the request
 * finishes, it updates the fragment. Both the click and the continuation are first offered to
 * PatchProxy.
 */
package com.ss.android.ugc.aweme.anchor

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.anchor.api.AnchorApi
import com.ss.android.ugc.aweme.anchor.api.response.AnchorApiResponse
import bolts.Continuation
import bolts.Task

class ConfirmDeleteListener(private val dialogListener: DeleteDialogClickListener) : DialogInterface.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(di: DialogInterface?, i: Int) {
        if (PatchProxy.proxy(arrayOf(di, i), this, patchRedirect, false, 53135).isSupported) {
            return
        } else {
            // The continuation runs on Task.UI_THREAD_EXECUTOR because it touches the adapter and
            // the fragment's views.
            AnchorApi.instance.clearRecentlyAdded(AnchorBaseFragment.anchorType.TYPE, "", true).continueWith(Continuation<AnchorApiResponse, Unit> { task ->
                if (PatchProxy.proxy(arrayOf(task), this, patchRedirect, false, 53134).isSupported) {
                    return@Continuation
                }
                // Only status code 0 changes anything: the items are emptied, the adapter redrawn,
                // the callback told, edit mode left and the screen closed. Any other code leaves
                // the list as it was.
                if (task.result.status_code == 0) {
                    dialogListener.fragment.adapter?.items?.clear()
                    dialogListener.fragment.adapter?.notifyDataSetChanged()
                    dialogListener.callback?.onRecentlyAddCleared()
                    dialogListener.fragment.setEditMode(false)
                    dialogListener.fragment.activity?.onBackPressed()
                }
            }, Task.UI_THREAD_EXECUTOR)
        }
    }
}
