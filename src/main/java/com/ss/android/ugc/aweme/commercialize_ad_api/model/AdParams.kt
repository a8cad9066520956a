/*
 * Parameters for building ad UI, identified by an integer ad type.
 */
package com.ss.android.ugc.aweme.commercialize_ad_api.model

interface AdParams {
    fun getAdType(): Int
}
