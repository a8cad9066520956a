/*
 * Gives BulletContainer.ContainerCallback a top-level name in this package.
 */
package com.bytedance.ies.bullet.core

typealias ContainerCallback = BulletContainer.ContainerCallback
