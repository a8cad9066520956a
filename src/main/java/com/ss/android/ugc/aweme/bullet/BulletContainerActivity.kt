package com.ss.android.ugc.aweme.bullet

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl

/**
 * The web container screen (aweme://webview/?url=<page>[&packages=ad_commerce,douplus]): loads the
 * page, with the named bridge packages, through the app's Bullet core into a BulletContainerImpl
 * and shows its view components, under the download bar that an app ad's page shows (DownloadBusiness).
 */
class BulletContainerActivity : Activity() {
    private var container: BulletContainerImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        setContentView(root)
        layoutInflater.inflate(R.layout.bullet_download_bar, findViewById(android.R.id.content), true)
        val url = intent?.data?.getQueryParameter("url") ?: return
        val packages = intent.data?.getQueryParameter("packages")?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        val uri = SchemaBuilder().withUri(Uri.parse(url)).withPackages(packages).toUriBuilder().build()
        container = BulletContainerImpl(this).also {
            it.onContainerReady(BulletCoreProvider.get().kit)
            it.load(uri, ContextContainer(), {}, { component -> root.addView(component.view, component.layoutParams) },
                { _, _, _ -> }, { e -> Log.e("BulletContainer", "load failed: $uri", e) })
        }
    }

    override fun onDestroy() {
        container?.release()
        super.onDestroy()
    }
}
