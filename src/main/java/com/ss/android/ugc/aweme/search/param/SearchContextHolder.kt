package com.ss.android.ugc.aweme.search.param

/** The search session in progress; its name is the session id sent with tab requests. */
class SearchContextHolder {
    var current: SearchSession? = null

    class SearchSession(val name: String)

    companion object {
        private val holder = SearchContextHolder()

        @JvmStatic
        fun instance(): SearchContextHolder? = holder
    }
}
