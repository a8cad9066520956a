package com.bytedance.hook.callback.api;

/**
 * Hook lifecycle contract; apply receives the name of the target thread.
 */
public interface HookCallback {
    /**
     * @return 是否是关闭的
     */
    boolean isClosed();

    /**
     * @return 是否是已经重置过了的
     */
    boolean isReady();

    /**
     * 应用所有的hook处理
     */
    void apply(String threadName);

    /**
     * 重置
     */
    void reset();
}
