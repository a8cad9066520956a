package com.ss.android.ugc.aweme.services.publish

/** The hot spot that a video is tagged with: its title and sentence id ("" for none). */
data class HotSpotTagPublishModel(val title: String, val sentenceId: String)
