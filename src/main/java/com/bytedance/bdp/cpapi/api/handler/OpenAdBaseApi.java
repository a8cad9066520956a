package com.bytedance.bdp.cpapi.api.handler;

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.service.protocol.host.HostService;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi;

/**
 * Base of openAdLandPageLinks: the call's parameters are the landing page (type and schema, or the
 * ad's data); failures answer param error, schema error or failed, and a schema can be opened
 * through the host.
 */
public abstract class OpenAdBaseApi extends BaseCallbackApi {
    public OpenAdBaseApi(ApiContext apiContext, ApiInfoEntity apiInfoEntity) {
        super(apiContext, apiInfoEntity);
    }

    public static final class OpenAdParams {
        public final String type;
        public final String schema;

        public OpenAdParams(ApiInvokeInfo info) {
            type = info.getParam("type", String.class);
            schema = info.getParam("schema", String.class);
        }
    }

    public abstract void invoke(OpenAdParams params, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invoke(new OpenAdParams(apiInvokeInfo), apiInvokeInfo);
    }

    public final com.bytedance.bdp.appbase.base.SandboxAppContext getContext() {
        return getApiContext().getAppContext();
    }

    private void fail(String reason) {
        callback(ApiCallbackData.Builder.createFail(getApiName(), reason).build());
    }

    public final void callNotSupported() {
        fail("feature is not supported in app");
    }

    public final void callParamError() {
        fail("params data is required");
    }

    public final void callSchemaError() {
        fail("params schema is required");
    }

    public final void callFailed() {
        fail("open land page failed");
    }

    /** Opens the schema through the host; the call then answers ok or failed by the host's result. */
    public final void openSchema(String schema) {
        HostService host = getContext().getService(HostService.class);
        host.openSchema(new HostService.OpenSchemaEntity(android.net.Uri.parse(schema)), new HostService.OpenSchemaListener() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    callSuccess();
                } else {
                    callFailed();
                }
            }
        });
    }
}
