package com.bytedance.android.ec.host.api.info

/**
 * A host service that the e-commerce SDK looks up through IECHostService.
 */
interface InfoService
