/*
 * A Robolectric test of the game centre web page's download bridge calls. Downloads are served by
 * HeldFiles, a local HTTP server that holds each request until it is released. One test starts a
 * download with gameDownloadApp, waits until the server has been asked, cancels through the page's
 * JS2NativeBridge, then checks what the page hears and that the downloader records a cancel with
 * no file left. The other test books a game through gameOrderApp with no download URL and checks
 * the answer's code.
 */
package com.ss.android.ugc.aweme.gamecenter

import android.os.Looper
import com.bytedance.ies.bullet.kit.web.WebPageBridgeTest
import com.bytedance.ies.web.jsbridge.JsBridge
import com.ss.android.socialbase.downloader.constants.DownloadStatus
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A server of files that it sends only once let go, so that a download can be caught while it runs. */
class HeldFiles : AutoCloseable {
    /**
     * asked opens when a request arrives, release lets the handler send its body, and served opens
     * once the body is written; each latch counts down once.
     */
    val asked = CountDownLatch(1)
    val release = CountDownLatch(1)
    val served = CountDownLatch(1)
    /**
     * Port 0 lets the system pick a free port, which url reads back from the server's address. A
     * cached thread pool lets a held handler wait without blocking the server.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            asked.countDown()
            // The handler waits up to 30 seconds for release, then sends 4096 bytes, each of value
            // 7, with a matching length header.
            release.await(30, TimeUnit.SECONDS)
            val body = ByteArray(4096) { 7 }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            served.countDown()
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    fun url(name: String) = "http://localhost:${server.address.port}/$name"

    /**
     * stop(0) shuts the server without waiting for exchanges still in progress.
     */
    override fun close() = server.stop(0)
}

/** The game centre page's downloads, through its bridge calls. */
@RunWith(RobolectricTestRunner::class)
class GameCenterDownloadTest {
    @Test
    fun aCancelStopsTheDownloadAndThePageHearsItAtOnce() {
        HeldFiles().use { server ->
            val (_, web) = WebPageBridgeTest.open("https://h5.example/games")
            val game = JSONObject().put("id", "41").put("name", "Garden").put("pkg_name", "com.example.garden")
                .put("download_url", server.url("garden.apk"))
            WebPageBridgeTest.call(web, JSONObject().put("func", "gameDownloadApp").put("__callback_id", "d1").put("params", game).toString())
            // Once the server has been asked, the download is running but cannot finish, because
            // the response is still held.
            assertTrue(server.asked.await(10, TimeUnit.SECONDS))

            // Cancelled before its first progress: the page hears it at once, then idle as before the start
            (shadowOf(web).getJavascriptInterface("JS2NativeBridge") as JsBridge)
                .call(JSONObject().put("func", "gameCancelDownload").put("__callback_id", "c1").put("params", game).toString())
            val looper = shadowOf(Looper.getMainLooper())
            // heard returns the last script the web view evaluated, or an empty string if there is
            // none.
            val heard = { shadowOf(web).lastEvaluatedJavascript.orEmpty() }
            // Runs main-looper tasks one at a time, at most 50, until the cancel event appears, so
            // the check sees that message before later tasks replace it with the idle status.
            repeat(50) { if ("\"cancel_download\"" !in heard()) looper.runOneTask() }
            assertTrue(heard(), "\"app_ad_event\"" in heard() && "\"cancel_download\"" in heard())
            looper.idle()
            assertTrue(heard(), "\"status\":\"idle\"" in heard())

            // The server is let go only after the cancel, so the held request completes. The short
            // sleep gives the downloader time to settle its record.
            server.release.countDown()
            server.served.await(10, TimeUnit.SECONDS)
            Thread.sleep(300)
            // The record is looked up by the download URL, and !! fails the test if there is none.
            val record = Downloader.getInstance(RuntimeEnvironment.getApplication()).getDownloadInfo(server.url("garden.apk"))!!
            assertEquals(DownloadStatus.STATUS_CANCELED, record.status)
            assertFalse(File(record.targetFilePath).exists())
        }
    }

    @Test
    fun aGameNotOutYetIsBookedWithoutADownloadUrl() {
        val (_, web) = WebPageBridgeTest.open("https://h5.example/games")
        val order = JSONObject().put("order_id", "77").put("order_url", "https://h5.example/games/77")
            .put("download_model", JSONObject().put("id", "77").put("name", "Orchard"))
        val answer = WebPageBridgeTest.call(web, JSONObject().put("func", "gameOrderApp").put("__callback_id", "o1").put("params", order).toString())
        // The answer to o1 comes back from call directly, and its __params code is 1 even though
        // no download_url was sent.
        assertEquals(1, answer.getJSONObject("__params").getInt("code"))
    }
}
