/*
 * Opens the properties page from the test settings screen and checks its filter and detail dialog
 * against the aweme-app preferences file. Two known values are written before the activity starts.
 * After a button click, the page is found as the single ItemPage fragment, and its search box hint
 * reports how many entries it lists. Typing narrows that count, and tapping a row shows the same
 * key = value text in an AlertDialog.
 */
package com.ss.android.ugc.aweme.property

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ss.android.ugc.aweme.setting.ui.TestSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ItemPageTest {
    @Test
    fun propertiesPageFiltersItsRowsAndShowsOneInADialog() {
        // commit() writes synchronously, so both entries exist before the activity reads the file.
        // The later filter on zhima is expected to match only refresh_zhima.
        RuntimeEnvironment.getApplication().getSharedPreferences("aweme-app", Context.MODE_PRIVATE).edit()
            .putString("search_tab_list", "[\"video\"]").putInt("refresh_zhima", 1).commit()
        val activity = Robolectric.buildActivity(TestSettingActivity::class.java).setup().get()
        val settings = activity.supportFragmentManager.fragments[0].requireView() as ViewGroup
        // The first child of the settings fragment's view holds the buttons. The properties button
        // is picked from it by its text.
        val list = settings.getChildAt(0) as ViewGroup
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it is Button && it.text == "properties" }.performClick()
        // Idling the main looper lets work posted by the click run, so the ItemPage fragment
        // exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<ItemPage>().single()
        // every kept value is listed (the start's fetched settings among them, once they came)
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("aweme-app", Context.MODE_PRIVATE).all.size
        // The hint reads as the row count followed by " items". It must match the number of
        // entries the preferences file holds at this point.
        assertEquals("$kept items", page.searchEditView.hint.toString())
        page.searchEditView.setText("zhima")
        assertEquals("1 items", page.searchEditView.hint.toString())

        // The rows sit in a LinearLayout inside a ScrollView, which is the second child of the
        // page root. After the filter, the refresh_zhima row is the one at index 0.
        val rows = ((page.requireView() as LinearLayout).getChildAt(1) as ScrollView).getChildAt(0) as LinearLayout
        rows.getChildAt(0).performClick()
        assertEquals("refresh_zhima = 1", (rows.getChildAt(0) as TextView).text)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("refresh_zhima = 1", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
