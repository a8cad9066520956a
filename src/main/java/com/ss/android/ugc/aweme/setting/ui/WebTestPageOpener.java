/*
 * Opens the URL typed into the fragment's web test field in CrossPlatformActivity, titled Web test
 * page. After this listener's own redirect check, the click is reported to ClickAgent. Two
 * fragment redirect checks can still end the call after that.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;

/**
 * A click listener for the web test page button.
 */
public final class WebTestPageOpener implements View.OnClickListener {

    private final TestSettingFragment fragment;

    public static ChangeQuickRedirect patchRedirect;

    WebTestPageOpener(TestSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 167463).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        if (PatchProxy.proxy(new Object[]{view}, fragment, TestSettingFragment.patchRedirect, false, 167499).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], fragment, TestSettingFragment.patchRedirect, false, 167510).isSupported) {
            return;
        }
        String url = fragment.mWebusedefaultEditText.getEditableText().toString();
        // Emptiness is checked before trimming, so a field of only spaces passes and is opened as
        // an empty URI.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String trimmedUrl = url.trim();
        Intent intent = new Intent(fragment.getActivity(), CrossPlatformActivity.class);
        // For example, "  abc  " is trimmed to "abc" before parsing.
        intent.setData(Uri.parse(trimmedUrl));
        intent.putExtra("title", "Web test page");
        fragment.startActivity(intent);
    }
}
