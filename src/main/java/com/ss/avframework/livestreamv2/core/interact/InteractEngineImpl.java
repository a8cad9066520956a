package com.ss.avframework.livestreamv2.core.interact;

/**
 * The live co-host (interact) engine over the RTC engine: while the RTC engine destroys its EGL
 * context, the shared GL context stays locked, through the checker proxy set on it.
 */
public class InteractEngineImpl {
    private final RtcEngine mRtcEngine;

    public InteractEngineImpl(RtcEngine rtcEngine) {
        mRtcEngine = rtcEngine;
        mRtcEngine.setEglContextChecker(
                RtcEglContextCheckerInvocationHandler.newChecker(RtcEngine.EglContextChecker.class));
    }

    public void release() {
        mRtcEngine.destroy();
    }
}
