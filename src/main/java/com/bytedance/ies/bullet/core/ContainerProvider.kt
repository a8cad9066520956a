/*
 * Gives BulletContainer.ContainerProvider a top-level name in this package.
 */
package com.bytedance.ies.bullet.core

typealias ContainerProvider = BulletContainer.ContainerProvider
