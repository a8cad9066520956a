/*
 * Empty marker interface carried in the ad service's dependency map.
 */
package com.ss.android.ugc.aweme.commercialize_ad_api.model

interface AdDepend
