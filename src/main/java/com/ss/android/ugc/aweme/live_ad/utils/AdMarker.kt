/*
 * Empty marker interface; it declares no members to implement.
 */
package com.ss.android.ugc.aweme.live_ad.utils

interface AdMarker
