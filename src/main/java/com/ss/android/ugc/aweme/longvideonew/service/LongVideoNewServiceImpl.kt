/*
 * Gives the long-video play page its three widgets and opens that page. Each create method builds
 * its widget from the video alone, and the other arguments are accepted but not used.
 * routeLongVideoPlayActivity packs the video, source, position and carousel values into the intent
 * that LongVideoPlayActivity reads. The four-argument form fills in defaults for the carousel
 * values. The one instance lives in the companion and is handed out by the plugin factory.
 */
package com.ss.android.ugc.aweme.longvideonew.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.longvideonew.api.service.ILongVideoNewService
import com.ss.android.ugc.aweme.longvideonew.ui.LongVideoPlayActivity
import com.ss.android.ugc.aweme.longvideonew.widget.LongVideoFunctionalLayerWidget
import com.ss.android.ugc.aweme.longvideonew.widget.LongVideoPlayerWidget
import com.ss.android.ugc.aweme.longvideonew.widget.LongVideoSeekContainerWidget

/** The long-video service: the play page's widgets and the route to the play page. */
class LongVideoNewServiceImpl private constructor() : ILongVideoNewService {
    override fun createVideoPlayerWidget(aweme: Aweme, enterFrom: String, position: Int, enterMethod: String,
                                         bokanQualityType: Int, bokanQualityGroupType: String): Widget =
        LongVideoPlayerWidget(aweme)

    override fun createVideoSeekContainerWidget(aweme: Aweme, enterFrom: String, position: Int, enterMethod: String): Widget =
        LongVideoSeekContainerWidget(aweme)

    override fun createVideoFunctionalLayerWidget(aweme: Aweme, enterFrom: String, position: Int, enterMethod: String): Widget =
        LongVideoFunctionalLayerWidget(aweme)

    /** Opens the play page of the video; enterCarousel, the carousel's group id and isPreview go with it. */
    override fun routeLongVideoPlayActivity(context: Context, aweme: Aweme, enterFrom: String, position: Int,
                                            enterCarousel: Int, clickCarouselGroupId: String, isPreview: Boolean) {
        // The first three keys are LongVideoPlayActivity's own constants, so they match what its
        // onCreate reads.
        val intent = Intent(context, LongVideoPlayActivity::class.java)
            .putExtra(LongVideoPlayActivity.EXTRA_AWEME, aweme)
            .putExtra(LongVideoPlayActivity.EXTRA_ENTER_FROM, enterFrom)
            .putExtra(LongVideoPlayActivity.EXTRA_POSITION, position)
            .putExtra("enter_carousel", enterCarousel)
            .putExtra("click_carousel_group_id", clickCarouselGroupId)
            .putExtra("is_preview", isPreview)
        // Android requires a new task when an activity is started from a context that is not an
        // activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Uses these defaults: not from a carousel (0), no group id, and not a preview.
     */
    override fun routeLongVideoPlayActivity(context: Context, aweme: Aweme, enterFrom: String, position: Int) {
        routeLongVideoPlayActivity(context, aweme, enterFrom, position, 0, "", false)
    }

    companion object {
        /**
         * The private constructor leaves this as the only instance.
         */
        private val INSTANCE = LongVideoNewServiceImpl()

        /**
         * The remote flag is ignored, and every call gets the same instance.
         */
        @JvmStatic
        fun createILongVideoNewServicebyMonsterPlugin(remote: Boolean): Any = INSTANCE
    }
}
