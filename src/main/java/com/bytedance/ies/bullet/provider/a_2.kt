package com.bytedance.ies.bullet.provider

import android.app.Application
import com.bytedance.ies.bullet.core.BulletExperiments
import com.bytedance.ies.bullet.core.kit.KitDynamic
import com.bytedance.ies.bullet.core.monitor.MonitorSettings
import com.bytedance.ies.bullet.core.monitor.Reporter
import com.bytedance.ies.bullet.core.resource.ResourceLoader

/** The Bullet kit's builder under the SDK's short names (BulletKit.KitBuilder). */
object a_2 {
    class a_3 {
        private val builder = BulletKit.KitBuilder()

        /** The kits' native library loader, as a host sets it. */
        val a = a_4()

        fun a(kitClass: Class<*>) = apply { builder.withKit(kitClass, false) }

        fun a(experiments: BulletExperiments) = apply { builder.withExperiments(experiments) }

        fun a(application: Application) = apply { builder.withApplication(application) }

        fun a(name: String, packageBundle: Any) = apply { builder.withPackageBundle(name, packageBundle) }

        fun a(resourceLoader: ResourceLoader) = apply { builder.withResourceLoader(resourceLoader) }

        fun a(settings: MonitorSettings) = apply { builder.withSettings(settings) }

        fun a(reporter: Reporter) = apply { builder.withReporter(reporter) }

        fun a(kitDynamic: KitDynamic) = apply { builder.withKitDynamic(kitDynamic) }

        fun a(primaryEnabled: Boolean) = apply { builder.setPrimaryEnabled(primaryEnabled) }

        fun b(secondaryEnabled: Boolean) = apply { builder.setSecondaryEnabled(secondaryEnabled) }

        /** A global settings bundle for the kits added so far. */
        fun a(globalSettingsBundle: Any) = apply { builder.withGlobalSettings(globalSettingsBundle) }

        /** The default package bundle: the bridges of every page that names no package. */
        fun b(packageBundle: Any) = apply { builder.withDefaultPackageBundle(packageBundle) }

        fun a(): d = builder.build()
    }

    class a_4 {
        var a_5: com.bytedance.ies.bullet.core.f.d? = null
    }
}
