/*
 * Base marker type for services that ComponentRegistry stores and looks up by class.
 */
package com.bytedance.sdk.bdlynx.core.service

@Suppress("unused")
interface LynxService
