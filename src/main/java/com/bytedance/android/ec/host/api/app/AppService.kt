package com.bytedance.android.ec.host.api.app

/**
 * A host service that the e-commerce SDK looks up through IECHostService.
 */
interface AppService
