/*
 * Defines the error type used to signal Bullet failures.
 */
package com.bytedance.ies.bullet.core.info

/**
 * It extends Error, not Exception, so a catch of Exception does not catch it.
 */
class BulletError(message: String) : Error(message)
