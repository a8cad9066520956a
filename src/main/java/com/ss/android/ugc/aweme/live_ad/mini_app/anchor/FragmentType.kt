package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

/**
 * Which anchor page a list row is shown on: the selection page or the search page.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class FragmentType {
    companion object {
        const val SELECTION = "selection"
        const val SEARCH = "search"
    }
}
