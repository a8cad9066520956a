/*
 * Subclasses supply parse, which builds their AdParams type from the call, and invoke, which does
 * the work. handleApi runs parse, answers with a params-required failure when cid is absent, and
 * otherwise hands the params to invoke. The helpers give subclasses the app context, the API
 * runtime and the two fixed failure answers, each sent through callback.
 */
package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.base.SandboxAppContext;
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi;

/**
 * Base of the ad-site APIs: an async API whose parameters are an app-download ad, read from the
 * call; "cid" is required. Answers: ok, not supported, permission denied.
 */
public abstract class AdParamsApiBase<P extends AdParamsApiBase.AdParams> extends BaseCallbackApi {
    public AdParamsApiBase(ApiContext apiContext, ApiInfoEntity apiInfoEntity) {
        super(apiContext, apiInfoEntity);
    }

    /** The ad of the call. */
    public static class AdParams {
        public final Number cid;
        public final String appName;
        public final String packageName;
        public final String sourceAvatar;
        public final String downloadUrl;
        public final String openUrl;
        public final String quickAppUrl;
        public final String microAppUrl;
        public final String webUrl;
        public final String webTitle;
        public final Integer autoOpen;
        public final Integer downloadMode;
        public final Object logExtra;

        /**
         * Each field is read once, when the object is built, from the call's parameters with the
         * type it is expected to have.
         */
        public AdParams(ApiInvokeInfo info) {
            cid = info.getParam("cid", Number.class);
            appName = info.getParam("appName", String.class);
            packageName = info.getParam("packageName", String.class);
            sourceAvatar = info.getParam("sourceAvatar", String.class);
            downloadUrl = info.getParam("downloadUrl", String.class);
            openUrl = info.getParam("openUrl", String.class);
            quickAppUrl = info.getParam("quickAppUrl", String.class);
            microAppUrl = info.getParam("microAppUrl", String.class);
            webUrl = info.getParam("webUrl", String.class);
            webTitle = info.getParam("webTitle", String.class);
            autoOpen = info.getParam("autoOpen", Integer.class);
            downloadMode = info.getParam("downloadMode", Integer.class);
            logExtra = info.getParam("logExtra", Object.class);
        }
    }

    protected abstract P parse(ApiInvokeInfo apiInvokeInfo);

    public abstract void invoke(P params, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // parse must return non-null; a null result throws NullPointerException at the cid check.
        P params = parse(apiInvokeInfo);
        // Only cid is checked here; every other field may be null and is left for invoke to
        // handle.
        if (params.cid == null) {
            // The failure answer is sent and invoke is skipped, so invoke can assume cid is set.
            callback(buildParamsIsRequired(getApiName(), "cid"));
            return;
        }
        invoke(params, apiInvokeInfo);
    }

    public final SandboxAppContext getContext() {
        return getApiContext().getAppContext();
    }

    /** The app's API runtime, which native-to-JS events are made with. */
    public final IApiRuntime getCurrentApiRuntime() {
        // The ApiContext itself is returned as the runtime, so it has to be an IApiRuntime, as
        // this return type requires.
        return getApiContext();
    }

    public final void callNotSupported() {
        // Sends errMsg "<api>:fail feature is not supported in app" with no errNo, because the
        // two-argument createFail is used.
        callback(ApiCallbackData.Builder.createFail(getApiName(), "feature is not supported in app").build());
    }

    public final void callPermissionDenied() {
        // Same shape as above: "<api>:fail auth deny" with no errNo.
        callback(ApiCallbackData.Builder.createFail(getApiName(), "auth deny").build());
    }
}
