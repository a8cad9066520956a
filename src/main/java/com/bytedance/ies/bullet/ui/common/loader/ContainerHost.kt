package com.bytedance.ies.bullet.ui.common.loader

/**
 * The host (Activity or view) that a loader's container lives in.
 */
interface ContainerHost
