/*
 * Runs a Lynx mini app end to end in Robolectric against a local backend and checks the services
 * the host gives it. Each test opens an app through the platform service and builds the
 * ViewWindowActivity that was started. It then reaches the page's BDLynxModule through the first
 * LynxView in the window and calls APIs by name. Sync answers come back as the returned string,
 * and async ones arrive as JSON on a shared callback queue. Events native code sent to the page
 * are read back from the BDLynxAPIModule's recorded calls. Launch errors collect in the list that
 * open's status listener fills.
 */
package com.bytedance.bdp.app.lynxapp

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.bytedance.bdp.app.lynxapp.api.BDLynxModule
import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.app.lynxapp.launch.AppLifecycleListener
import com.bytedance.bdp.app.lynxapp.launch.LynxAppLaunchService
import com.bytedance.bdp.app.lynxapp.titlebar.CommonTitleBar
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo
import com.bytedance.bdp.appbase.view.ViewWindowActivity
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.tasm.LynxView
import com.lynx.tasm.behavior.LynxContext
import com.ss.android.ugc.aweme.miniapp.address.AddressListActivity
import com.ss.android.ugc.aweme.qrcode.camera.ScanCamera
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadEventConfig
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.download.extend.DownloadCompletedListener
import com.ss.android.downloadlib.DownloadDispatcher
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.aweme.gamecenter.HeldFiles
import java.util.concurrent.TimeUnit
import com.ss.android.socialbase.downloader.constants.DownloadStatus
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.tt.appbrandimpl.bdp.service.map.ChooseLocationActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** A Lynx mini app's host services: permission dialog, scanner, fallback view, ads, title bar, addresses and events. */
@RunWith(RobolectricTestRunner::class)
class LynxAppHostServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the status listener passed in open; tests await it before reading the first entry.
     */
    private val errors = CopyOnWriteArrayList<BdpError>()
    private val answers = CopyOnWriteArrayList<JSONObject>()
    /**
     * Each async answer's first argument is parsed as a JSON object and queued in arrival order.
     * The answer helper takes them off the front.
     */
    private val callback = Callback { args -> answers.add(JSONObject(args[0].toString())) }

    private lateinit var activity: ViewWindowActivity

    /** Opens the app as the platform does and shows its window; its page renders once the package is in. */
    private fun open(appId: String) {
        // The backend is started before open, so the launch that open begins has a server for its
        // requests.
        SearchTestSupport.startBackend()
        val listener = object : BdpAppStatusListener {
            override fun onBdpAppError(error: BdpError) {
                errors.add(error)
            }

            override fun onAppFinish() {}
        }
        // A null return means the launch was accepted. Failures found later reach the listener
        // instead, as the md5 test shows.
        assertNull(BdpManager.getInst().getService(BdpPlatformService::class.java)
            .open("sslocal://microapp?app_id=$appId&tech_type=4", BdpStartUpParam(), listener))
        var started: Intent? = null
        // The window activity is started asynchronously, so the intent is polled until Robolectric
        // records it. That same intent then builds the activity under test.
        SearchTestSupport.await {
            started = shadowOf(app).nextStartedActivity
            started != null
        }
        activity = Robolectric.buildActivity(ViewWindowActivity::class.java, started).setup().get()
    }

    /**
     * Depth-first search from the decor view that checks the view itself before its children in
     * index order. Returns the first view of the type, or null when none matches.
     */
    private fun <T : View> find(type: Class<T>, view: View = activity.window.decorView): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Throws a NullPointerException while the window holds no LynxView yet.
     */
    private fun lynxView() = find(LynxView::class.java)!!

    /** The call's sync answer ("" for an async one, which comes to the callback). */
    private fun invoke(api: String, vararg params: Pair<String, Any>): String {
        // Each pair becomes one entry of the map the module receives. A later pair with the same
        // key overwrites an earlier one.
        val map = JavaOnlyMap().apply { params.forEach { put(it.first, it.second) } }
        return (lynxView().getModule("BDLynxModule") as BDLynxModule).invoke(api, map, callback)
    }

    private fun answer(): JSONObject {
        // Blocks until some answer is queued and returns the oldest. This way each answer() pairs,
        // in order, with one async invoke.
        SearchTestSupport.await { answers.isNotEmpty() }
        return answers.removeAt(0)
    }

    /** What the page's JS heard from native code: each event's name and data. */
    private fun jsEvents(): List<Pair<String, JSONObject>> {
        val module = lynxView().getModule("BDLynxModule")
        // The module's LynxContext sits in LynxModule's private mContext field, read by
        // reflection. It is the way to reach the page's BDLynxAPIModule and its recorded calls.
        val context = LynxModule::class.java.getDeclaredField("mContext").apply { isAccessible = true }.get(module) as LynxContext
        return context.getJSModule("BDLynxAPIModule").calls.map {
            // In each recorded call, element 1 is the argument array. Its first entry is the event
            // name and its second the event data as a JSON string.
            val args = it[1] as JavaOnlyArray
            args[0] as String to JSONObject(args[1] as String)
        }
    }

    private fun latestDialog(): AlertDialog {
        // Waits for a dialog that is actually showing, since the latest dialog may not be shown
        // yet.
        SearchTestSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The camera sees a QR code of the text: one grey byte a pixel, black modules, white quiet zone. */
    private fun showQrCode(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        // Pixel i lies at column i % width and row i / width, so with width 200, i = 401 is column
        // 1, row 2. A set module becomes 0 (black) and an unset one -1, which is 255 read as an
        // unsigned grey byte (white).
        val pixels = ByteArray(matrix.width * matrix.height) { i -> if (matrix.get(i % matrix.width, i / matrix.width)) 0 else -1 }
        ScanCamera.show(ScanCamera.Frame(pixels, matrix.width, matrix.height))
    }

    @Test
    fun scanCodeAsksPermissionThenAnswersTheCodeInFrontOfTheCamera() {
        open("tt_lynx1")
        // The camera permission is granted at the system level, yet the app is still asked through
        // its own dialog below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        showQrCode("https://shop.example/item/42")
        invoke("scanCode")
        val dialog = latestDialog()
        assertTrue(shadowOf(dialog).message.toString().contains("camera"))
        // Confirming the dialog lets the pending scan go on, and the queued answer carries the
        // decoded text and the format name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val result = answer()
        assertEquals("scanCode:ok", result.getString("errMsg"))
        assertEquals("https://shop.example/item/42", result.getString("result"))
        assertEquals("QR_CODE", result.getString("scanType"))

        // Granted once, the app is not asked again; with nothing in view the scan fails.
        invoke("scanCode")
        assertEquals("scanCode:fail no code in view", answer().getString("errMsg"))
        // Only the first scanCode showed a dialog, so the grant was kept.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aDeniedPermissionAnswersAuthDenyAndIsKept() {
        open("tt_lynx1")
        invoke("scanCode")
        // The negative button refuses the scan permission for this app.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("scanCode:fail auth deny", answer().getString("errMsg"))
        invoke("scanCode")
        assertEquals("scanCode:fail auth deny", answer().getString("errMsg"))
        // The second call answered deny without a new dialog, so the refusal is kept as well.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun anAppThatNeedsANewerSdkShowsTheUnsupportedViewWhichClosesIt() {
        // This app's meta asks for a newer minimum JS SDK than the host has, so the launch shows
        // the unsupported dialog instead of the page.
        open("tt_lynx_newer")
        val dialog = latestDialog()
        assertEquals(app.getString(com.ss.android.ugc.aweme.R.string.bdp_unsupported_message), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog finishes the window activity. A fallback event naming the
        // min_jssdk reason must also be logged.
        SearchTestSupport.await { activity.isFinishing }
        assertTrue(ShadowLog.getLogsForTag("AppLog").any { it.msg.startsWith("mp_lynx_fallback ") && it.msg.contains("reason=min_jssdk 9.0.0") })
    }

    @Test
    fun theAdApisDownloadTheAppAndTellTheAppEachState() {
        open("tt_lynx1")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The download URL points at the local backend, whose host is read from its system
        // property.
        val ad = arrayOf("cid" to 7, "appName" to "Game", "packageName" to "com.example.game",
            "downloadUrl" to System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/download/game.apk")
        invoke("subscribeAppAd", *ad)
        assertEquals("subscribeAppAd:ok", answer().getString("errMsg"))
        invoke("dxppAd", *ad)
        assertEquals("dxppAd:ok", answer().getString("errMsg"))
        // Re-reads all status events on each call, because events keep arriving while the download
        // runs.
        val statuses = { jsEvents().filter { it.first == "onDxppAdStatusChange" }.map { it.second.getString("status") } }
        SearchTestSupport.await { "download_finished" in statuses() }
        // The first two statuses, in order, must be idle and then download_start.
        assertEquals(listOf("idle", "download_start"), statuses().take(2))
        // The download is saved under the app's files directory in downloads, named by the ad's
        // appName.
        assertTrue(File(app.filesDir, "downloads/Game").length() > 0)

        // Once unsubscribed, the app hears no more of it.
        invoke("unsubscribeAppAd", *ad)
        assertEquals("unsubscribeAppAd:ok", answer().getString("errMsg"))
        val heard = statuses().size
        invoke("subscribeAppAd", "cid" to 8, "downloadUrl" to "http://localhost:1/none.apk")
        answer()
        // Subscribing cid 8 adds exactly one status event. So after unsubscribing, nothing more
        // from cid 7's download reached the page.
        assertEquals(heard + 1, statuses().size)

        // A landing page opens the ad's web page in the app.
        invoke("openAdLandPageLinks", "data" to JavaOnlyMap().apply { put("webUrl", "https://shop.example/landing") })
        assertEquals("openAdLandPageLinks:ok", answer().getString("errMsg"))
        // The web URL is percent-encoded into the host's webview route and started from the window
        // activity.
        assertEquals("aweme://webview/?url=https%3A%2F%2Fshop.example%2Flanding", shadowOf(activity).nextStartedActivity.dataString)
        // No activity handles this openUrl scheme, so the call answers a failure.
        invoke("openAdLandPageLinks", "data" to JavaOnlyMap().apply { put("openUrl", "nosuchapp://open") })
        assertEquals("openAdLandPageLinks:fail open land page failed", answer().getString("errMsg"))
        // A typed page falls back to its schema; when nothing opens that either, the app hears it failed.
        invoke("openAdLandPageLinks", "type" to "app", "schema" to "nosuchapp://open")
        assertEquals("openAdLandPageLinks:fail open land page failed", answer().getString("errMsg"))
    }

    @Test
    fun eachDownloadsStatusGoesToItsOwnSubscriber() {
        open("tt_lynx1")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY)
        val small = arrayOf("cid" to 9001, "appName" to "Small", "downloadUrl" to "$host/download/lynx1.ttpkg")
        val missing = arrayOf("cid" to 9002, "appName" to "Missing", "downloadUrl" to "$host/download/missing.apk")
        invoke("subscribeAppAd", *small)
        invoke("dxppAd", *small)
        // The small package is fetched, its states not yet told on the main thread, when it is cancelled.
        while (Downloader.getInstance(app).getDownloadInfo("$host/download/lynx1.ttpkg")?.status != DownloadStatus.STATUS_SUCCESSED) Thread.sleep(10)
        Thread.sleep(200)
        invoke("cancelDxppAd", *small)
        invoke("unsubscribeAppAd", *small)
        invoke("subscribeAppAd", *missing)
        invoke("dxppAd", *missing)
        // Filters status events by the cid inside each event's appad object, so each ad's own
        // sequence can be compared.
        val heard = { cid: Int -> jsEvents().filter { it.first == "onDxppAdStatusChange" && it.second.getJSONObject("appad").getInt("cid") == cid }.map { it.second.getString("status") } }
        SearchTestSupport.await { "download_failed" in heard(9002) }
        assertEquals(listOf("idle", "download_start", "download_failed"), heard(9002))
        // The cancelled small download ends with cancel_download then unsubscribed. Nothing from
        // the other download, such as its download_failed, reaches cid 9001.
        assertEquals(listOf("idle", "download_start", "cancel_download", "unsubscribed"), heard(9001))
    }

    @Test
    fun aCancelledDownloadTellsItsSubscriberIdleAsBeforeItsStart() {
        open("tt_lynx1")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The test awaits the asked latch until a request reaches the server. It counts down
        // release only at the end, so the cancel below meets a download still in progress.
        HeldFiles().use { server ->
            val ad = arrayOf("cid" to 9301, "appName" to "Held", "downloadUrl" to server.url("held.apk"))
            invoke("subscribeAppAd", *ad)
            invoke("dxppAd", *ad)
            assertTrue(server.asked.await(10, TimeUnit.SECONDS))
            invoke("cancelDxppAd", *ad)
            val statuses = { jsEvents().filter { it.first == "onDxppAdStatusChange" }.map { it.second.getString("status") } }
            SearchTestSupport.await { "cancel_download" in statuses() }
            // Draining the main looper runs the status posts queued after cancel_download, so the
            // trailing idle is in the list.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // After the cancel, the subscriber hears idle again, the same state it had before
            // download_start.
            assertEquals(listOf("idle", "download_start", "cancel_download", "idle"), statuses())
            // Counting down release lets the held request end before the server is closed by use.
            server.release.countDown()
        }
    }

    @Test
    fun aDownloadWhoseHandlerTakesAnotherAdStillReachesTheAppWideListenersAsItsOwn() {
        open("tt_lynx1")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val finished = CopyOnWriteArrayList<String>()
        val appWide = object : DownloadCompletedListener {
            override fun onDownloadStart(model: DownloadModel, controller: DownloadController?, config: DownloadEventConfig?) {}
            override fun onDownloadFinished(info: DownloadInfo, packageName: String?) { finished.add(info.url) }
            override fun onDownloadFailed(info: DownloadInfo, e: BaseException, savePath: String?) {}
            override fun onInstalled(info: DownloadInfo, packageName: String?) {}
            override fun onCanceled(info: DownloadInfo) {}
        }
        // Registered on the downloader for the whole app, not for one ad, and removed at the end
        // of the test.
        TTDownloader.inst(app).addDownloadCompletedListener(appWide)
        HeldFiles().use { server ->
            val first = arrayOf("cid" to 9201, "appName" to "First", "downloadUrl" to server.url("first.apk"))
            invoke("subscribeAppAd", *first)
            invoke("dxppAd", *first)
            assertTrue(server.asked.await(10, TimeUnit.SECONDS))
            // Captures the handler serving the first download while that download is still held.
            val handler = DownloadDispatcher.getInstance().getCommonDownloadHandler(server.url("first.apk"))
            invoke("unsubscribeAppAd", *first)
            // Other ads' buttons are bound until one takes the idle handler of the running download.
            val other = generateSequence(9202) { it + 1 }.first { cid ->
                invoke("subscribeAppAd", "cid" to cid, "appName" to "Other", "downloadUrl" to server.url("$cid.apk"))
                // Identity comparison: the search stops at the first cid from 9202 up whose bound
                // handler is the very object serving the first download.
                DownloadDispatcher.getInstance().getCommonDownloadHandler(server.url("$cid.apk")) === handler
            }
            // Clears the log so that only events logged from the release on are searched.
            ShadowLog.clear()
            server.release.countDown()
            SearchTestSupport.await { server.url("first.apk") in finished }
            // The finish event is logged with the first ad's id 9201, although another ad now
            // holds the handler.
            assertTrue(ShadowLog.getLogsForTag("DownloadEventLogger").any { it.msg.contains("label=download_finish, adId=9201") })
            val statuses = jsEvents().filter { it.first == "onDxppAdStatusChange" && it.second.getJSONObject("appad").getInt("cid") == other }
            // The ad that took the handler hears only its idle and none of the first download's
            // states.
            assertEquals(listOf("idle"), statuses.map { it.second.getString("status") })
        }
        TTDownloader.inst(app).removeDownloadCompletedListener(appWide)
    }

    @Test
    fun aPackageWhoseMd5FailsIsNotInstalledAndTheLaunchFails() {
        // This app's package fails its md5 check. The launch error goes to the listener with the
        // code the test expects, and no template is loaded or extracted.
        open("tt_lynx_badmd5")
        SearchTestSupport.await { errors.isNotEmpty() }
        assertEquals(-91004, errors[0].code)
        assertTrue(errors[0].msg.contains("md5 verify failed"))
        assertNull(lynxView().template)
        assertFalse(File(app.filesDir, "bdp_launch_cache/tt_lynx_badmd5").walk().any { it.name == "template.js" })
    }

    @Test
    fun aDownloadedPackageShowsTheAppAndIsNotTakenForItsEnd() {
        SearchTestSupport.startBackend()
        val heard = CopyOnWriteArrayList<String>()
        val scheme = "sslocal://microapp?app_id=tt_lynx1&tech_type=4"
        val param = BdpStartUpParam().apply { put("bdp_open_start_time", System.currentTimeMillis()) }
        // Uses the launch service directly rather than the platform's open, so that only this
        // listener's lifecycle calls are recorded.
        val launcher = LynxAppContext(app, param, scheme).getService(LynxAppLaunchService::class.java)
        launcher.addLaunchListener(object : AppLifecycleListener {
            override fun onAppCreated(appContext: LynxAppContext) {}
            override fun onAppLaunchProgress(appContext: LynxAppContext, progress: Int) {}
            override fun onMetaInfoLoaded(appContext: LynxAppContext, metaInfo: MetaInfo) {}
            override fun onAppLaunchFailed(appContext: LynxAppContext, error: BdpError) {}
            override fun onAppLaunchFailedWithMessage(appContext: LynxAppContext, bdpError: BdpError, errorMsg: String) {}
            override fun onAppStartup(appContext: LynxAppContext, appId: String, startupParams: BdpStartUpParam) {}
            override fun onAppShowFailed(appContext: LynxAppContext, error: BdpError) {}
            override fun onAppShown(appContext: LynxAppContext) {
                heard.add("shown")
            }

            override fun onAppDestroyed(appContext: LynxAppContext) {
                heard.add("destroyed")
            }
        })
        // A null return means the launch was accepted; progress then arrives through the listener.
        assertNull(launcher.startLaunch(scheme, param))
        SearchTestSupport.await { "shown" in heard }
        // The list holds exactly "shown" with no "destroyed" after it, so finishing the package
        // download was not read as the app's end.
        assertEquals(listOf("shown"), heard)
    }

    @Test
    fun theTitleBarTakesAppJsonsWindowAndBackLeavesThePageWhileCloseEndsTheApp() {
        open("tt_lynx1")
        // Waits for the page template, by which point the title bar shows the window settings
        // checked below.
        SearchTestSupport.await { lynxView().template != null }
        val bar = find(CommonTitleBar::class.java)!!
        assertEquals("Lynx Demo", bar.pageTitleTextView.text.toString())
        // A hex literal above Int.MAX_VALUE is a Long in Kotlin, so toInt() gives the opaque
        // colour as a signed Int.
        assertEquals(0xff1e90ff.toInt(), (bar.background as ColorDrawable).color)
        assertEquals(0xffffffff.toInt(), bar.pageTitleTextView.currentTextColor)

        // Back goes through the page's back handling (here a page callback takes it), not closing.
        var backs = 0
        // An enabled callback added last is the first one the dispatcher offers a back press to,
        // so it takes the back click.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backs++
            }
        })
        bar.backBtnView.performClick()
        assertEquals(1, backs)
        assertFalse(activity.isFinishing)
        // Close, unlike back, finishes the window activity.
        bar.closeBtnView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chooseAddressAnswersTheAddressPickedInTheHostsList() {
        open("tt_lynx1")
        invoke("chooseAddress")
        var route: Intent? = null
        SearchTestSupport.await {
            // Takes started-for-result intents off the queue until one has a data URI; the
            // sequence ends at null when none are left.
            route = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull { it.data != null }
            route != null
        }
        val intent = route!!
        assertEquals("aweme://miniapp_address", intent.dataString)
        // The address list is built from a copy of the route intent, so the original can still be
        // passed to receiveResult.
        val addresses = Robolectric.buildActivity(AddressListActivity::class.java, Intent(intent)).setup().get()
        SearchTestSupport.await { addresses.adapter.addresses.size >= 2 }
        addresses.adapter.selectedIndex = 1
        addresses.finish()
        val picked = addresses.adapter.addresses[1]
        // Delivers the list's result code and intent to the window activity, which answers the
        // pending chooseAddress call.
        shadowOf(activity).receiveResult(intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        val result = answer()
        assertEquals("chooseAddress:ok", result.getString("errMsg"))
        assertEquals(picked.name, result.getString("userName"))
        assertEquals(picked.telephone, result.getString("telNumber"))
        // The picked entry's name, telephone and address come back as userName, telNumber and
        // detailInfo.
        assertEquals(picked.address, result.getString("detailInfo"))
    }

    @Test
    fun everyEventOfTheLaunchCarriesItsSessionIdAndTechType() {
        open("tt_lynx1")
        SearchTestSupport.await { lynxView().template != null }
        // Keeps only the mp_ events that carry a session id.
        val events = ShadowLog.getLogsForTag("AppLog").map { it.msg }.filter { it.startsWith("mp_") && it.contains("session_id=") }
        assertTrue(events.any { it.startsWith("mp_launch_start ") } && events.any { it.startsWith("mp_load_result ") })
        // The regex captures the value up to the next comma or closing brace. A set of one value
        // means every event shares one session id.
        val sessions = events.map { Regex("session_id=([^,}]*)").find(it)!!.groupValues[1] }.toSet()
        assertEquals(1, sessions.size)
        assertTrue(sessions.single().isNotEmpty())
        // Every AppLog line carrying unique_id must also name tech type 4 and this app's id.
        assertTrue(ShadowLog.getLogsForTag("AppLog").filter { it.msg.contains("unique_id=") }.all { it.msg.contains("tech_type=4") && it.msg.contains("mp_id=tt_lynx1") })
    }

    @Test
    fun openLocationShowsThePlaceInTheDevicesMapAndFailsWithNone() {
        open("tt_lynx1")
        invoke("openLocation", "latitude" to 31.2304, "longitude" to 121.4737, "name" to "Harbour Cafe")
        // No installed activity handles a geo view intent yet, so the call fails.
        assertEquals("openLocation:fail no map app", answer().getString("errMsg"))
        val maps = ComponentName("org.example.maps", "org.example.maps.MapActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        // A map activity that accepts VIEW with the default category and the geo scheme makes the
        // same call resolve.
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
        invoke("openLocation", "latitude" to 31.2304, "longitude" to 121.4737, "name" to "Harbour Cafe")
        assertEquals("openLocation:ok", answer().getString("errMsg"))
        var shown: Intent? = null
        SearchTestSupport.await {
            shown = shadowOf(activity).nextStartedActivity
            shown != null
        }
        // The decoded URI holds the coordinates twice, in the form geo:lat,lng?q=lat,lng(name).
        assertEquals("geo:31.2304,121.4737?q=31.2304,121.4737(Harbour Cafe)", shown!!.data!!.toString().let(android.net.Uri::decode))
    }

    /** chooseLocation's picker as the app's map service opens it over the app. */
    private fun picker(): ChooseLocationActivity {
        // Calls chooseLocation, takes the for-result intent aimed at the picker activity, and
        // builds that activity from it.
        invoke("chooseLocation")
        var route: Intent? = null
        SearchTestSupport.await {
            route = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == ChooseLocationActivity::class.java.name }
            route != null
        }
        return Robolectric.buildActivity(ChooseLocationActivity::class.java, route).setup().get()
    }

    @Test
    fun chooseLocationAnswersThePlacePickedNearTheDeviceAndCancelWhenLeft() {
        open("tt_lynx1")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fresh last known GPS fix, with the GPS provider enabled, gives the picker the device
        // position to search around.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2304
            longitude = 121.4737
            time = System.currentTimeMillis()
        })
        var picker = picker()
        SearchTestSupport.await { picker.places.isNotEmpty() }
        // The place 75 km away is not near
        assertEquals(listOf("Harbour Cafe", "Garden Cafe", "City Museum"), picker.places.map { it.poiName })
        // Position 2 is the third listed place, City Museum.
        picker.list.performItemClick(null, 2, 2)
        // The result is delivered with an intent naming the picker rather than the original route
        // intent.
        shadowOf(activity).receiveResult(Intent(app, ChooseLocationActivity::class.java), shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val place = answer()
        assertEquals("chooseLocation:ok", place.getString("errMsg"))
        assertEquals("City Museum", place.getString("name"))
        assertEquals("5 Main St", place.getString("address"))
        assertEquals(31.2310, place.getDouble("latitude"), 1e-9)
        assertEquals(121.4740, place.getDouble("longitude"), 1e-9)
        picker = picker()
        picker.finish()
        // Finishing with no result delivers the picker's result code and null data, which the app
        // answers as a cancel.
        shadowOf(activity).receiveResult(Intent(app, ChooseLocationActivity::class.java), shadowOf(picker).resultCode, null)
        assertEquals("chooseLocation:fail cancel", answer().getString("errMsg"))
    }

    @Test
    fun aRequestTaskReachesOnlyTheAppsRequestDomains() {
        open("tt_lynx1")
        SearchTestSupport.await { lynxView().template != null }
        // The call answers synchronously; a host outside the app's request domains is refused
        // before any task starts.
        assertEquals("createRequestTask:fail url not in domain list",
            JSONObject(invoke("createRequestTask", "url" to "https://other.example/data")).getString("errMsg"))
        val started = JSONObject(invoke("createRequestTask", "url" to "https://api.example/data"))
        assertEquals("createRequestTask:ok", started.getString("errMsg"))
        // An accepted request answers with a task id.
        assertTrue(started.has("requestTaskId"))
    }
}
