package com.ss.android.ugc.aweme.commercialize.egg

/** The easter eggs' material types. */
object EggConstants {
    object EggSourceType {
        fun imageType() = "image"

        fun videoType() = "video"

        fun webType() = "web"
    }
}
