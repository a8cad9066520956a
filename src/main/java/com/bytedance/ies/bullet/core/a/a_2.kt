package com.bytedance.ies.bullet.core.a

/** The kits' experiment settings, in the SDK's short form. */
typealias a_2 = com.bytedance.ies.bullet.core.BulletExperiments
