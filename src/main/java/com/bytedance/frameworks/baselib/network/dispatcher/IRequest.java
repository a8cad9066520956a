package com.bytedance.frameworks.baselib.network.dispatcher;

/**
 * A request run by the network dispatcher.
 */
public interface IRequest {
    enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }
}
