package com.bytedance.android.ec.host.api.feature

/**
 * A host service that the e-commerce SDK looks up through IECHostService.
 */
interface FeatureService
