package com.ss.android.ugc.aweme.discover.helper

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ss.android.ugc.aweme.discover.model.BackGroundGradient
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.UpdateGeneralSearchBackgroundMethod
import org.json.JSONObject

/**
 * Paints the general search page's background with the gradient that a card's page asks for
 * through updateGeneralSearchBackground ({start_color, center_color, end_color}).
 */
class SearchBackgroundHelper(private val backgroundView: View) {

    var gradient: BackGroundGradient? = null
        private set

    fun onBridgeMethodCalled(method: Class<*>, params: JSONObject) {
        if (method != UpdateGeneralSearchBackgroundMethod::class.java) {
            return
        }
        val newGradient = BackGroundGradient(
            params.optString("start_color"),
            params.optString("center_color"),
            params.optString("end_color")
        )
        val colors = listOf(newGradient.startColor, newGradient.centerColor, newGradient.endColor)
            .filter { it.isNotEmpty() }
            .map { Color.parseColor(it) }
        gradient = newGradient
        // Pages may call from their bridge thread; the view is painted on the main thread.
        Handler(Looper.getMainLooper()).post {
            backgroundView.background = when (colors.size) {
                0 -> null
                1 -> GradientDrawable().apply { setColor(colors[0]) }
                else -> GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.toIntArray())
            }
        }
    }
}
