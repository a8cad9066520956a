package com.bytedance.android.ec.host.api.common

/**
 * A host service that the e-commerce SDK looks up through IECHostService.
 */
interface CommonService
