/*
 * Drives UserCardController against a resumed Robolectric activity and checks what it does with a
 * user and an ad. Binding pushes the user's follow status into a recording follow button. A click
 * while signed out changes no status and reports no failure. showAd and showUserAd each start an
 * activity whose data URI carries the ad's web URL or the user's uid as a query parameter.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.commercialize.listener.AdActionListener
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.following.ui.view.FollowStatusHost
import com.ss.android.ugc.aweme.profile.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The long-video ad's user card (the ad view service's slot 12): its follow button, the ad and the user's profile. */
@RunWith(RobolectricTestRunner::class)
class UserCardControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A plain View that also acts as FollowStatusHost and records every status it is given, in
     * order. Its lifecycle owner is its context cast to LifecycleOwner, so it must be built on an
     * activity such as the FragmentActivity, not the application.
     */
    private class FollowButton(context: Context) : View(context), FollowStatusHost {
        val statuses = mutableListOf<Int>()
        override fun getLifeCycleOwner(): LifecycleOwner = context as LifecycleOwner
        override fun setFollowStatus(followStatus: Int, count: Int) {
            statuses += followStatus
        }
    }

    @Test
    fun theCardShowsTheFollowStatusAndOpensTheAdAndTheProfile() {
        // setup() takes the activity through create, start and resume, so the button's lifecycle
        // owner is live when the card binds.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val user = User().apply { uid = "42"; secUid = "sec42"; followStatus = 1 }
        val button = FollowButton(activity)
        val failures = mutableListOf<Exception>()
        val card = UserCardController()
        card.bindAdView(user, button, object : AdActionListener {
            override fun onFollowFailed(exception: Exception) {
                failures += exception
            }
        })
        // Binding reports the user's status 1 exactly once.
        assertEquals(listOf(1), button.statuses)
        // signed out (no one can sign in here), a tap asks for login and follows no one
        button.performClick()
        assertEquals(listOf(1), button.statuses)
        assertTrue(failures.isEmpty())

        card.showAd(app, AwemeRawAd().apply { webUrl = "https://land.example/user" })
        // nextStartedActivity removes the intent it returns, so the next read sees the profile
        // intent, not this ad intent.
        assertEquals("https://land.example/user", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("url"))
        card.showUserAd(app, user)
        assertEquals("42", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("uid"))
    }
}
