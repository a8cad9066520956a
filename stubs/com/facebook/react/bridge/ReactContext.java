package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the React Native engine's context: it holds the running catalyst instance.
 */
public class ReactContext extends ContextWrapper {
    private final CatalystInstance catalystInstance;

    public ReactContext(Context base, CatalystInstance catalystInstance) {
        super(base);
        this.catalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    /**
     * The JS module of the interface: the engine can't run JS here, so each call to it is kept in
     * order (module, method, arguments) in jsCalls.
     */
    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> moduleInterface) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                (proxy, method, args) -> {
                    jsCalls.add(new Object[]{moduleInterface.getSimpleName(), method.getName(), args});
                    return null;
                });
    }

    public final java.util.List<Object[]> jsCalls = new java.util.concurrent.CopyOnWriteArrayList<>();
}
