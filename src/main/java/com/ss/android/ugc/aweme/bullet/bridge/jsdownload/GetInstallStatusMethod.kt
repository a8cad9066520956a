package com.ss.android.ugc.aweme.bullet.bridge.jsdownload

import com.bytedance.ies.bullet.core.context.ContextContainer
import org.json.JSONObject

/**
 * Whether an app is installed ({pkg_name}): installed 1 or 0.
 */
class GetInstallStatusMethod(contextProviderFactory: ContextContainer) : com.ss.android.ugc.aweme.bullet.bridge.common.IsAppInstalledMethod(contextProviderFactory) {
    override val name = "get_install_status"
}
