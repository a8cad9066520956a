// Stand-in for the live-stream SDK's GL thread manager (avframework, a device GL host): keeps
// whether the shared GL context is locked.
package com.ss.avframework.opengl;

public class GLThreadManager {
    private static int sLockCount;

    public static synchronized void lockSharedGLContext() {
        sLockCount++;
    }

    public static synchronized void unlockSharedGLContext() {
        if (sLockCount > 0) {
            sLockCount--;
        }
    }

    public static synchronized boolean isSharedGLContextLocked() {
        return sLockCount > 0;
    }
}
