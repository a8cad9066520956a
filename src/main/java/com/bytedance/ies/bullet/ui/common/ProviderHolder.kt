/*
 * Gives callers the ContainerProvider that an implementer holds.
 */
package com.bytedance.ies.bullet.ui.common

import com.bytedance.ies.bullet.core.ContainerProvider

interface ProviderHolder {
    fun getCoreProvider(): ContainerProvider
}
