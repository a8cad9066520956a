/*
 * Sets up the search page from its launch intent: it reads the entry parameters into a
 * SearchEnterModel, binds that model to the activity's SearchEnterViewModel, and adds the
 * container fragment on a fresh start. Background control is attached to the container view before
 * any fragment goes in.
 */
package com.ss.android.ugc.aweme.search.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.ui.NearbySearchContainerFragment
import com.ss.android.ugc.aweme.discover.ui.SearchContainerFragment
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundController
import com.ss.android.ugc.aweme.discover.viewmodel.SearchEnterViewModel
import com.ss.android.ugc.aweme.search.model.SearchEnterModel
import com.ss.android.ugc.aweme.search.model.isFromNearby

/**
 * The search page (route aweme://search). The route's parameters say how it was entered:
 * enter_from, display_hint, search_hint, search_hint_word_id, gid, author_id. Entered from the
 * nearby feed, the page's user tab lists nearby users.
 */
class SearchResultActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        BackgroundController.attach(findViewById(R.id.search_container))
        val model = SearchEnterModel().apply {
            enterSearchFrom = param("enter_from")
            displayHint = param("display_hint")
            searchHint = param("search_hint")
            searchHintWordId = param("search_hint_word_id")
            gid = param("gid")
            authorId = param("author_id")
        }
        // The ?. skips binding when getInstance gives null; the model is rebuilt and bound on
        // every create, recreation included.
        SearchEnterViewModel.getInstance(this)?.bindModel(this, model)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            val fragment = if (model.isFromNearby) NearbySearchContainerFragment() else SearchContainerFragment()
            supportFragmentManager.beginTransaction().add(R.id.search_container, fragment, "search").commitNow()
        }
    }

    private fun param(name: String): String? = intent.getStringExtra(name) ?: intent.data?.getQueryParameter(name)
}
