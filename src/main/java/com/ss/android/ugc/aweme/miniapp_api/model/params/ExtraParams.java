/*
 * Holds seven optional string values (ad, enter, group, open, position, scene and sub-scene) with
 * plain getters and setters, plus a nested Builder that gathers the same values through chained
 * calls. Callers either write an ExtraParams directly or configure a Builder and finish with
 * build(), which copies every builder field into a new instance. No value is checked anywhere, so
 * any field left unset stays null.
 */
package com.ss.android.ugc.aweme.miniapp_api.model.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExtraParams {
    /**
     * Evaluates to "ExtraParams", the simple class name, fixed once when the class loads.
     */
    public static final String TAG = ExtraParams.class.getSimpleName();
    /**
     * Every field is public, so a direct assignment has the same effect as the matching setter,
     * and any of them may be null.
     */
    public String adParams;
    public String enterFrom;
    public String groupId;
    public String openFrom;
    public String position;
    public String scene;
    public String subScene;

    public String getAdParams() {
        return this.adParams;
    }

    public String getEnterFrom() {
        return this.enterFrom;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getOpenFrom() {
        return this.openFrom;
    }

    public String getPosition() {
        return this.position;
    }

    public String getScene() {
        return this.scene;
    }

    public String getSubScene() {
        return this.subScene;
    }

    public void setAdParams(String adParams) {
        this.adParams = adParams;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOpenFrom(String openFrom) {
        this.openFrom = openFrom;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSubScene(String subScene) {
        this.subScene = subScene;
    }

    /**
     * There is no static factory here, so callers create it with new Builder(); its fields are
     * private and reach an ExtraParams only through build().
     */
    public static final class Builder {
        /**
         * Static patch hook shared by every Builder instance and handed to PatchProxy.proxy in
         * build().
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String adParams;
        private String enterFrom;
        private String groupId;
        private String openFrom;
        private String position;
        private String scene;
        private String subScene;

        public final ExtraParams build() {
            // When PatchProxy reports the call as supported, its result is returned in place of a
            // built object and the field copying below is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, Builder.changeQuickRedirect, false, 139842);
            if (proxy.isSupported) {
                return (ExtraParams) proxy.result;
            }
            // Each call makes a fresh instance, so one builder can produce several ExtraParams,
            // and later setter calls on the builder leave the ones already built unchanged.
            ExtraParams extraParams = new ExtraParams();
            extraParams.subScene = this.subScene;
            extraParams.position = this.position;
            extraParams.enterFrom = this.enterFrom;
            extraParams.scene = this.scene;
            extraParams.openFrom = this.openFrom;
            extraParams.groupId = this.groupId;
            extraParams.adParams = this.adParams;
            return extraParams;
        }

        public final Builder enterFrom(String enterFrom) {
            this.enterFrom = enterFrom;
            return this;
        }

        /**
         * The only getter on the builder; it lets a caller check openFrom before calling build().
         */
        public final String getOpenFrom() {
            return this.openFrom;
        }

        public final Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public final Builder openFrom(String openFrom) {
            this.openFrom = openFrom;
            return this;
        }

        public final Builder position(String position) {
            this.position = position;
            return this;
        }

        public final Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        /**
         * Unlike its sibling methods this one keeps the set prefix, but it likewise stores
         * adParams and returns the builder for chaining.
         */
        public final Builder setAdParams(String adParams) {
            this.adParams = adParams;
            return this;
        }

        public final Builder subScene(String subScene) {
            this.subScene = subScene;
            return this;
        }
    }
}
