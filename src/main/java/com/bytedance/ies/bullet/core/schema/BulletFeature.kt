/*
 * Empty marker interface that declares no members.
 */
package com.bytedance.ies.bullet.core.schema

interface BulletFeature
