package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R

/**
 * The live mini-app stamp picker (aweme://live_ad_anchor?type=N): the selection page of stamps of
 * type N, and its search page on top when asked.
 */
class AnchorBaseActivity : FragmentActivity(), LoadCallback {
    private val type: Int
        get() = intent?.data?.getQueryParameter("type")?.toIntOrNull() ?: intent?.getIntExtra("type", 0) ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.live_ad_anchor_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.live_ad_anchor_container, AnchorSelectionFragment.newInstance(type))
                .commitNow()
        }
    }

    override fun onResume() {
        super.onResume()
        AnchorPreDrawDispatcher.dispatchPreDraw(this)
    }

    /** Run before the pre-draw listeners of the page are told. */
    fun beforePreDraw() {
        window.decorView.requestLayout()
    }

    fun openSearch() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.live_ad_anchor_container, AnchorSearchFragment.newInstance(type))
            .addToBackStack(null)
            .commit()
    }

    override fun onRetry() {
        (supportFragmentManager.findFragmentById(R.id.live_ad_anchor_container) as? AnchorSelectionFragment)?.load()
    }
}
