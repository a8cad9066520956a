/*
 * Exercises app-base pieces under Robolectric: a settings fetch from a one-shot local HTTP server,
 * cached settings read back, a file-backed counter, the Lynx readiness gate, DebugUtil's debug
 * switch and shared request ids. The serve helper opens the server and hands its URL to a block
 * that must make exactly one request. It then waits for the answering thread and returns the
 * request line that thread read, so the settings tests check both the parsed result and the query
 * string that was sent.
 */
package com.bytedance.bdp

import com.bytedance.bdp.app.lynxapp.envprepare.LynxEnvPrepareStatus
import com.bytedance.bdp.app.lynxapp.identifier.RequestIdentifierService
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.base.launchcache.AtomicFileCounter
import com.bytedance.bdp.bdpbase.util.DebugUtil
import com.bytedance.bdp.appbase.base.settings.SettingsDao
import com.bytedance.bdp.appbase.bdpapiextend.impl.BdpSelfSettingsServiceImpl
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsParams
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpHostInfo
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BdpAppBaseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds settings parameters from a fixed host stub. The device id "d 1" and model "Pixel 7
     * Pro" contain spaces, so the query encoding shows up in the request line.
     */
    private fun params(base: String, extra: Map<String, String>? = null): SettingsParams {
        val builder = SettingsParams.Builder(object : BdpInfoService {
            override fun getHostInfo() = object : BdpHostInfo {
                override fun getAppId() = "1128"
                override fun getAppName() = "aweme"
                override fun getVersionCode() = "100"
                override fun getPluginVersion() = ""
                override fun getDevicePlatform() = "android"
                override fun getDeviceId() = "d 1"
            }
        })
        builder.baseUrl = base
        builder.deviceModel = "Pixel 7 Pro"
        return builder.setExtraParams(extra).build()
    }

    /** Answers one request with the given body and hands back the request line. */
    private fun serve(body: String, block: (String) -> Unit): String {
        // Port 0 lets the system pick a free port; use closes the server socket when serve
        // returns.
        ServerSocket(0).use { server ->
            var line = ""
            val t = Thread {
                server.accept().use { s ->
                    val buf = ByteArray(8192)
                    // A single read of up to 8192 bytes; only the first line of what it returned,
                    // the HTTP request line, is kept.
                    val n = s.getInputStream().read(buf)
                    line = String(buf, 0, n).lineSequence().first()
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: ${body.toByteArray().size}\r\nConnection: close\r\n\r\n$body".toByteArray())
                }
            }
            t.start()
            block("http://127.0.0.1:${server.localPort}/service/settings/v3/")
            // The block runs on this thread. The join waits up to five seconds for the answering
            // thread to record the request line before it is returned.
            t.join(5000)
            return line
        }
    }

    @Test
    fun settingsAreFetchedWithEncodedParametersAndParsed() {
        var ok = false
        val line = serve("{\"message\":\"success\",\"data\":{\"ctx_infos\":\"c1\",\"vid_info\":{\"v\":1},\"settings\":{\"s\":2}}}") { url ->
            val result = BdpSelfSettingsServiceImpl().requestBdpSettings(app, params(url, mapOf("app_name" to "x y", "extra" to "1")))
            ok = result.success
            assertEquals("c1", result.ctxInfos)
            assertEquals(2, result.settings.getInt("s"))
        }
        assertTrue(ok)
        // The query starts with a fixed caller_name, then the host fields in order. The extra
        // app_name "x y" takes the slot of the host's own name as app_name=x%20y, spaces become
        // %20, and extra=1 comes last, just before the space that precedes the HTTP version.
        assertTrue(line, line.contains("?caller_name=iron_man&app_id=1128&app_name=x%20y&version_code=100&device_platform=android&device_type=Pixel%207%20Pro"))
        assertTrue(line, line.contains("&device_id=d%201&extra=1 "))
    }

    @Test
    fun aFailedSettingsAnswerIsNotASuccess() {
        // A message other than success, or a body that is not JSON at all, gives an unsuccessful
        // result rather than an exception.
        serve("{\"message\":\"error\"}") { url ->
            assertFalse(BdpSelfSettingsServiceImpl().requestBdpSettings(app, params(url)).success)
        }
        serve("not json") { url ->
            assertFalse(BdpSelfSettingsServiceImpl().requestBdpSettings(app, params(url)).success)
        }
    }

    @Test
    fun cachedSettingsReadBackAsTheServerAnswer() {
        // The cache lives in the bdp_settings_config preferences. loadSettings rebuilds the
        // server's answer shape, with message success and the stored JSON under data.settings, and
        // reads update_time as lastUpdateTime.
        val prefs = app.getSharedPreferences("bdp_settings_config", 0)
        prefs.edit().putString("ctx_info", "c").putLong("update_time", 7).putString("settings_json", "{\"a\":1}").commit()
        val model = SettingsDao(prefs).loadSettings()
        assertEquals(7, model.lastUpdateTime)
        assertEquals("success", model.rawData.getString("message"))
        assertEquals(1, model.rawData.getJSONObject("data").getJSONObject("settings").getInt("a"))
    }

    @Test
    fun fileCounterCountsByTheGivenStepAndStartsOverFromStrayFiles() {
        val dir = File(app.filesDir, "launch_counter")
        val counter = AtomicFileCounter(dir, "cnt")
        // With nothing stored the count reads -1, yet the first incrementAndGet(1) returns 1, not
        // 0; after that the step adds as given, 1 + 3 = 4.
        assertEquals(-1, counter.getCount())
        assertEquals(1, counter.incrementAndGet(1))
        assertEquals(4, counter.incrementAndGet(3))
        assertEquals(4, counter.getCount())
        counter.setCount(10)
        assertEquals(10, counter.getCount())
        // A second .cnt file in the directory makes the counter start over: the next
        // incrementAndGet(1) returns 1 instead of 11.
        File(dir, "2.cnt").createNewFile()
        assertEquals(1, counter.incrementAndGet(1))
    }

    @Test
    fun theLynxPageStartsOnlyOnceBothTheEngineAndTheEnvAreReady() {
        var ready = 0
        val status = LynxEnvPrepareStatus(object : LynxEnvPrepareStatus.EnvPrepareListener {
            override fun onEnvReady() { ready++ }
        })
        status.lynxReady = true
        // With only one of the two flags set nothing is notified; once both are set, notifyIfReady
        // calls the listener exactly once.
        status.notifyIfReady()
        assertEquals(0, ready)
        status.envReady = true
        status.notifyIfReady()
        assertEquals(1, ready)
    }

    @Test
    fun debugBuildsThrowWhatReleaseBuildsLog() {
        DebugUtil.logOrThrow("t", "quiet")
        val cause = IllegalStateException("x")
        // Outside debug mode logOrThrow only logs; after debug(true) it throws a RuntimeException
        // wrapping the given cause.
        DebugUtil.debug(true)
        try {
            DebugUtil.logOrThrow("t", "bad", cause)
            fail()
        } catch (e: RuntimeException) {
            assertSame(cause, e.cause)
        } finally {
            // The switch is global, so release behaviour is restored whatever the outcome.
            DebugUtil.debug(false)
        }
    }

    @Test
    fun requestIdsKeepRisingAcrossMiniApps() {
        fun app() = object : SandboxAppContext {
            override fun getCurrentActivity() = null
            override fun <T : ContextService<out SandboxAppContext>> getService(interfaceClass: Class<T>): T = throw UnsupportedOperationException()
            override fun destroy() {}
        }
        val first = RequestIdentifierService(app())
        val second = RequestIdentifierService(app())
        // The base id depends on ids drawn earlier, so only the steps are checked. Services on two
        // different contexts share one sequence and interleave as a, a + 1, a + 2.
        val a = first.getRequestIdentifyId()
        assertEquals(a + 1, second.getRequestIdentifyId())
        assertEquals(a + 2, first.getRequestIdentifyId())
    }
}
