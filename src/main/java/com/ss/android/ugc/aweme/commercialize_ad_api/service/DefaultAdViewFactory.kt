/*
 * Provides a base AdViewFactory whose every builder returns null, so a subclass overrides only the
 * kinds of element it supports.
 */
package com.ss.android.ugc.aweme.commercialize_ad_api.service

import android.content.Context
import android.text.style.ReplacementSpan
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

/**
 * Open so subclasses inherit the null defaults; callers must treat null as no element for that ad
 * type.
 */
open class DefaultAdViewFactory : AdViewFactory {
  override fun createViewHolder(context: Context, viewHolderParams: AdParams): IAdViewHolder<*>? {
    return null
  }

  override fun createWidget(context: Context?, widgetParams: AdParams): Widget? {
    return null
  }

  override fun createView(context: Context?, viewParams: AdParams): AdView? {
    return null
  }

  override fun createSpan(context: Context, spanParams: AdParams): ReplacementSpan? {
    return null
  }
}
