package com.ss.android.ugc.aweme.commercialize.constants

/** The ad features' shared constants. */
object CommercializeConst {
    /** Where an ad click came from (the click source number that ad logs carry). */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class AdClickFrom

    /** The back link that an ad's deep link gets, so the opened app can come back (tag: where from). */
    object BackUrl {
        const val BASE_URL = "aweme://ad/back"
    }
}
