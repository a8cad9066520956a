/*
 * Carries five values (an app id, a path, a user name, an integer program type and the isWxMiniPay
 * flag) with getters and setters, plus PayParamsBuilder for chained construction. A builder is
 * obtained from payParams(), filled by chained calls, and build() copies all five values into a
 * new PayParams. Both payParams() and build() defer to PatchProxy first and return its result when
 * it reports the call as supported. Nothing is validated: strings left unset are null, the type is
 * 0 and the flag is false.
 */
package com.ss.android.ugc.aweme.miniapp_api.model.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PayParams {
    /**
     * Fields are public, so the setters below and a direct assignment have the same effect.
     */
    public String mAppId;
    /**
     * A plain int with no range check; a value that is never set reads as 0.
     */
    public int mMiniprogramType;
    public String mPath;
    public String mUserName;
    /**
     * Defaults to false, and isWxMiniPay() returns it unchanged.
     */
    public boolean isWxMiniPay;

    public String getAppId() {
        return this.mAppId;
    }

    public int getMiniprogramType() {
        return this.mMiniprogramType;
    }

    public String getPath() {
        return this.mPath;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public boolean isWxMiniPay() {
        return this.isWxMiniPay;
    }

    public void setAppId(String mAppId) {
        this.mAppId = mAppId;
    }

    public void setMiniprogramType(int mMiniprogramType) {
        this.mMiniprogramType = mMiniprogramType;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public void setWxMiniPay(boolean isWxMiniPay) {
        this.isWxMiniPay = isWxMiniPay;
    }

    public static final class PayParamsBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean isWxMiniPay;
        private String mAppId;
        private int mMiniprogramType;
        private String mPath;
        private String mUserName;

        public static PayParamsBuilder payParams() {
            // A static call passes a null instance and a true static flag; a supported result is
            // returned instead of a fresh builder.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 139849);
            if (proxy.isSupported) {
                return (PayParamsBuilder) proxy.result;
            }
            return new PayParamsBuilder();
        }

        public final PayParamsBuilder appId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public final PayParams build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139848);
            if (proxy.isSupported) {
                return (PayParams) proxy.result;
            }
            // A new instance is created on each call, so later changes to the builder leave
            // earlier results untouched.
            PayParams payParams = new PayParams();
            payParams.mAppId = this.mAppId;
            payParams.mPath = this.mPath;
            payParams.isWxMiniPay = this.isWxMiniPay;
            payParams.mMiniprogramType = this.mMiniprogramType;
            payParams.mUserName = this.mUserName;
            return payParams;
        }

        public final PayParamsBuilder isWxMiniPay(boolean isWxMiniPay) {
            this.isWxMiniPay = isWxMiniPay;
            return this;
        }

        public final PayParamsBuilder miniprogramType(int mMiniprogramType) {
            this.mMiniprogramType = mMiniprogramType;
            return this;
        }

        public final PayParamsBuilder path(String mPath) {
            this.mPath = mPath;
            return this;
        }

        public final PayParamsBuilder userName(String mUserName) {
            this.mUserName = mUserName;
            return this;
        }
    }
}
