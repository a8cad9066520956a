/*
 * Loads a container page from the app's kit into a BulletContainerActivity, takes the session the
 * load reports, and calls the search bridges through that session's loader with a recording
 * callback. Answers and errors collect in per-instance lists, so each test reads its own answers
 * by index in call order. The orderApp tests walk through the dialogs the bridge opens, using the
 * latest-dialog shadow and main looper idling to reach the phone-number dialog. The background and
 * history tests first register or record state, then read the JSON the bridge answers with.
 */
package com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.discover.helper.SearchBackgroundHelper
import com.ss.android.ugc.aweme.discover.model.SearchHistory
import com.ss.android.ugc.aweme.discover.model.SearchHistoryManager
import com.ss.android.ugc.aweme.discover.widget.PhoneNumInputDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The search bridges as the app's init registers them with every Bullet page. */
@RunWith(RobolectricTestRunner::class)
class SearchBridgesTest {
    /**
     * Created per test instance, so every test starts with a fresh activity to host the container.
     */
    private val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
    private val answers = mutableListOf<JSONObject>()
    private val errors = mutableListOf<Pair<Int, String>>()
    /**
     * Collects every bridge answer and error; tests index into these lists in the order of their
     * calls.
     */
    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) { answers.add(data) }
        override fun onError(code: Int, message: String) { errors.add(code to message) }
    }

    /**
     * inject is the context container handed to the page, which is how a test registers a helper
     * for a bridge to find.
     */
    private fun page(inject: ContextContainer = ContextContainer()): BaseSession {
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/search")).toUriBuilder().build()
        // The fourth callback stores the loaded session and the last one rethrows a load failure.
        // session is read as soon as load returns, so the !! below relies on that callback having
        // run during load.
        container.load(uri, inject, {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    private fun orderApp(params: JSONObject): AlertDialog {
        // The bridge opens its dialog before returning, so the latest dialog is the orderApp
        // confirmation.
        page().currentLoader!!.invokeBridge("orderApp", params, callback) { throw it }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun phoneDialog(): PhoneNumInputDialog {
        // Confirming the title dialog leads to the phone-number dialog. It only appears after the
        // main looper runs its pending tasks and then the tasks due within the next 200 ms.
        orderApp(JSONObject().put("title", "t")).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        return ShadowDialog.getLatestDialog() as PhoneNumInputDialog
    }

    /**
     * Types the number and confirms, as a user would.
     */
    private fun PhoneNumInputDialog.enter(phone: String) {
        findViewById<TextView>(R.id.et_phone_num)!!.text = phone
        findViewById<View>(R.id.btn_confirm)!!.performClick()
    }

    @Test
    fun orderAppSubscribesWithAValidPhoneNumber() {
        val dialog = phoneDialog()
        // Nothing is answered while the phone dialog is open.
        assertTrue(answers.isEmpty())
        dialog.enter("13800138000")
        // A valid eleven-character number answers once, with code 0, type subscribe and the number
        // echoed back.
        val data = answers.single().getJSONObject("data")
        assertEquals(0, data.getInt("code"))
        assertEquals("subscribe", data.getString("type"))
        assertEquals("13800138000", data.getString("phoneNumber"))
    }

    @Test
    fun phoneNumberMustBeElevenCharactersStartingWithOne() {
        val dialog = phoneDialog()
        val confirm = dialog.findViewById<View>(R.id.btn_confirm)!!
        dialog.findViewById<TextView>(R.id.et_phone_num)!!.text = "1380013800"
        // Ten characters keep confirm disabled.
        assertFalse(confirm.isEnabled)
        // Eleven characters that do not start with 1 are refused: there is no answer, and the
        // error tip shows.
        dialog.enter("23800138000")
        assertTrue(answers.isEmpty())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_error_tips)!!.visibility)
        assertFalse(dialog.isValidNum("138001380001"))
        assertFalse(dialog.isValidNum(null))
    }

    @Test
    fun cancelAndBoundPhoneAnswerAtOnce() {
        // Cancelling the phone dialog answers cancel at once, with no phoneNumber.
        phoneDialog().findViewById<View>(R.id.btn_cancel)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("cancel", answers.single().getJSONObject("data").getString("type"))
        assertFalse(answers.single().getJSONObject("data").has("phoneNumber"))

        // With bindPhone true, confirming answers subscribe straight away and no phone dialog
        // follows, so the latest dialog is still an AlertDialog.
        orderApp(JSONObject().put("bindPhone", true)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("subscribe", answers[1].getJSONObject("data").getString("type"))
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)

        // The negative button of the first dialog answers cancel.
        orderApp(JSONObject()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("cancel", answers[2].getJSONObject("data").getString("type"))
    }

    @Test
    fun updateGeneralSearchBackgroundReachesTheHelperThatThePageRegistered() {
        val calls = mutableListOf<Pair<Class<*>, JSONObject>>()
        // The helper refuses params without bgColor through require, which throws
        // IllegalArgumentException with the message "no colour".
        val helper = SearchBackgroundHelper { bridge, params ->
            require(params.has("bgColor")) { "no colour" }
            calls.add(bridge to params)
        }
        val inject = ContextContainer().apply { registerInstance(SearchBackgroundHelper::class.java, helper) }
        val loader = page(inject).currentLoader!!
        loader.invokeBridge("updateGeneralSearchBackground", JSONObject().put("bgColor", "#FF0000"), callback) { throw it }
        // The answer has code 1 at its top level, and the helper was called with the bridge's own
        // class and the params as sent.
        assertEquals(1, answers.single().getInt("code"))
        assertEquals(UpdateGeneralSearchBackgroundMethod::class.java, calls.single().first)
        assertEquals("#FF0000", calls.single().second.getString("bgColor"))

        loader.invokeBridge("updateGeneralSearchBackground", JSONObject(), callback) { throw it }
        // The helper's exception reaches the callback as onError, with code 0 and the exception's
        // message.
        assertEquals(0 to "no colour", errors.single())
    }

    @Test
    fun getSearchHistoryGivesTheKeywordsOfTheEnteredFromsHistory() {
        // Recorded oldest first; the bridge lists them newest first.
        SearchHistoryManager.recordSearchHistory(SearchHistory("cat dance", 0))
        SearchHistoryManager.recordSearchHistory(SearchHistory("street food", 0))
        val loader = page().currentLoader!!
        loader.invokeBridge("getSearchHistory", JSONObject(), callback) { throw it }
        val keywords = answers[0].getJSONObject("data").getJSONArray("history_array")
        assertEquals(listOf("street food", "cat dance"), List(keywords.length()) { keywords.getString(it) })
        // With enterFrom set to others_homepage and a uid, the array is empty even though two
        // keywords were recorded above.
        loader.invokeBridge("getSearchHistory", JSONObject().put("enterFrom", "others_homepage").put("uid", "42"), callback) { throw it }
        assertEquals(0, answers[1].getJSONObject("data").getJSONArray("history_array").length())
    }

    @Test
    fun updateGeneralSearchBackgroundWithoutAHelperStillAnswers() {
        page().currentLoader!!.invokeBridge("updateGeneralSearchBackground", JSONObject(), callback) { throw it }
        // With no registered helper, the bridge still answers, with an empty JSON array as data,
        // and reports no error.
        assertEquals(0, answers.single().getJSONArray("data").length())
        assertNull(errors.firstOrNull())
    }
}
