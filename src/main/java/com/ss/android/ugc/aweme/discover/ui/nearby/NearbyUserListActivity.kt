package com.ss.android.ugc.aweme.discover.ui.nearby

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.ui.SearchUserFragment
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * The users near the viewer that match a search (opened from the nearby search's user tab): the
 * user tab's list of the search.
 */
class NearbyUserListActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nearby_user_list)
        val params = intent.getSerializableExtra("search_param") as SearchParams?
        findViewById<TextView>(R.id.nearby_user_title).text =
            getString(R.string.nearby_user_title, params?.keyword ?: "")
        if (savedInstanceState == null && params != null) {
            val users = SearchUserFragment()
            supportFragmentManager.beginTransaction().add(R.id.nearby_user_list, users).commitNow()
            users.onSearchParamSet(params)
        }
    }
}
