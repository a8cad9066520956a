package com.ss.android.ugc.aweme.bullet.impl

/** The Bullet experiment's group, as the A/B setting "bullet_experiments" gives it. */
class BulletExperimentGroup
