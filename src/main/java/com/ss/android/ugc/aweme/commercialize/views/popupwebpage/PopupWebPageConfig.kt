/*
 * Holds the settings for a popup web page shown for an ad. Instances are made only through the
 * nested Builder. Each of its setters stores one value and returns the same builder, so calls can
 * be chained before build passes the current values into a new config.
 */
package com.ss.android.ugc.aweme.commercialize.views.popupwebpage

import android.content.Context
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/**
 * The constructor is private, so a config can only be made by Builder.build.
 */
class PopupWebPageConfig private constructor(
        val context: Context?,
        val rawAd: AwemeRawAd?,
        val displayType: Int,
        val maxHeight: Int,
        val url: String?,
        val title: String?,
        val halfScreen: Boolean,
        val awemeId: String,
        val aweme: Aweme? = null
) {
    class Builder {
        var context: Context? = null
        var rawAd: AwemeRawAd? = null
        /**
         * Unless setDisplayType is called, configs get display type 2.
         */
        var displayType: Int = 2
        var maxHeight: Int = 0
        var url: String? = null
        var title: String? = null
        var halfScreen: Boolean = false
        /**
         * awemeId is non-null and stays empty when it is never set.
         */
        var awemeId: String = ""

        fun setDisplayType(displayType: Int): Builder {
            this.displayType = displayType
            return this
        }

        fun setContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun setRawAd(rawAd: AwemeRawAd?): Builder {
            this.rawAd = rawAd
            return this
        }

        fun setAwemeId(awemeId: String): Builder {
            this.awemeId = awemeId
            return this
        }

        // Switches to half screen when the argument is true, full screen when false.
        fun setHalfScreen(halfScreen: Boolean): Builder {
            this.halfScreen = halfScreen
            return this
        }

        /**
         * build reads the fields when it is called, so one builder can produce several configs,
         * and setters called afterwards affect only later builds.
         */
        fun build(): PopupWebPageConfig {
            return PopupWebPageConfig(context, rawAd, displayType, maxHeight, url, title, halfScreen, awemeId)
        }

        fun setMaxHeight(maxHeight: Int): Builder {
            this.maxHeight = maxHeight
            return this
        }
    }
}
