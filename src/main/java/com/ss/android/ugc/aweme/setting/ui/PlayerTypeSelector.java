/*
 * Applies a choice from the player type list dialog. The chosen position is mapped to a player
 * type, saved through PlayerTypeSettings, and shown as the start text of the fragment's player
 * switch. Positions 0, 1 and 2 map to Ijk, IjkHardware and EXO.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;
import android.os.Build;

import android.widget.Toast;
import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.setting.PlayerTypeSettings;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

/**
 * A click listener for the player type select dialog.
 */
public final class PlayerTypeSelector implements DialogInterface.OnClickListener {

    private final TestSettingFragment fragment;

    public static ChangeQuickRedirect patchRedirect;

    PlayerTypeSelector(TestSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, 167462).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, fragment, TestSettingFragment.patchRedirect, false, 167607).isSupported) {
            return;
        }
        // Any other which value, such as a dialog button constant, falls to default and changes
        // nothing.
        switch (which) {
            case 0:
                PlayerTypeSettings.setPlayerType(PlayerConfig.Type.Ijk);
                // The label is updated only after the type has been saved.
                fragment.mExoPlayerSwitch.setStartText("IJK");
                return;
            case 1:
                // The hardware type needs API level 17 or above. Below that, a toast is shown, and
                // the setting and the switch label keep their old values.
                if (Build.VERSION.SDK_INT >= 17) {
                    PlayerTypeSettings.setPlayerType(PlayerConfig.Type.IjkHardware);
                    fragment.mExoPlayerSwitch.setStartText("IJK_HARDWARE");
                    return;
                }
                ToastHelper.makeText(fragment.getActivity(), "4.3 the following versions do not enable hard solution by default", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                PlayerTypeSettings.setPlayerType(PlayerConfig.Type.EXO);
                fragment.mExoPlayerSwitch.setStartText("EXO");
                return;
            default:
                return;
        }
    }
}
