/*
 * Runs the cross-platform setup, which here is only the React Native initializer. It runs at most
 * once per process, through a lazily created singleton guarded by an atomic flag.
 */
package com.ss.android.ugc.aweme.crossplatform.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.crossplatform.platform.rn.RnInitializer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 为跨平台相关能力进行初始化的类.
 *
 */
public final class CrossPlatformInitializer {
    public static ChangeQuickRedirect quickRedirect;

    private CrossPlatformInitializer() {
    }

    /**
     * 单例模式
     *
     * @return 获取单例对象
     */
    public static CrossPlatformInitializer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM's class
     * initialization creates the single instance without any locking in this code.
     */
    static final class InstanceHolder {
        public static CrossPlatformInitializer INSTANCE = new CrossPlatformInitializer();
    }

    private AtomicBoolean initialized = new AtomicBoolean(false);

    public final void init() {
        // If a patch is registered in quickRedirect and supports this method, the patch handles
        // the call and the method returns here.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80322).isSupported) {
            return;
        }
        // compareAndSet lets only the first caller through, even across threads; later or
        // concurrent calls return without initializing again.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        //  初始化rn
        RnInitializer.init();
    }
}
