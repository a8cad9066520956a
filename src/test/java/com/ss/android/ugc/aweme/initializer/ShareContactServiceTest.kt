/*
 * Checks that share contacts fetched through the app's service proxy reach the callback as the
 * nicknames Lin, Zhou and Chen, in that order. The test starts the local backend and records
 * nicknames on success or an error text on failure. It then drives the main looper until something
 * is recorded or five seconds pass. The final assertion compares the whole list, so an error entry
 * fails it visibly.
 */
package com.ss.android.ugc.aweme.initializer

import android.os.Looper
import com.ss.android.ugc.aweme.port.`in`.PublishPortApi
import com.ss.android.ugc.aweme.shortvideo.model.ImShareContactListStruct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AV plugin's share contacts come from the API host through the app's service proxy. */
@RunWith(RobolectricTestRunner::class)
class ShareContactServiceTest {
    @Test
    fun shareContactsReachThePublishPageCallback() {
        localbackend.LocalBackend.start()
        val seen = mutableListOf<String>()
        AVServiceProxyImpl().shareContactService.fetchShareContacts(object : PublishPortApi.ShareResultCallback {
            override fun onSuccess(contacts: ImShareContactListStruct) {
                seen.addAll(contacts.contacts.map { it.nickname })
            }

            override fun onError(error: Throwable) {
                seen.add("error: $error")
            }
        })
        val deadline = System.currentTimeMillis() + 5000
        while (seen.isEmpty() && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers callbacks posted to it, and the short sleep lets
            // background work move on between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Lin", "Zhou", "Chen"), seen)
    }
}
