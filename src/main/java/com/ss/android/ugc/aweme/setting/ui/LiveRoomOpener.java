/*
 * Opens the live room screen for a room id typed into a dialog's text field. The id is parsed as a
 * long. On success, the room activity class comes from the live service's debug handler and is
 * started with the id as the room_id extra.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.live.ILiveOuterService;

/**
 * Dialog click listener that opens the live room with the entered room id.
 */
public final class LiveRoomOpener implements DialogInterface.OnClickListener {

    private final TestSettingFragment fragment;
    private final EditText urlInput;

    public static ChangeQuickRedirect patchRedirect;

    LiveRoomOpener(TestSettingFragment fragment, EditText urlInput) {
        this.fragment = fragment;
        this.urlInput = urlInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, 167470).isSupported) {
            return;
        }
        // A null text also ends the click silently, before any parsing.
        if (PatchProxy.proxy(new Object[]{urlInput, dialog, Integer.valueOf(which)}, fragment, TestSettingFragment.patchRedirect, false, 167599).isSupported
                || urlInput.getText() == null) {
            return;
        }
        String roomIdText = urlInput.getText().toString();
        long roomId;
        try {
            // For example, "123" becomes 123L, while "12a", an empty string or a value past
            // Long.MAX_VALUE throws and only shows the toast.
            roomId = Long.parseLong(roomIdText);
        } catch (NumberFormatException e) {
            ToastHelper.makeText(fragment.getContext(), "please input a valid roomId").show();
            return;
        }
        Class<?> roomActivityClass = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                .getDebugHandler().getRoomActivityClass();
        Intent intent = new Intent(fragment.getActivity(), roomActivityClass);
        // The id is stored as a long extra, so the receiving side must read it as a long.
        intent.putExtra("room_id", roomId);
        fragment.startActivity(intent);
    }
}
