package com.bytedance.ies.bullet.core

/**
 * Experiment switches handed to the container by the host.
 */
open class BulletExperiments
