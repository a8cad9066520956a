package com.ss.android.ugc.aweme.profile.ui;

import android.Manifest;
import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.permission.PermissionHelper;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * An enterprise profile's conversion area: its "download app" button asks for the storage
 * permission, then downloads the enterprise's app, or installs it once downloaded
 * (EnterpriseDownloadCallback).
 */
public class EnterpriseTransformLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    public User user;
    public final Button downloadButton;

    public EnterpriseTransformLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        downloadButton = new Button(activity);
        downloadButton.setId(R.id.enterprise_download_button);
        downloadButton.setText(R.string.enterprise_download_app);
        addView(downloadButton);
    }

    /** Shows the user's app download, from the given URL. */
    public void bind(User user, String downloadUrl) {
        this.user = user;
        downloadButton.setOnClickListener(v -> PermissionHelper.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EnterpriseDownloadCallback(this, downloadUrl)));
    }
}
