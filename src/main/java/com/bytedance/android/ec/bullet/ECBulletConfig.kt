/*
 * Holds one process-wide, lazily created configuration whose optional bridge provider adds bridge
 * methods to ECBulletProvider's list.
 */
package com.bytedance.android.ec.bullet

/**
 * bullet容器配置项的封装
 */
class ECBulletConfig {

    /**
     * JSB的提供类
     */
    @JvmField
    var bridgeProvider: ECBridgeProvider? = null

    /**
     * @suppress
     */
    companion object Accessor {
        val instance: ECBulletConfig by lazy {
            ECBulletConfig()
        }
    }

}
