/*
 * Base for host services: subclasses register provider lambdas into a private container, which
 * getService queries by class.
 */
package com.bytedance.android.ec.host.api.service

import com.bytedance.android.ec.common.log.ECLogger
import com.bytedance.android.ec.service.ServiceContainer

/**
 * 宿主提供的服务的接口
 */
abstract class IECHostService {
    /**
     * 服务容器
     */
    private val serviceContainer = ServiceContainer()

    /**
     * Runs inside base construction, so subclass property initializers have not yet run when
     * registerServices executes.
     */
    init {
        registerServices()
    }

    /**
     * 注册服务
     */
    abstract fun registerServices()

    fun <T : Any> registerService(clazz: Class<T>, block: () -> T) {
        serviceContainer.registerService(clazz, block)
    }

    fun <T : Any> getService(clazz: Class<T>): T {
        // A missing registration is logged and then thrown, so callers never receive null.
        return serviceContainer.getService(clazz) ?: run {
            ECLogger.log("${clazz.name} has no impl")
            throw RuntimeException("${clazz.name}has no impl")
        }
    }
}
