/*
 * Creates a dynamic proxy for a checker interface whose two no-argument calls bracket an RTC EGL
 * context teardown. EglContextDestoryStart locks the shared GL context through GLThreadManager and
 * EglContextDestoryEnd unlocks it, so callers must pair them in that order. Object methods are
 * answered from the handler itself, and every other call returns the proxy.
 */
package com.ss.avframework.livestreamv2.core.interact;

import com.ss.avframework.opengl.GLThreadManager;
import com.ss.avframework.utils.AVLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * 动态代理：RTC 销毁 EGL 上下文期间锁住共享 GL 上下文
 */
class RtcEglContextCheckerInvocationHandler implements InvocationHandler {


    private RtcEglContextCheckerInvocationHandler() {
    }

    /** A checker of the given interface whose calls this handler takes. */
    static <T> T newChecker(Class<T> checkerInterface) {
        return checkerInterface.cast(Proxy.newProxyInstance(checkerInterface.getClassLoader(),
                new Class<?>[]{checkerInterface}, new RtcEglContextCheckerInvocationHandler()));
    }

    /**
     * True when arg is an instance of the proxy class, or is another proxy with the same
     * interfaces in the same order, since Arrays.equals compares position by position.
     */
    private boolean isProxyOfSameInterfaces(Object arg, Class<?> proxyClass) {
        if (proxyClass.isInstance(arg)) {
            return true;
        } else {
            return Proxy.isProxyClass(arg.getClass()) &&
                    Arrays.equals(
                            arg.getClass().getInterfaces(), proxyClass.getInterfaces());
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The proxy passes null for methods without parameters, so an empty array keeps the length
        // checks below uniform.
        args = (args == null) ? new Object[0] : args;
        if (args.length == 0 && method.getName().equals("EglContextDestoryStart")) {
            AVLog.d("InteractEngineImpl", "invoke method: " + method.getName());
            GLThreadManager.lockSharedGLContext();
            return proxy;
        } else if (args.length == 0 && method.getName().equals("EglContextDestoryEnd")) {
            AVLog.d("InteractEngineImpl", "invoke method: " + method.getName());
            GLThreadManager.unlockSharedGLContext();
            return proxy;
        } else if (args.length == 0 && method.getName().equals("hashCode")) {
            return hashCode();
        }
        else if (args.length == 1 && method.getName().equals("equals") &&
                method.getParameterTypes()[0] == Object.class) {
            Object rhs = args[0];
            if (rhs == null) {
                return Boolean.valueOf(false);
            }
            // Equal only when rhs is this very proxy, or a proxy of the same interfaces whose
            // handler equals this one; the handler does not override equals, so that comparison is
            // identity.
            return Boolean.valueOf(proxy == rhs || isProxyOfSameInterfaces(rhs, proxy.getClass()) &&
                    equals(Proxy.getInvocationHandler(rhs)));
        }
        else if (args.length == 0 && method.getName().equals("toString")) {
            return toString();
        }
        return proxy;
    }
}
