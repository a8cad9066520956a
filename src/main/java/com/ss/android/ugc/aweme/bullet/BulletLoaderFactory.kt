package com.ss.android.ugc.aweme.bullet

import android.app.Application
import com.bytedance.ies.bullet.core.resource.ResourceLoader
import com.ss.android.ugc.aweme.web.GeckoClientHolder
import com.ss.android.ugc.aweme.web.WebOfflineConfig
import java.io.File
import java.io.FileNotFoundException

/**
 * The Bullet kits' resource loader: the app's offline (Gecko) packages, as the offline config names them.
 * A page's bundle is the file of its channel's folder in the packages of the config's access key.
 */
class BulletLoaderFactory(val application: Application, val offlineConfig: WebOfflineConfig) : ResourceLoader {
    override fun load(channel: String, bundle: String): ByteArray {
        val client = GeckoClientHolder.getInstance(true).getClient(offlineConfig.geckoConfig)
            ?: throw FileNotFoundException("no offline packages of ${offlineConfig.geckoConfig} yet")
        val file = File(client.getChannelDir(channel), bundle)
        if (channel.isEmpty() || !file.isFile) throw FileNotFoundException("$channel/$bundle is not on the device")
        return file.readBytes()
    }
}
