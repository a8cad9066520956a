package com.bytedance.ies.bullet.core.resource

/**
 * Loads page resources for the kits; the host hands one to the container builder.
 */
interface ResourceLoader
