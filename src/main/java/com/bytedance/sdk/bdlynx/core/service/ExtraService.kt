/*
 * Marker service with no members, usable as a class key in ComponentRegistry.
 */
package com.bytedance.sdk.bdlynx.core.service

@Suppress("unused")
interface ExtraService : LynxService
