/*
 * Shows a card of up to three similar-ad items, each a SimilarAdView. bindData builds one item per
 * non-null entry of awemeList, sizes the items by their count and starts loading covers. It also
 * starts a background waiter on countDownLatch that calls onAllLoaded once every item has counted
 * down. show() fades in the title and close button, runs an AdViewAnimator per item and reports
 * each item's load state through SimilarAdvertCallback; hide() puts everything back at its hidden
 * start so show can replay. Every method first calls PatchProxy.proxy and, when that reports
 * isSupported, returns its result (or nothing) instead of running its own body.
 */
package com.ss.android.ugc.aweme.ad.similaradvert

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.options.ImageInfo2
import com.bytedance.lighten.options.q
import com.bytedance.lighten.options.drawable.ControllerListener2
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert.SimilarAdvertScheduler
import com.ss.android.ugc.aweme.base.ImageModelUtils

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the inflated card layout. countDownLatch, itemViewShown and itemViewMap are written while
 * binding and loading, and read by show and hide, so bindData is expected to run before show.
 */
class SimilarAdvertView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Vertical offset that title, close button and items start from while hidden; show animates
    // them back to 0. The getter reads translationYLazy only when called, and property
    // initializers run in declaration order before the init block, so the lazy value already
    // exists whenever this is read.
    val translationYPix: Float
        get() {
            val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52808)
            return if (proxy.isSupported) {
                proxy.result as Float
            } else {
                translationYLazy.value
            }
        }

    private val translationYLazy = lazy(TranslationYProvider(context))

    // Set to the current time in show and reset to 0 in hide; stayTime is not written by this
    // class.
    var showStartTime = 0L
    var stayTime = 0L

    var callback: SimilarAdvertCallback? = null
    /**
     * 每个ItemView的图片是否加载成功
     */
    @JvmField
    val itemViewShown = mutableMapOf(0 to false, 1 to false, 2 to false)
    // Written only by onMeasure, and only when both measured sides are positive, so a zero-size
    // pass keeps the last real size.
    var viewWidth = 0
    var viewHeight = 0
    /**
     * ItemView的个数
     */
    var itemViewCount = 0
    /**
     *  广告卡片状态
     */
    var adStatus = 0

    /**
     * 等待每个ItemView的图片加载成功后回调onAllLoaded
     */
    var countDownLatch = CountDownLatch(3)
        set(value) {
            val proxy = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 52793)
            if (proxy.isSupported) {
                return
            }
            field = value
        }
    var itemViewLoadCallback: ItemViewLoadCallback? = null
    var enableEnterDetailZoomAnimation = true
    var title = ""
        set(value) {
            val proxy = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 52794)
            if (proxy.isSupported) {
                return
            }
            field = value
        }
    val itemViewMap = HashMap<Int, SimilarAdView>()

    private lateinit var itemViewCallback: SimilarAdView.ItemViewCallback

    // Inflates the card layout into this FrameLayout, so every findCachedView lookup below
    // resolves inside it.
    init {
        View.inflate(context, R.layout.ad_similar_advert_card_layout, this)
        // On a close tap: report the click, call onItemsReady, then fade the whole card to alpha 0
        // over 250 ms. When the fade ends, call onDismissed and hide. The latch is reset right
        // away, without waiting for the fade to finish.
        findCachedView<ImageView>(R.id.iv_similar_advert_close).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 52776).isSupported) {
                return@setOnClickListener
            }
            ClickAgent.onClick(it)
            if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52804).isSupported) {
                callback?.onItemsReady()

                // hide() does not restore the card's own alpha, so after a close it stays 0 until
                // show sets it back to 1.
                animate().alpha(0F).setDuration(250).withEndAction {
                    if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52786).isSupported) {
                        return@withEndAction
                    }
                    callback?.onDismissed()
                    hide()
                }.start()
            }
            countDownLatch = CountDownLatch(3)
        }
        // A single shared instance, handed to every item by bindImageDisplayForwarder, so a tap on
        // any item reaches callback.onItemClicked.
        itemViewCallback = object : SimilarAdView.ItemViewCallback {
            override fun onItemViewClick() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52787).isSupported) {
                    return
                }
                callback?.onItemClicked()
            }
        }
    }


    // Converts dp to px with UIUtils.dip2Px and truncates toward zero, so 2.7 px becomes 2.
    private fun dipToPx(dip: Float): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(dip), this, changeQuickRedirect, false, 52796)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            UIUtils.dip2Px(context, dip).toInt()
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once with findViewById and keeps it in viewCache, creating the map on first
    // use. A lookup that returns null is stored as null, so the next call searches again. The
    // result is cast to T unchecked.
    private fun <T : View?> findCachedView(id: Int): T {
        val proxy = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 52803)
        if (proxy.isSupported) {
            return proxy.result as T
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.set(id, view)
        }
        return view as T
    }

    // Puts an item at its hidden start: fully transparent and shifted down by translationYPix.
    // Used when an item is created and again in hide, so each show animates the items in from the
    // same place.
    private fun prepareItemView(itemView: SimilarAdView) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(itemView), this, changeQuickRedirect, false, 52805)
        if (proxy.isSupported) {
            return
        }
        itemView.alpha = 0F
        itemView.translationY = translationYPix
    }

    // Zero width with weight 1 makes items share the row equally, at 115 dp tall and aligned to
    // the bottom. adjustItemSize later overrides width and weight when there are one or two items.
    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 52802)
        if (proxy.isSupported) {
            return proxy.result as LinearLayout.LayoutParams
        }
        return LinearLayout.LayoutParams(0, dipToPx(115F), 1F).apply {
            gravity = Gravity.BOTTOM
        }
    }

    // Records when the card was shown, makes it visible and opaque, and fades the title and close
    // button up to their resting place after a 240 ms delay.
    fun show() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52809)
        if (proxy.isSupported) {
            return
        }

        showStartTime = System.currentTimeMillis()
        visibility = View.VISIBLE
        alpha = 1F
        findCachedView<DmtTextView>(R.id.dtv_similar_advert_title).animate().alpha(1F).setDuration(240).setStartDelay(240).translationY(0F).start()
        findCachedView<ImageView>(R.id.iv_similar_advert_close).animate().alpha(1F).setDuration(240).setStartDelay(240).translationY(0F).start()

        // With one item, the animator's end reports whether cover 0 has loaded and then calls
        // onEnterDetail.
        if (itemViewCount == 1) {
            itemViewMap[0]?.let {
                AdViewAnimator.createAnimator(it, 0) {
                    if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52783).isSupported) {
                        return@createAnimator
                    }
                    callback?.onItemImageLoaded(0, itemViewShown[0] ?: false)
                    callback?.onEnterDetail()
                }.start()
            }
        }

        // The index decides the role, not the HashMap's iteration order. With 3 items, indices 0
        // and 1 only report their load state when their animation ends, while index 2 reports and
        // then calls onEnterDetail. Keys at or past itemViewCount get no animator.
        if (itemViewCount > 1) {
            itemViewMap.forEach { (i, v) ->
                if (i + 1 == itemViewCount) {
                    AdViewAnimator.createAnimator(v, i) {
                        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52784).isSupported) {
                            return@createAnimator
                        }
                        callback?.onItemImageLoaded(i, itemViewShown[i] ?: false)
                        callback?.onEnterDetail()
                    }.start()
                } else if (i + 1 < itemViewCount) {
                    AdViewAnimator.createAnimator(v, i) {
                        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52785).isSupported) {
                            return@createAnimator
                        }
                        callback?.onItemImageLoaded(i, itemViewShown[i] ?: false)
                    }.start()
                }
            }
        }

        // Called as soon as the animations start, not when they finish.
        callback?.onShown()
    }

    // Rebuilds the items from data. A null awemeList leaves the current items, title and latch as
    // they are. Null entries are dropped, so itemViewCount counts only non-null items.
    fun bindData(data: SimilarAdResponse.SimilarAdResponseData, titleText: String?) {
        val proxy = PatchProxy.proxy(arrayOf(data, titleText), this, changeQuickRedirect, false, 52806)
        if (proxy.isSupported) {
            return
        }
        val items = data.awemeList?.filterNotNull() ?: return
        findCachedView<DmtTextView>(R.id.dtv_similar_advert_title).text = titleText
        title = titleText ?: ""
        itemViewCount = items.size
        // One count per item. With 2 items the latch starts at 2, and each cover success, failure
        // or missing cover takes off one.
        countDownLatch = CountDownLatch(itemViewCount)

        // Old items are removed from both the map and the row before new ones are added, so
        // indices restart at 0.
        itemViewMap.clear()
        findCachedView<LinearLayout>(R.id.ll_similar_advert_items).removeAllViews()


        // Each new item copies this card's adStatus, title and zoom flag, starts hidden, and gets
        // its load listener. The first item has no left margin and later ones get 4 dp; all get a
        // 10 dp bottom margin.
        for (i in 0 until itemViewCount) {
            val itemView = PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 52791)
                    .let {
                        if (it.isSupported) {
                            return@let it.result as SimilarAdView
                        } else {
                            return@let SimilarAdView(context).apply {
                                setRadius(dipToPx(2F))
                                adStatus = this@SimilarAdvertView.adStatus
                                title = this@SimilarAdvertView.title
                                enableEnterDetailZoomAnimation = this@SimilarAdvertView.enableEnterDetailZoomAnimation
                                prepareItemView(this)
                                bindImageDisplayForwarder(this, i)
                                //为卡片视图设置布局参数
                                if (i == 0) {
                                    createItemLayoutParams().apply {
                                        setMargins(0, 0, 0, dipToPx(10F))
                                        layoutParams = this
                                    }
                                } else {
                                    createItemLayoutParams().apply {
                                        setMargins(dipToPx(4F), 0, 0, dipToPx(10F))
                                        layoutParams = this
                                    }
                                }
                            }
                        }
                    }

                // Uses video.cover, falling back to originCover. If neither exists no image load
                // will fire, so the count is taken here; otherwise the waiter would never finish.
                if (!PatchProxy.proxy(arrayOf<Any>(items, i), itemView, SimilarAdView.changeQuickRedirect, false, 52770).isSupported) {
                    itemView.items = items
                    itemView.position = i
                    val aweme = items[i]
                    val cover = aweme.video?.cover ?: aweme.video?.originCover
                    if (cover != null) {
                        // R.id.similar_ad_cover: 卡片封面图
                        q.a(ImageModelUtils.fromUrlModel(cover)).a("AdSimilarAdvertItemView")
                                .a(itemView.findViewById<SmartImageView>(R.id.similar_ad_cover))
                                .displayWith(SimilarAdView.ImageDisplayForwarder(itemView))
                    } else {
                        countDownLatch.countDown()
                    }
                    // adStatus 1 shows the cover text and its image mark and hides the
                    // multi-material icon, title and mark; 2 does the reverse. Any other value
                    // leaves visibility as the layout defines it.
                    val materialType = itemView.adStatus
                    val size = items.size
                    if (!PatchProxy.proxy(arrayOf<Any>(materialType, size, i), itemView, SimilarAdView.changeQuickRedirect, false, 52765).isSupported) {
                        when (materialType) {
                            1 -> {
                                itemView.findViewById<DmtTextView>(R.id.multi_material_icon_title).visibility = View.GONE
                                itemView.findViewById<ImageView>(R.id.multi_material_icon).visibility = View.GONE
                                itemView.findViewById<View>(R.id.multi_material_image_mark).visibility = View.GONE
                                itemView.findViewById<DmtTextView>(R.id.similar_ad_cover_text).visibility = View.VISIBLE
                                itemView.findViewById<View>(R.id.similar_advert_image_mark).visibility = View.VISIBLE
                            }
                            2 -> {
                                itemView.findViewById<DmtTextView>(R.id.multi_material_icon_title).visibility = View.VISIBLE
                                itemView.findViewById<ImageView>(R.id.multi_material_icon).visibility = View.VISIBLE
                                itemView.findViewById<View>(R.id.multi_material_image_mark).visibility = View.VISIBLE
                                itemView.findViewById<DmtTextView>(R.id.similar_ad_cover_text).visibility = View.GONE
                                itemView.findViewById<View>(R.id.similar_advert_image_mark).visibility = View.GONE
                                val params = itemView.findViewById<DmtTextView>(R.id.multi_material_icon_title).layoutParams as? FrameLayout.LayoutParams
                                // A lone type-2 item keeps an 80 dp right margin on its title; in
                                // every other case it is 4 dp. For example, size 1 with i 0 gives
                                // 80 dp, and size 3 with i 0 gives 4 dp.
                                if (size == 1 && i == 0) {
                                    params?.let {
                                        it.setMargins(it.leftMargin, it.topMargin, itemView.dipToPx(80F), it.bottomMargin)
                                        itemView.findViewById<DmtTextView>(R.id.multi_material_icon_title).layoutParams = it
                                    }
                                } else {
                                    params?.let {
                                        it.setMargins(it.leftMargin, it.topMargin, itemView.dipToPx(4F), it.bottomMargin)
                                        itemView.findViewById<DmtTextView>(R.id.multi_material_icon_title).layoutParams = it
                                    }
                                }
                            }
                        }
                    }
                    // The description goes into both text views, whichever of them adStatus made
                    // visible.
                    itemView.findViewById<DmtTextView>(R.id.similar_ad_cover_text).text = aweme.desc
                    itemView.findViewById<DmtTextView>(R.id.multi_material_icon_title).text = aweme.desc
                }
                // Runs after the item has its layout params, because adjustItemSize edits them.
                // The item is stored by index for show and hide, and kept GONE once added.
                adjustItemSize(itemView, i)
                findCachedView<LinearLayout>(R.id.ll_similar_advert_items).addView(itemView)
                itemViewMap[i] = itemView
                itemView.visibility = View.GONE
            }
            // Sizes the row container once, after all items are in it.
            adjustItemContainerSize(itemViewCount)

        // Blocks until the latch created above reaches zero, then calls onAllLoaded. Each item
        // counts down once, whether its cover loads, fails or is missing.
        // With zero items it fires at once. Each bindData call starts its own waiter.
        GlobalScope.launch(Dispatchers.IO) {
            countDownLatch.await()
            withContext(Dispatchers.Main) {
                itemViewLoadCallback?.onAllLoaded()
            }
        }
    }

    // Resets the title, close button and every item to their hidden starting alpha and offset, and
    // clears all load flags to false. It then hides the card and zeroes showStartTime so a later
    // show starts fresh.
    fun hide() {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 52799)
        if (proxy.isSupported) {
            return
        }
        findCachedView<DmtTextView>(R.id.dtv_similar_advert_title).alpha = 0F
        findCachedView<ImageView>(R.id.iv_similar_advert_close).alpha = 0F
        findCachedView<DmtTextView>(R.id.dtv_similar_advert_title).translationY = translationYPix
        findCachedView<ImageView>(R.id.iv_similar_advert_close).translationY = translationYPix
        itemViewMap.values.forEach {
            prepareItemView(it)
        }
        itemViewShown.keys.forEach {
            itemViewShown[it] = false
        }
        visibility = View.GONE
        showStartTime = 0
    }

    // Measures as a FrameLayout, then keeps the size for viewWidth and viewHeight.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 52795)
        if (proxy.isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidth > 0 && measuredHeight > 0) {
            viewWidth = measuredWidth
            viewHeight = measuredHeight
        }
    }

    // With 1 or 2 items the row wraps its fixed-width items; with 3 it fills the parent so the
    // weighted items split the full width. Any other count leaves the row's params unchanged.
    private fun adjustItemContainerSize(itemViewCount: Int) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(itemViewCount), this, changeQuickRedirect, false, 52798)
        if (proxy.isSupported) {
            return
        }

        when (itemViewCount) {
            1, 2 -> {
                val params = findCachedView<LinearLayout>(R.id.ll_similar_advert_items).layoutParams
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                findCachedView<LinearLayout>(R.id.ll_similar_advert_items).layoutParams = params
            }
            3 -> {
                val params = findCachedView<LinearLayout>(R.id.ll_similar_advert_items).layoutParams
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                findCachedView<LinearLayout>(R.id.ll_similar_advert_items).layoutParams = params
            }
        }
    }

    // Sets each item's size from the total count. With 3 items, width keeps weight 1 and only the
    // height is set, to 1.36 times a third of the screen width minus 8 dp. For example, a 1080 px
    // screen at density 3 gives (1080 − 24) / 3 = 352, so height = 478. Two items are 115 × 115 dp
    // and one item is 230 × 115 dp, with weight 0 so those widths apply. Other counts keep the 115
    // dp default.
    private fun adjustItemSize(itemView: SimilarAdView, index: Int) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(itemView, index), this, changeQuickRedirect, false, 52800)
        if (proxy.isSupported) {
            return
        }
        when (itemViewCount) {
            3 -> {
                val params = itemView.layoutParams
                // 三个卡片时宽度三等分（结果缓存），高度为宽度的1.36倍
                val itemWidth = PatchProxy.proxy(arrayOf<Any>(context), SimilarAdvertScheduler, SimilarAdvertScheduler.changeQuickRedirect, false, 52823)
                        .let {
                            if (it.isSupported) {
                                it.result as Float
                            } else {
                                // Computed once, while the cached width is still 0, and then
                                // reused by every card.
                                if (0F == SimilarAdvertScheduler.itemWidth) {
                                    SimilarAdvertScheduler.itemWidth = (SimilarAdvertScheduler.getScreenWidth(context) - UIUtils.dip2Px(context, 8F)) / 3F
                                }
                                SimilarAdvertScheduler.itemWidth
                            }
                        }
                params.height = (itemWidth * 1.36F).toInt()
                itemView.layoutParams = params
            }
            2 -> {
                val params = itemView.layoutParams as LinearLayout.LayoutParams
                params.height = dipToPx(115F)
                params.width = dipToPx(115F)
                params.weight = 0F
                itemView.layoutParams = params
            }
            1 -> {
                val params = itemView.layoutParams as LinearLayout.LayoutParams
                params.height = dipToPx(115F)
                params.width = dipToPx(230F)
                params.weight = 0F
                itemView.layoutParams = params
            }
        }
    }

    // Gives each item its own listener that captures its index. Success and failure both count the
    // latch down exactly once, so onAllLoaded waits for every cover to settle, not for every cover
    // to succeed.
    private fun bindImageDisplayForwarder(view: SimilarAdView, index: Int) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(view, index), this, changeQuickRedirect, false, 52797)
        if (proxy.isSupported) {
            return
        }
        view.imageDisplayListener = object : ControllerListener2() {

            override fun onFinalImageSet(uri: Uri?, v: View?, imageInfo: ImageInfo2?, animatable: Animatable?) {
                if (PatchProxy.proxy(arrayOf(uri, v, imageInfo, animatable), this, changeQuickRedirect, false, 52788).isSupported) {
                    return
                }
                // Counts down on success. The failure branch below also counts down.
                countDownLatch.countDown()
                // show reads this flag for the index when that item's animation ends.
                itemViewShown[index] = true
                itemViewLoadCallback?.onItemLoaded(index)
            }

            override fun onLoadFailed(uri: Uri?, v: View?, throwable: Throwable?) {
                if (PatchProxy.proxy(arrayOf(uri, v, throwable), this, changeQuickRedirect, false, 52789).isSupported) {
                    return
                }
                countDownLatch.countDown()
                // Stores false explicitly, so a failure reported after an earlier success still
                // reads as not loaded.
                itemViewShown[index] = false
                itemViewLoadCallback?.onItemLoadFailed(index)
            }
        }
        // Attaches the shared tap handler built in init.
        view.itemViewCallback = itemViewCallback
    }

    // Per-item results are reported from the image listeners. onAllLoaded runs on the main
    // dispatcher once the latch set in bindData reaches zero.
    interface ItemViewLoadCallback {
        /**
         * 视图加载成功 OnFinalSet回调
         */
        fun onItemLoaded(index: Int)

        /**
         * 视图加载失败
         */
        fun onItemLoadFailed(index: Int)

        /**
         * 所有视图加载成功
         */
        fun onAllLoaded()
    }


    // In use, onShown fires at the end of show, onItemImageLoaded as each item's animation ends,
    // and onEnterDetail after the last item's animation. onItemsReady and then onDismissed follow
    // a close tap, and onItemClicked follows a tap on any item.
    interface SimilarAdvertCallback {
        fun onEnterDetail()
        fun onItemClicked()
        fun onItemImageLoaded(index: Int, isLoaded: Boolean)
        fun onDismissed()
        fun onShown()
        fun onItemsReady()
    }
}
