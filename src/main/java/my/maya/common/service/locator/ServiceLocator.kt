package my.maya.common.service.locator

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's services by their interface; the app's init registers them.
 */
object ServiceLocator {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(clazz: Class<T>, service: T) {
        services[clazz] = service
    }

    /** The registered service; an unregistered one is an error. */
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return services[clazz] as T ?: throw IllegalStateException("${clazz.name} is not registered")
    }
}
