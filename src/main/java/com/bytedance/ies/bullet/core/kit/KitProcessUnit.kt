/*
 * Bundles a Uri with the ContextContainer that goes with it.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer

data class KitProcessUnit(val uri: Uri, val providerFactory: ContextContainer)
