package com.ss.android.ugc.aweme.discover.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/** The log fields of the last bound user card of a screen, for the events its page sends. */
class BulletUserMobHelper(val activity: FragmentActivity) : ViewModel() {
    var logPb: LogPbBean? = null
    var rank: Int = -1
    var enterMethod: String? = null

    class BulletUserMobHelperFactory(private val activity: FragmentActivity) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BulletUserMobHelper(activity) as T
    }
}
