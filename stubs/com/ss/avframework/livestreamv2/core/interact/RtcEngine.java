// Stand-in for the RTC engine that the live co-host (interact) engine drives: a device-side host.
// Destroying it destroys its EGL context, between the checker's start and end calls.
package com.ss.avframework.livestreamv2.core.interact;

public class RtcEngine {
    public interface EglContextChecker {
        void EglContextDestoryStart();

        void EglContextDestoryEnd();
    }

    private EglContextChecker mChecker;
    private boolean mDestroyed;

    public void setEglContextChecker(EglContextChecker checker) {
        mChecker = checker;
    }

    public void destroy() {
        if (mDestroyed) {
            return;
        }
        EglContextChecker checker = mChecker;
        if (checker != null) {
            checker.EglContextDestoryStart();
        }
        mDestroyed = true;
        if (checker != null) {
            checker.EglContextDestoryEnd();
        }
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
