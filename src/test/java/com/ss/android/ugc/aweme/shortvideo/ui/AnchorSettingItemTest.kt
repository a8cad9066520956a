/*
 * Checks how the anchor setting row builds its subtitle from the shared anchor cache, and when its
 * clear-icon listener runs its action. Each refreshState call re-reads the cache. tearDown resets
 * the cache to null so the lists set here do not reach other tests.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorListManager
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The publish page's anchor row: its subtitle names the anchors, and its clear icon acts only when shown. */
@RunWith(RobolectricTestRunner::class)
class AnchorSettingItemTest {
    @After
    fun tearDown() {
        AnchorListManager.anchorCache = null
    }

    /**
     * Makes an anchor with the given name, visible unless hidden is true.
     */
    private fun anchor(name: String, hidden: Boolean = false) = AnchorStruct().also { it.name = name; it.hidden = hidden }

    /**
     * Reads the subtitle as the second child of the row's second child, so it depends on the row's
     * view order.
     */
    private fun subtitle(item: AnchorSettingItem) = ((item.getChildAt(1) as ViewGroup).getChildAt(1) as TextView).text.toString()

    @Test
    fun subtitleNamesTheAnchorsAndTheClearIconNeedsToBeShown() {
        AnchorListManager.anchorCache = mutableListOf(anchor("Game"), anchor("Shop"))
        val item = AnchorSettingItem(RuntimeEnvironment.getApplication())
        assertEquals("Game, Shop", subtitle(item))
        AnchorListManager.anchorCache = mutableListOf(anchor("Game"), anchor("Shop"), anchor("Poi"))
        item.refreshState()
        // With three anchors, the first two are named and the rest are summed up as "and more".
        assertEquals("Game, Shop and more", subtitle(item))
        AnchorListManager.anchorCache = mutableListOf(anchor("Game", hidden = true), anchor("Shop"))
        item.refreshState()
        // One hidden anchor in the cache empties the subtitle altogether, even though another
        // anchor is visible.
        assertEquals("", subtitle(item))

        var cleared = 0
        val clear = ClearIconClickListener(item) { cleared++ }
        item.mIconRight.visibility = View.GONE
        clear.onClick(item.mIconRight)
        item.mIconRight.visibility = View.VISIBLE
        clear.onClick(item.mIconRight)
        item.mEnabled = false
        clear.onClick(item.mIconRight)
        // Only one of the three clicks runs the action; the click on the gone icon and the click
        // on the disabled item are expected to do nothing.
        assertEquals(1, cleared)
    }
}
