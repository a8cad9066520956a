/*
 * On click, opens a ranking schema chosen by the movie's medium_type through AnalyticsSender.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.discover.mixfeed.helper.SearchSchemeHelper
import com.ss.android.ugc.aweme.discover.model.Movie

/**
 * 按影片类型打开对应的schema
 */
class MediumTypeClickListener(private val holder: SearchMovieViewHolder, private val movie: Movie) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87439).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // Mapping: 3 opens the movie rank schema, 4 the TV show rank schema and 1 the TV series
        // rank schema. Any other value, for example 2, passes an empty string to openSchema, so
        // the click is still forwarded with no schema.
        AnalyticsSender.instance().openSchema(when (movie.medium_type) {
            3 -> SearchSchemeHelper.rankMovieSchema
            4 -> SearchSchemeHelper.rankTvShowSchema
            1 -> SearchSchemeHelper.rankTvSeriesSchema
            else -> ""
        })
    }
}
