/*
 * Checks `ManifestPreloader.preloadManifest` with temporary directories. A root holding
 * manifest.json ends up parsed in `ManifestJsonCache`, keyed by the root path. A root without one
 * leaves no cache entry.
 */
package com.ss.android.ugc.aweme.ad.preload

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** An offline package's manifest: read off the main thread, parsed and cached on it. */
@RunWith(RobolectricTestRunner::class)
class ManifestPreloaderTest {
    /**
     * Polls for up to five seconds, idling the main looper and sleeping 10 ms each round. It
     * returns quietly on timeout, so the next assertion reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun manifestOfThePackageRootIsCachedAndAMissingOneIsNot() {
        val root = Files.createTempDirectory("offline").toFile()
        File(root, "manifest.json").writeText("""{"index.html": "page/index.html"}""")
        // The manifest maps "index.html" to "page/index.html"; that value is read back from the
        // cached JSON.
        ManifestPreloader.preloadManifest(root.path)
        waitFor { ManifestJsonCache.getCachedJson(root.path) != null }
        assertEquals("page/index.html", ManifestJsonCache.getCachedJson(root.path)!!.getString("index.html"))

        // a root without a manifest: the read fails and nothing is cached for it
        val empty = Files.createTempDirectory("offline").toFile()
        ManifestPreloader.preloadManifest(empty.path)
        // A missing manifest leaves nothing to wait for, so a fixed 200 ms sleep and one idle give
        // the failing read time to finish before the null check.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ManifestJsonCache.getCachedJson(empty.path))
    }
}
