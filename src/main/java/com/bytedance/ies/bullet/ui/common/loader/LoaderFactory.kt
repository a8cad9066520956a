/*
 * Supplies a function that builds a LoaderCallback from a context container, or returns null.
 */
package com.bytedance.ies.bullet.ui.common.loader

import com.bytedance.ies.bullet.core.context.ContextContainer

interface LoaderFactory {
    fun provideLoaderFactory(): ((ContextContainer) -> LoaderCallback?)
}
