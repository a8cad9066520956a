/*
 * Declares a container provider with a self-typed API builder.
 */
package com.bytedance.ies.bullet.provider

import com.bytedance.ies.bullet.core.BulletContainer

interface ApiHost : BulletContainer.ContainerProvider {
    /**
     * The self type S lets createApi return the concrete builder for chained calls.
     */
    interface ApiBuilder<S : ApiBuilder<S, T>, T : ApiHost> {
        fun createApi(apiClass: Class<*>, forceNew: Boolean = false): S
    }
}
