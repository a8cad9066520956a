package com.bytedance.bdp.appbase.base.permission;

import com.bytedance.bdp.appbase.res.ResUtils;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.util.AppbrandUtil;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;

/**
 * Plain holder for the permission dialog's texts. Every field is copied once from a Builder, so
 * later edits to that builder don't reach an instance already built.
 */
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

    /**
     * The button texts default to resource strings read when the builder is created. Callers
     * overwrite any public field before handing the builder to the constructor.
     */
    public static final class Builder {
        public String title;
        public String message;
        public String firstButtonText = ResUtils.getString(2131559604);
        public String secondButtonText = ResUtils.getString(2131559602);
        public String thirdButtonText = ResUtils.getString(2131559603);
        public String fourthButtonText = ResUtils.getString(2131559601);
        public String fifthButtonText = ResUtils.getString(2131559600);
        public String sixthButtonText = ResUtils.getString(2131559607);
        public String footnote;

        /**
         * The host application is looked up through BdpManager here, so BdpContextService must
         * already be available when a builder is created.
         */
        public Builder() {
            // Title is the host application's name followed by the authorization request text
            title = "" + AppbrandUtil.getApplicationName(BdpManager.getInst().getService(BdpContextService.class).getHostApplication()) + ResUtils.getString(2131559605);
            message = ResUtils.getString(2131559621);
            footnote = ResUtils.getString(2131559644);
        }

    }
}
