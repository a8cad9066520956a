package com.ss.android.ugc.aweme.promote;

import android.content.DialogInterface;

/** Forgets the promote program dialog once it is dismissed. */
public final class PromoteProgramHelper$1 implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PromoteProgramHelper.dialog == dialogInterface) {
            PromoteProgramHelper.dialog = null;
        }
    }
}
