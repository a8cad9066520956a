/*
 * Binds one search-result card from a SearchCardInfo into fixed subviews: a banner image, a live
 * navigation row, a tag grid, a statistics table and an update-time line. bind shows each section
 * only when its card field is non-null and hides it otherwise, so a reused holder does not keep a
 * section from an earlier card. Each clickable section gets a listener that opens its scheme
 * through AnalyticsSender and then calls one shared handler with a button-type string. That
 * handler queues a click event on the EventLogger executor. After the views are set, bind queues
 * one show event naming which of the banner, live and data sections were present, while
 * loadImage's Fresco listener resizes the banner once the image's size is known.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo

class SearchMixOperationV2ViewHolder(itemView: View, var parent: View) :
        AbsSearchViewHolder(itemView) {
    lateinit var contentLayout: LinearLayout
    lateinit var bannerInfo: RelativeLayout
    lateinit var banner: AnimatedImageView
    lateinit var navInfo: RelativeLayout
    lateinit var liveIconText: DmtTextView
    lateinit var liveText: DmtTextView
    lateinit var tagInfo: RecyclerView
    lateinit var statsList: RecyclerView
    lateinit var statsInfo: LinearLayout
    lateinit var statsTitleList: RecyclerView
    lateinit var statsHeaderTitle: DmtTextView
    lateinit var viewMore: DmtTextView
    lateinit var updateTime: DmtTextView
    /**
     * Card id from the latest bind, or the empty string when the card has none; click tasks
     * capture a copy rather than reading this field.
     */
    var docId: String = ""

    /**
     * Views are looked up once here and reused across binds; bind only changes their content and
     * visibility.
     */
    init {
        contentLayout = itemView.findViewById(R.id.operation_content)
        bannerInfo = itemView.findViewById(R.id.operation_banner_info)
        banner = itemView.findViewById(R.id.operation_banner)
        navInfo = itemView.findViewById(R.id.operation_nav)
        liveIconText = itemView.findViewById(R.id.operation_live_icon_text)
        liveText = itemView.findViewById(R.id.operation_live_text)
        tagInfo = itemView.findViewById(R.id.operation_tags)
        statsList = itemView.findViewById(R.id.operation_stats_list)
        statsInfo = itemView.findViewById(R.id.operation_stats)
        statsTitleList = itemView.findViewById(R.id.operation_stats_titles)
        statsHeaderTitle = itemView.findViewById(R.id.operation_stats_header)
        viewMore = itemView.findViewById(R.id.operation_view_more)
        updateTime = itemView.findViewById(R.id.operation_update_time)
    }

    /**
     * 加载活动banner图片，图片加载完成后按照图片宽高比设置banner高度
     * 宽度为屏幕宽度减去两侧边距，高度按照比例计算
     */
    private fun loadImage(imageView: ImageView, imageUrl: String) {
        // When PatchProxy reports the call as supported, the method returns without doing its own
        // work; the same early-return guard opens every method below.
        if (PatchProxy.proxy(arrayOf(imageView, imageUrl), this, changeQuickRedirect, false, 87307).isSupported) {
            return
        }
        // Only RemoteImageView targets are loaded; any other ImageView is left unchanged.
        if (imageView is RemoteImageView) {
            val w = imageView.width
            val h = imageView.height
            var resizeOption: ResizeOptions? = null
            // Width or height is 0 before the first layout pass, so then no resize is requested
            // and the image decodes at full size.
            if (w > 0 && h > 0) {
                resizeOption = ResizeOptions(w, h)
            }
            val req = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
            if (resizeOption != null)
                req.resizeOptions = resizeOption
            // RGB_565 uses two bytes per pixel and has no alpha channel, so transparent parts of
            // the banner are not kept.
            req.imageDecodeOptions =
                ImageDecodeOptionsBuilder<ImageDecodeOptionsBuilder<*>>().setBitmapConfig(Bitmap.Config.RGB_565)
                    .build()
            val imageRequest = req.build()
            imageView.controller =
                Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.controller)
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        // Runs once the final image is set. It sizes the banner field, not the
                        // imageView argument, which works because bind passes banner itself.
                        override fun onFinalImageSet(
                            id: String?,
                            imageInfo: ImageInfo?,
                            anim: Animatable?
                        ) {
                            if (PatchProxy.proxy(arrayOf(id, imageInfo, anim), this, changeQuickRedirect, false, 87305).isSupported) {
                                return
                            }
                            if (imageInfo != null) {
                                val bannerParams = banner.layoutParams
                                // Height = image height / image width × (screen width − 32dp).
                                // Example: a 1080×540 image on a 1080px-wide screen at density 3
                                // gives 540/1080 × (1080 − 96) = 0.5 × 984 = 492px. The available
                                // width is cut to an integer before the multiply.
                                bannerParams.height = (imageInfo.height.toFloat() / imageInfo.width * (ScreenUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), 32f)).toInt()).toInt()
                                banner.layoutParams = bannerParams
                            }
                        }
                    })
                    .setImageRequest(imageRequest).build()
        }
    }

    /**
     * Adds the search fields to the base click parameters and logs them; when getClickEventParams
     * returns null, that null is still passed to logClickEvent.
     */
    private fun logButtonClick(docId: String, buttonType: String) {
        if (PatchProxy.proxy(arrayOf(docId, buttonType), this, changeQuickRedirect, false, 87311).isSupported) {
            return
        }
        val eventMap = getClickEventParams()
        if (eventMap != null) {
            eventMap["enter_from"] = "general_search"
            eventMap["token_type"] = "covid19"
            eventMap["search_result_id"] = docId
            eventMap["aladdin_button_type"] = buttonType
        }
        logClickEvent(eventMap)
    }

    /**
     * Every section is set or hidden on each call, so a recycled holder shows only what this card
     * carries.
     */
    fun bind(
        operationV2: SearchCardInfo
    ) {
        if (PatchProxy.proxy(arrayOf(operationV2), this, changeQuickRedirect, false, 87310).isSupported) {
            return
        }
        // A null docId becomes the empty string.
        docId = operationV2.docId ?: ""

        // These flags feed the show event's module_list; the tag section sets no flag.
        var hasBanner = false
        var hasNav = false
        var hasStats = false
        // Click logging runs on the EventLogger executor. The docId is taken from this bind, so a
        // later rebind does not change what the task logs.
        val boundDocId = docId
        // Each listener below passes its button type ("banner", "live", "more_data" or whatever
        // the tag and stat adapters report) into this lambda.
        val buttonClickHandler = { enterMethod: String ->
            Task.call({
                logButtonClick(boundDocId, enterMethod)
            }, EventLogger.getExecutor())
        }
        if (operationV2.bannerInfo != null) {
            bannerInfo.visibility = View.VISIBLE
            val bannerData = operationV2.bannerInfo!!
            loadImage(banner, bannerData.url)
            banner.setOnClickListener(BannerClickListener(bannerData.scheme) {
                buttonClickHandler.invoke(it)
            })
            // The card background is recolored only when it is a GradientDrawable; the gradient
            // runs from bgColor to search_ad_page.
            val shape = getContext()?.resources?.getDrawable(R.drawable.search_operation_card_bg)
            val color = bannerData.bgColor
            // A non-empty bgColor must be a string Color.parseColor accepts, such as #RRGGBB;
            // other values make parseColor throw IllegalArgumentException.
            if (!TextUtils.isEmpty(color) && shape is GradientDrawable) {
                shape.colors = intArrayOf(
                    Color.parseColor(color),
                    getContext().resources.getColor(R.color.search_ad_page)
                )
            }
            hasBanner = true
        } else {
            bannerInfo.visibility = View.GONE
        }
        if (operationV2.navInfo != null) {
            navInfo.visibility = View.VISIBLE
            val live = operationV2.navInfo!!
            // The two text fields of navInfo go to the icon label and the row label.
            liveIconText.text = live.liveText
            liveText.text = live.text
            // NavClickListener keeps the whole card and reads navInfo again when the row is
            // clicked.
            navInfo.setOnClickListener(
                NavClickListener(operationV2) {
                    enterMethod: String ->
                    buttonClickHandler.invoke(enterMethod)
                }
            )
            // The icon gradient is changed only when both colors are non-empty; otherwise the
            // drawable keeps its current colors.
            if (!TextUtils.isEmpty(live.liveIconStartColor) && !TextUtils.isEmpty(live.liveIconEndColor)) {
                val drawable = getContext()?.resources?.getDrawable(R.drawable.search_operation_live_icon_bg)
                if (drawable is GradientDrawable) {
                    val start = Color.parseColor(live.liveIconStartColor)
                    val end = Color.parseColor(live.liveIconEndColor)
                    drawable.colors = intArrayOf(start, end)
                }
            }
            hasNav = true
        } else {
            navInfo.visibility = View.GONE
        }
        if (operationV2.tagList != null) {
            tagInfo.visibility = View.VISIBLE
            // Three tags per row, so seven tags fill three rows.
            tagInfo.layoutManager = GridLayoutManager(getContext(), 3)
            // A new adapter, with its own click lambda, replaces the previous one on every bind.
            tagInfo.adapter = TagAdapter {
                enterMethod ->
                buttonClickHandler.invoke(enterMethod)
            }
            (tagInfo.adapter as TagAdapter).setData(operationV2.tagList!!)
            ViewCornerUtils.setCornerRadius(tagInfo, UIUtils.dip2Px(itemView.context, 8f))
        } else {
            tagInfo.visibility = View.GONE
        }

        if (operationV2.statList != null) {
            statsInfo.visibility = View.VISIBLE
            ViewCornerUtils.setCornerRadius(statsInfo, UIUtils.dip2Px(itemView.context, 4f))
            statsList.run {
                layoutManager = LinearLayoutManager(getContext())
                adapter = StatAdapter {
                    enterMethod ->
                    buttonClickHandler.invoke(enterMethod)
                }
                (adapter as StatAdapter).setData(operationV2.statList!!)
            }
            // The first title heads the table and the rest become the column headers.
            operationV2.statTitles?.let {
                if (it.isNotEmpty() && it.size > 0) {
                    statsHeaderTitle.text = it[0]
                    val statsTitle = it.subList(1, it.size)
                    // Example: titles [Region, Cases, Deaths] set the header to Region and a
                    // two-column grid of Cases and Deaths. A single title leaves an empty list,
                    // and maxOf keeps the span count at 1 because GridLayoutManager rejects a
                    // count below 1.
                    statsTitleList.layoutManager = GridLayoutManager(getContext(), maxOf(statsTitle.size, 1))
                    statsTitleList.adapter = StatTitleAdapter()
                    (statsTitleList.adapter as StatTitleAdapter).setData(statsTitle)
                }
            }
            // viewMore appears only when viewMoreStat is non-null; a null title keeps the text
            // already on the view.
            operationV2.viewMoreStat?.let {
                viewMore.visibility = View.VISIBLE
                if (it.title != null) {
                    viewMore.text = it.title
                }
                viewMore.setOnClickListener(MoreClickListener(it.scheme, this) {
                    enterMethod -> buttonClickHandler.invoke(enterMethod)
                })
            } ?: run {
                viewMore.visibility = View.GONE
            }
            hasStats = true
        } else {
            statsInfo.visibility = View.GONE
        }
        // The banner corner radius is set on every bind, whether or not the banner is visible.
        ViewCornerUtils.setCornerRadius(bannerInfo, UIUtils.dip2Px(itemView.context, 4f))

        // updateTime is shown exactly as the card gives it.
        if (operationV2.updateTime != null) {
            updateTime.visibility = View.VISIBLE
            updateTime.text = operationV2.updateTime
        } else {
            updateTime.visibility = View.GONE
        }

        // Show logging runs on the EventLogger executor; the task is queued after the three flags
        // have their final values.
        Task.call({
            val eventMap = getShowEventParams()
            if (eventMap != null) {
                eventMap["enter_from"] = "general_search"
                eventMap["token_type"] = "covid19"
                // Unlike the click handler, this reads docId from the card itself; both yield the
                // empty string for a null id.
                eventMap["search_result_id"] = operationV2.docId ?: ""
                val sb = arrayListOf<String>()
                if (hasBanner) sb.add("banner")
                if (hasNav) sb.add("live")
                if (hasStats) sb.add("data")
                // module_list is the list's toString with its brackets removed: banner and stats
                // shown give "[banner, data]", logged as "banner, data"; with no flagged section
                // it is empty.
                if (sb.size > 0) {
                    eventMap["module_list"] =
                        sb.toString().subSequence(1, sb.toString().length - 1).toString()
                } else {
                    eventMap["module_list"] = ""
                }
            }
            logShowEvent(eventMap)
        }, EventLogger.getExecutor())
    }

    /**
     * Returns the holder's root view unless the patch guard supplies another result.
     */
    override fun getItemView(): View {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87309)
        if (result.isSupported) {
            return result.result as View
        }
        return itemView
    }

    /**
     * Opens the banner's scheme, then reports a click with button type "banner".
     */
    class BannerClickListener(
        private val scheme: String?,
        private val buttonClickHandler: (String) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 87300).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            AnalyticsSender.getInstance().handleScheme(scheme)
            buttonClickHandler.invoke("banner")
        }
    }

    /**
     * Opens the card's navInfo.schema and reports button type "live"; bind attaches it only when
     * navInfo is non-null.
     */
    class NavClickListener(
        private val operation: SearchCardInfo,
        private val buttonClickHandler: (String) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 87301).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            AnalyticsSender.getInstance().handleScheme(operation.navInfo!!.schema)
            buttonClickHandler.invoke("live")
        }
    }

    /**
     * Opens the view-more scheme and reports button type "more_data".
     */
    class MoreClickListener(
        private val scheme: String?,
        private val holder: SearchMixOperationV2ViewHolder,
        private val buttonClickHandler: (String) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 87299).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            AnalyticsSender.getInstance().handleScheme(scheme)
            buttonClickHandler.invoke("more_data")
        }
    }

    companion object {

        /**
         * Patch redirect passed to every PatchProxy.proxy call in this file, including those in
         * the nested listener classes.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
