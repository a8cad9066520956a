package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixFeedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The aladdin cards above a user in the general results, as the mixed-results list shows them. */
@RunWith(RobolectricTestRunner::class)
class AladingCardsTest {

    /** Shows the cards in the general results' list and returns the first row. */
    private fun firstRow(json: String): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = SearchMixFeedAdapter()
        list.adapter = adapter
        activity.setContentView(list)
        val items = Gson().fromJson("""{"data":[$json]}""", SearchMixFeedResponse::class.java).items
        adapter.setItems(items, "piano", "sid", "")
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.getChildAt(0)
    }

    @Test
    fun aMusiciansCardListsTheSongsAndATapLogsTheSongsClick() {
        val row = firstRow("""{"type":4,"user_list":[{"user_info":{"uid":"9","nickname":"Pianist"},"card_type":2,
            "music_cards":[{"id":"m1","title":"Nocturne","duration":30,"user_count":12},{"id":"m2","title":"Etude"}]}]}""")
        assertEquals("Pianist", row.findViewById<TextView>(R.id.alading_user_name).text.toString())
        val songs = row.findViewById<RecyclerView>(R.id.alading_list)
        assertEquals(2, songs.adapter!!.itemCount)
        songs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        songs.layout(0, 0, 1080, 400)
        val song = songs.getChildAt(0)
        assertEquals("Nocturne", song.findViewById<TextView>(R.id.music_card_name).text.toString())
        assertTrue(song.findViewById<TextView>(R.id.music_card_info).text.toString().contains("12"))
        ShadowLog.clear()
        song.performClick()
        val logged = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertTrue(logged.toString(), logged.any { it.startsWith("search_result_click") && it.contains("token_type=musician") && it.contains("search_result_id=9") })
    }

    @Test
    fun aHotSpotUserGetsTheHotSpotCardAndAPlainUserNone() {
        val row = firstRow("""{"type":4,"user_list":[{"user_info":{"uid":"5","nickname":"Star"},"card_type":1,
            "hotspot_info":{"hotspot":{"word":"concert","search_result_id":"h1"},"hotspot_items":[{"aweme_id":"1","desc":"live concert"}]}}]}""")
        val hotSpot = row.findViewById<View>(R.id.hot_spot_stub)
        assertEquals(null, hotSpot)
        val videos = row.findViewById<RecyclerView>(R.id.alading_list)
        assertEquals(1, videos.adapter!!.itemCount)
        ShadowLog.clear()
        row.findViewById<View>(R.id.alading_click).performClick()
        val logged = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertTrue(logged.toString(), logged.any { it.startsWith("search_result_click") && it.contains("aladdin_button_type=click_trending_topic") })

        val plain = firstRow("""{"type":4,"user_list":[{"user_info":{"uid":"6","nickname":"Nobody"}}]}""")
        assertEquals(null, plain.findViewById<View>(R.id.alading_click))
    }
}
