/*
 * Creates a Reporter for a given context, or null when there is none.
 */
package com.bytedance.ies.bullet.core.reporter

import com.bytedance.ies.bullet.core.context.ContextContainer

interface ReporterProvider {
    fun provideReporter(providerFactory: ContextContainer): Reporter?
}
