/*
 * Packages an activity, a container config and a callback as a no-argument function, so the dialog
 * is shown later by invoking it; each invocation builds and shows a new BulletUIContainerDialog.
 */
package com.ss.android.ugc.aweme.bullet.impl

import android.app.Activity
import com.ss.android.ugc.aweme.bullet.views.BulletContainerConfig
import com.ss.android.ugc.aweme.bullet.views.BulletUIContainerDialog

/**
 * Opens the bullet container dialog on the given activity.
 */
internal class ShowBulletDialogAction(
    private val activity: Activity,
    private val config: BulletContainerConfig,
    private val containerCB: ((BulletContainerConfig) -> Unit?)
) : Function0<Unit> {

    override operator fun invoke() {
        BulletUIContainerDialog(activity, config, containerCB).show()
    }
}
