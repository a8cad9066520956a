/*
 * Receives the asynchronously loaded AV service and, through its UI service, starts the schema
 * test on the fragment's activity. Two redirect checks, on this loader and then on the fragment,
 * may end the call first.
 */
package com.ss.android.ugc.aweme.setting.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.IExternalService;

/**
 * A listener that will be called when the external service loads.
 */
public final class SchemaTestLoader implements IExternalService.AsyncServiceLoader {

    private final TestSettingFragment fragment;

    public static ChangeQuickRedirect patchRedirect;

    SchemaTestLoader(TestSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoad(AsyncAVService asyncAvService, long loadDuration) {
        if (PatchProxy.proxy(new Object[]{asyncAvService, Long.valueOf(loadDuration)}, this, patchRedirect, false, 167469).isSupported) {
            return;
        }
        // loadDuration is passed only to these redirect checks; the normal path ignores it.
        if (PatchProxy.proxy(new Object[]{asyncAvService, Long.valueOf(loadDuration)}, fragment, TestSettingFragment.patchRedirect, false, 167575).isSupported) {
            return;
        }
        asyncAvService.uiService().schemaTestService().startSchemaTest(fragment.getActivity());
    }
}
