/*
 * Declares four nullable builders that each take AdParams: a RecyclerView view holder, a widget,
 * an AdView and a text ReplacementSpan, where null means no such element.
 */
package com.ss.android.ugc.aweme.commercialize_ad_api.service

import android.content.Context
import android.text.style.ReplacementSpan
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

interface AdViewFactory {
  /**
   * Context is non-null here and for spans, but may be null for widgets and views.
   */
  fun createViewHolder(context: Context, viewHolderParams: AdParams): IAdViewHolder<*>?
  fun createWidget(context: Context?, widgetParams: AdParams): Widget?
  fun createView(context: Context?, viewParams: AdParams): AdView?
  fun createSpan(context: Context, spanParams: AdParams): ReplacementSpan?
}
