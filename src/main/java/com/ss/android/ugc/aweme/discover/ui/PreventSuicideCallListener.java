/*
 * Click handler for the call action of a prevention card. It shows a dialog whose message is the
 * card's phone number, with cancel and call buttons. Choosing call dismisses the dialog, builds a
 * PhoneCallHelper2 for that number with a title from a string resource, stores it on the cell as
 * dialogHelper and starts the call. The cell supplies the Context and keeps the helper, so the
 * cell's context must be set before a click.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide;
import com.ss.android.ugc.aweme.utils.PhoneCallHelper2;

public final class PreventSuicideCallListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final SearchPreventSuicide suicide;
    final SearchPreventSuicideCell cell;

    PreventSuicideCallListener(SearchPreventSuicideCell cell, SearchPreventSuicide suicide) {
        this.cell = cell;
        this.suicide = suicide;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 89755).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        new DmtDialog.Builder(cell.context)
                .setMessage(suicide.phone)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.phone_call, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog,
                                which}, this, patchRedirect, false, 89754).isSupported) {
                            return;
                        }
                        // With a null dialog the call button does nothing: neither dismiss nor the
                        // call runs.
                        if (dialog != null) {
                            dialog.dismiss();
                            // Each press replaces the cell's previous helper with a new one.
                            cell.dialogHelper =
                                    new PhoneCallHelper2(cell.context, suicide.phone,
                                            cell.context.getString(R.string.search_psi_call_title));
                            cell.dialogHelper.call();
                        }
                    }
                })
                .create()
                .show();
    }
}
