package com.bytedance.android.ec.host.api.misc

/**
 * A host service that the e-commerce SDK looks up through IECHostService.
 */
interface MiscService
