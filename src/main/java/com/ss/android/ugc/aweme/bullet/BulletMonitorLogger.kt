/*
 * Turns each Bullet monitor report into one info line in logcat under the BulletMonitor tag.
 */
package com.ss.android.ugc.aweme.bullet

import android.util.Log
import com.bytedance.ies.bullet.core.monitor.Reporter
import org.json.JSONObject

/** The Bullet kits' monitor events go to logcat. */
object BulletMonitorLogger : Reporter {
    override fun report(eventName: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        // A null JSON part prints as the word null.
        Log.i("BulletMonitor", "$eventName category=$category metric=$metric extra=$extra")
    }
}
