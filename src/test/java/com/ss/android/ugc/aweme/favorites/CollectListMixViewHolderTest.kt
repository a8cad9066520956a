/*
 * Binds a collected mix into CollectListMixViewHolder on the shared list-item layout and reads its
 * title. It then clicks the row and inspects the started intent and the logged events. Before
 * binding, the test registers a component with a VIEW intent filter for the mix route in
 * Robolectric's package manager, so the click's view intent has an activity to resolve to.
 */
package com.ss.android.ugc.aweme.favorites

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListMixViewHolder
import com.ss.android.ugc.aweme.feed.model.MixStruct
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A collected mix shows its name and, clicked, opens the mix page with its author and logs the click. */
@RunWith(RobolectricTestRunner::class)
class CollectListMixViewHolderTest {
    @Test
    fun clickOpensTheMixDetailWithItsAuthor() {
        val app = RuntimeEnvironment.getApplication()
        // The component is registered with the package manager below, and only its intent filter
        // is used to resolve the click.
        val page = ComponentName(app.packageName, "MixDetail")
        shadowOf(app.packageManager).addActivityIfNotPresent(page)
        // The filter matches VIEW intents in the default category that use the app's custom scheme
        // with host mix. Passing null as the port matches any port.
        shadowOf(app.packageManager).addIntentFilterForActivity(page, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("aweme"); addDataAuthority("mix", null)
        })
        val view = LayoutInflater.from(app).inflate(R.layout.collect_list_video_item, null)
        // The event asserted at the end, click_personal_collection, carries the same string that
        // is passed here.
        val holder = CollectListMixViewHolder(view, "personal_collection", 0)
        holder.bind(MixStruct().apply {
            mixId = "m1"; mixName = "Trip"
            // The author's secUid becomes the sec_uid extra. uid is set as well, but only the sec
            // uid is checked.
            author = User().apply { uid = "u1"; secUid = "s1" }
        })
        assertEquals("Trip", view.findViewById<TextView>(R.id.settings_item_title).text.toString())

        view.performClick()
        // nextStartedActivity consumes the recorded intent, so a second read would return the next
        // started intent or null.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("m1", started.getStringExtra("mix_id"))
        assertEquals("s1", started.getStringExtra("sec_uid"))
        assertEquals("favourite", started.getStringExtra("enter_method"))
        assertTrue(SearchTestSupport.loggedEvents().contains("click_personal_collection"))
    }
}
