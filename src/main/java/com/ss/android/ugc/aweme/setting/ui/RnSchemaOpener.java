/*
 * Stores the module name typed into a dialog under the test_schema preference. It then builds a
 * reactnative schema for that module and opens it through SchemaRouter.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.bullet.SchemaRouter;

/**
 * Dialog click listener that stores the entered module name and opens it as a React Native schema.
 */
public final class RnSchemaOpener implements DialogInterface.OnClickListener {

    private final TestSettingFragment fragment;
    private final EditText urlInput;
    private final SharedPreferences.Editor prefsEditor;

    public static ChangeQuickRedirect patchRedirect;

    RnSchemaOpener(TestSettingFragment fragment, EditText urlInput, SharedPreferences.Editor prefsEditor) {
        this.fragment = fragment;
        this.urlInput = urlInput;
        this.prefsEditor = prefsEditor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(buttonId)}, this, patchRedirect, false, 167471).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{urlInput, prefsEditor, dialog, Integer.valueOf(buttonId)}, fragment, TestSettingFragment.patchRedirect, false, 167568).isSupported) {
            return;
        }
        // The text is used as typed, so an empty field stores and inserts an empty module name.
        String moduleName = urlInput.getText().toString();
        prefsEditor.putString("test_schema", moduleName).apply();
        // The name is inserted verbatim as the last query value. Entering Foo ends the schema with
        // module_name=Foo, and any & or space in the name reaches the router unchanged.
        String schema = String.format("aweme://reactnative?hide_nav_bar=1&channel_name=rn_patch&bundle_name=business&module_name=%s",
                moduleName);
        SchemaRouter.open(fragment.getContext(), schema);
    }
}
