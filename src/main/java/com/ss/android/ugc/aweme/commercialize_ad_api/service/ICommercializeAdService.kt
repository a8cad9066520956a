/*
 * Declares the ad service's entry points: setup with the application and dependencies, and four
 * getters that build a view holder, widget, view or span from a Context and AdParams, any of which
 * may be null.
 */
package com.ss.android.ugc.aweme.commercialize_ad_api.service

import android.app.Application
import android.content.Context
import android.text.style.ReplacementSpan
import android.util.SparseArray
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

interface ICommercializeAdService {
  /**
   * dependMap is a SparseArray, so dependencies are keyed by int, the same kind of key getDepend
   * takes.
   */
  fun init(application: Application, dependMap: SparseArray<AdDepend?>)
  fun getDepend(adType: Int): AdDepend?
  fun getViewHolder(context: Context, params: AdParams): IAdViewHolder<*>?
  fun getWidget(context: Context, params: AdParams): Widget?
  fun getView(context: Context, params: AdParams): AdView?
  fun getSpan(context: Context, params: AdParams): ReplacementSpan?
}
