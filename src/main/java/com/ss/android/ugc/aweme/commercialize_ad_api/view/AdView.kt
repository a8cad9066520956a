package com.ss.android.ugc.aweme.commercialize_ad_api.view

/**
 * A plain ad view made by an AdViewFactory (a search ad label, a feed ad mask ...).
 */
interface AdView
