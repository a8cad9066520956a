/*
 * Bound to a SandboxAppContext through ContextService, it leaves the API runtime to subclasses,
 * together with taking a custom handler generator and custom pre-handlers that the runtime is
 * given to use.
 */
package com.bytedance.bdp.appbase.service.protocol.api;

import com.bytedance.bdp.appbase.base.ContextService;
import com.bytedance.bdp.appbase.base.SandboxAppContext;
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiPreHandler;
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime;

/** The per-app JS API service: its runtime handles the app's API calls. */
public abstract class ApiService extends ContextService<SandboxAppContext> {
    public ApiService(SandboxAppContext context) {
        super(context);
    }

    public abstract void setCustomizeApiHandlerGenerator(IApiHandlerGenerator apiHandlerGenerator);

    public abstract void setCustomizeApiPreHandlers(AbsApiPreHandler[] customizeApiPreHandlers);

    public abstract IApiRuntime getApiRuntime();
}
