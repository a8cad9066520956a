/*
 * Holds the text shown in a permission dialog: a title, a message, a footnote and six button
 * labels. The Builder fills every field with a default when it is constructed. It takes the button
 * labels, message and footnote from string resources, and builds the title from the host
 * application's name plus a resource suffix. Callers may reassign any public field before passing
 * the Builder to the package-private constructor, which copies each value across.
 */
package com.bytedance.bdp.appbase.base.permission;

import com.bytedance.bdp.appbase.res.ResUtils;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.util.AppbrandUtil;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;
import com.ss.android.ugc.aweme.R;

public final class PermissionDialogInfo {
    public String firstButtonText;
    public String secondButtonText;
    public String thirdButtonText;
    public String fourthButtonText;
    public String fifthButtonText;
    public String sixthButtonText;
    public String title;
    public String message;
    public String footnote;

    /**
     * Copies field references one by one, so reassigning a Builder field after this call leaves
     * the built instance unchanged; only code in this package can call this constructor.
     */
    PermissionDialogInfo(Builder builder) {
        this.firstButtonText = builder.firstButtonText;
        this.secondButtonText = builder.secondButtonText;
        this.thirdButtonText = builder.thirdButtonText;
        this.fourthButtonText = builder.fourthButtonText;
        this.fifthButtonText = builder.fifthButtonText;
        this.sixthButtonText = builder.sixthButtonText;
        this.title = builder.title;
        this.message = builder.message;
        this.footnote = builder.footnote;
    }

    public static final class Builder {
        public String title;
        public String message;
        /**
         * Field initializers run before the Builder constructor body, so all six labels already
         * hold their resource defaults when the title, message and footnote are set.
         */
        public String firstButtonText = ResUtils.getString(R.string.bdp_permission_button_allow);
        public String secondButtonText = ResUtils.getString(R.string.bdp_permission_button_deny);
        public String thirdButtonText = ResUtils.getString(R.string.bdp_permission_button_once);
        public String fourthButtonText = ResUtils.getString(R.string.bdp_permission_button_always);
        public String fifthButtonText = ResUtils.getString(R.string.bdp_permission_button_deny_always);
        public String sixthButtonText = ResUtils.getString(R.string.bdp_permission_button_settings);
        public String footnote;

        public Builder() {
            // Title is the host application's name followed by the authorization request text
            title = "" + AppbrandUtil.getApplicationName(BdpManager.getInst().getService(BdpContextService.class).getHostApplication()) + ResUtils.getString(R.string.bdp_permission_title_suffix);
            message = ResUtils.getString(R.string.bdp_permission_message);
            footnote = ResUtils.getString(R.string.bdp_permission_footnote);
        }

    }
}
