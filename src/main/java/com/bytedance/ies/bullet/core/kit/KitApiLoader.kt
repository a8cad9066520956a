package com.bytedance.ies.bullet.core.kit

import com.ss.android.ugc.aweme.framework.services.ServiceManager

/**
 * Loads a kit API by its interface name from the app's services; null when the class or its
 * service is missing.
 */
object KitApiLoader {
    @Suppress("UNCHECKED_CAST")
    fun load(className: String): KitApi<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>? {
        val clazz = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return null
        }
        return ServiceManager.get().getService(clazz) as? KitApi<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>
    }
}
