/*
 * Exposes the experiment group for the bullet_experiments key; it starts null and has no public
 * setter.
 */
package com.ss.android.ugc.aweme.bullet.impl

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "bullet_experiments")
object BulletExperiments {

    @Group
    var VALUE: BulletExperimentGroup? = null
        private set

}
