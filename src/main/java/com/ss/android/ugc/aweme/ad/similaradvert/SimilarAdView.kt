/*
 * Rounded-corner layout that shows one similar-ad item and handles taps on it. On a tap it
 * notifies itemViewCallback and registers the item list with the shared dependency from
 * SimilarAdDependencyHolder. It then passes the tapped item and adStatus to that dependency and
 * sends an ad click log. Callers must set items and position before a tap, because both the click
 * handler and the logging index items by position. ImageDisplayForwarder relays image load results
 * to whatever imageDisplayListener is set when the load finishes.
 */
package com.ss.android.ugc.aweme.ad.similaradvert

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.graphics.drawable.Animatable
import android.net.Uri
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.lighten.options.ImageInfo2
import com.bytedance.lighten.options.drawable.ControllerListener2
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commercialize.uikit.RoundCornerLayout
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.commercialize.base_runtime.applog.AdLog
import org.json.JSONObject

/**
 * 点击跳转
 */

class SimilarAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundCornerLayout(context, attrs, defStyleAttr) {

    var adStatus = 0
    @JvmField
    var items: List<Aweme>? = null
    //点击位置
    @JvmField
    var position: Int = 0
    var title = ""
        set(value){
            field = value
        }
    var imageDisplayListener: ControllerListener2? = null
    var itemViewCallback: ItemViewCallback? = null
    //是否开启详情页转场动效
    var enableEnterDetailZoomAnimation = true

    var viewWidth: Int = 0
    var viewHeight: Int = 0

    init {
        View.inflate(context, R.layout.layout_similar_ad_item, this)
        this.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickAgent.onClick(v)
                itemViewCallback?.onItemViewClick()
                SimilarAdDependencyHolder.getDependency()?.registerAdLoader(SimilarAdListModel().apply {
                    // Copies the non-null items into a new list, or an empty list when items is
                    // null, so the loader does not share this view's list.
                    this.items = this@SimilarAdView.items?.filterNotNull()?.toMutableList() ?: ArrayList()
                })
                // A null items list gives a null item, but a position outside a non-null list
                // throws here.
                val item = items?.get(position)
                // 标题只在状态 2 时透传
                val title = if (adStatus == 2) title else ""
                SimilarAdDependencyHolder.getDependency()?.onAdViewEvent(context, item, v, enableEnterDetailZoomAnimation, adStatus, title)
                //记录点击日志
                jumpForAdLog()
            }
        })
    }

    internal fun dipToPx(dip: Float): Int = UIUtils.dip2Px(context, dip).toInt()

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Caches each found view by its id; an id with no view returns null and is looked up again
        // on the next call.
        return viewCache!!.getOrPut(viewId) { findViewById(viewId) }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps only a non-zero measured size, so a zero-size pass leaves the last real size in
        // viewWidth and viewHeight.
        if (measuredWidth > 0 && measuredHeight > 0) {
            viewWidth = measuredWidth
            viewHeight = measuredHeight
        }
    }

    class ImageDisplayForwarder(private val adView: SimilarAdView) : ControllerListener2() {
        override fun onFinalImageSet(
            uri: Uri?,
            view: View?,
            imageInfo: ImageInfo2?,
            animatable: Animatable?
        ) {
            adView.imageDisplayListener?.onFinalImageSet(uri, view, imageInfo, animatable)
        }

        override fun onLoadFailed(id: Uri?, drawableView: View?, cause: Throwable?) {
            adView.imageDisplayListener?.onLoadFailed(id, drawableView, cause)
        }
    }

    interface ItemViewCallback {
        fun onItemViewClick()
    }

    private fun jumpForAdLog(){
        val item = items?.get(position)
        if (item != null) {
            // The index is logged as position plus one, so position 0 becomes 1; adStatus 1 maps
            // to similar_ads, 2 to additional_ads and any other value to unknown.
            AdLog.newEvent().tag("draw_ad").label("otherclick").adExtraData(JSONObject(mapOf<String, Any?>("index" to (position + 1)))).refer(when (adStatus) {
                1 -> "similar_ads"
                2 -> "additional_ads"
                else -> "unknown"
            }).rawAd(item.awemeRawAd).send()
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
