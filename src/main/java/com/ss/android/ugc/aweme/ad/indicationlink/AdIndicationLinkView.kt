/*
 * Hosts an ad's conversion area and indication line inside a FrameLayout inflated from
 * aweme_indication_link. AdIndicationLinkPresenter in stateContext holds the current state name
 * and the per-state objects. Entering the conversion area either hands off to commercialView or
 * sets the child views directly, then binds the download listener. Download binding follows the
 * window lifecycle: attach binds and starts listening to layout changes of the content_fl
 * container, and detach removes both, with downloadBound keeping bind and unbind paired. Clicks on
 * child views are routed by id to IndicationClickListener.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.lighten.options.n
import com.bytedance.lighten.options.q
import com.bytedance.lighten.options.drawable.d
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl
import com.ss.android.ugc.aweme.ad.bridge.AdDownloadService
import com.ss.android.ugc.aweme.ad.indicationlink.animation.ConversionAreaState
import com.ss.android.ugc.aweme.ad.indicationlink.IndicationAnimations
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.views.IndicationController
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.IndicatorData

/**
 * 营销转化区 & 指示线的控件
 */
class AdIndicationLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Every PatchProxy.proxy check in this class passes this field with a per-method number. When
     * the proxy reports isSupported, the method returns early or returns the proxied result
     * instead of running its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    internal var indicationViews: IndicationController? = null
    internal var aweme: Aweme? = null
    /**
     * bindDownloader and unbindDownloader both return early while rawAd is null, so it must be set
     * before attach for download binding to happen.
     */
    internal var rawAd: AwemeRawAd? = null
    internal var dataCenter: DataCenter? = null
    /*
     * 存储 indicatorData 数据
     */
    internal var indicatorData: IndicatorData? = null

    /**
     * Kotlin runs initializers in declaration order, so the layout is inflated before stateContext
     * below is constructed, and the ids read by findCachedView exist from then on.
     */
    init {
        View.inflate(context, R.layout.aweme_indication_link, this)
    }

    /*
     * 控件状态机
     */
    val stateContext = AdIndicationLinkPresenter(this)
    /*
     * 是否已绑定下载监听
     */
    private var downloadBound = false
    /*
     * 父容器
     */
    private var parentLayout: View? = null

    /**
     * Receives the clicks routed by onClick. While it is null, clicks are still recorded by
     * ClickAgent but go nowhere else.
     */
    var clickCallback: IndicationClickListener? = null

    var imageLoadCallback: ImageLoadCallback? = null

    /**
     * 控件状态
     */
    var linkState: Int = 1
        set(m: Int) {
            // The value 1 makes only the left image container clickable. Any other value, for
            // example 2, makes only the right one clickable. Both containers are looked up and
            // cast to FrameLayout, so both ids must exist in the inflated layout.
            if (PatchProxy.proxy(arrayOf<Any>(m), this, changeQuickRedirect, false, 52382).isSupported) return

            field = m
            when (field) {
                1 -> {
                    (findCachedView(R.id.left_indication_image_container) as FrameLayout).isClickable = true
                    (findCachedView(R.id.right_indication_image_container) as FrameLayout).isClickable = false
                }
                else -> {
                    (findCachedView(R.id.left_indication_image_container) as FrameLayout).isClickable = false
                    (findCachedView(R.id.right_indication_image_container) as FrameLayout).isClickable = true
                }
            }
        }
    /*
     * 缓存当前控件对应的子 View
     */
    private var viewCache: HashMap<Int, View?>? = null
    /** The tracking data that the widget fetched for this link. */
    var trackData: IndicationLinkTrackDataResponse? = null

    /** The controller that the tracking state reads the boxes from. */
    val controller: AdIndicationController
        get() = stateContext.stateController ?: AdIndicationController().also { stateContext.stateController = it }

    /**
     * This is the non-null form of findCachedView. It throws a NullPointerException when the id is
     * not in this view's hierarchy.
     */
    fun computationFindViewById(i: Int): View = findCachedView(i)!!

    /*
     * 缓存获取子控件方法
     */
    fun findCachedView(i: Int): View? {
        // The cache is created on first use. A missing entry or a stored null falls back to
        // findViewById and stores the result, so an id that is not found is searched again on
        // every call.
        val result = PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 52380)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        return view
    }

    /**
     * 进入转化区主动唤起时执行
     */
    fun enterConversionAreaState() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52381).isSupported) return
        stateContext.run {
            if (PatchProxy.proxy(arrayOf<Any>(), this, AdIndicationLinkPresenter.patchRedirect, false, 52430).isSupported) {
                return@run
            }
            // The Idle, ConversionArea and Finish states ignore the request and leave the views as
            // they are. The download binding at the end still runs in those states.
            if (currentState == "IdleState" || currentState == "ConversionAreaState" || currentState == "FinishState") {
                return@run
            }
            // When commercialView exists, the whole switch is handed to it. Otherwise the final
            // conversion-area layout is applied at once, with no animation.
            if (commercialView != null) {
                commercialView?.switchToConversionArea(true)
            } else {
                circlePoint!!.visibility = View.GONE
                circlePointBackground!!.visibility = View.GONE

                // Scales the left image to 0.642 about its centre, so a 100 px wide image shows as
                // 64.2 px wide. It is then shifted 2 dp to the left.
                leftIndicationImage!!.pivotX = (leftIndicationImage!!.width / 2).toFloat()
                leftIndicationImage!!.pivotY = (leftIndicationImage!!.height / 2).toFloat()
                leftIndicationImage!!.scaleX = 0.642F
                leftIndicationImage!!.scaleY = 0.642F
                leftIndicationImage!!.alpha = 1F
                leftIndicationImage!!.translationX = dipToPx(-2F)
                leftImageBackground!!.visibility = View.GONE
                leftImageContainer!!.isClickable = true
                leftIndicationLine!!.visibility = View.INVISIBLE
                leftIndicationImage!!.visibility = View.VISIBLE

                // The right side is hidden and made unclickable, which matches what linkState 1
                // sets.
                rightIndicationImage!!.visibility = View.INVISIBLE
                rightImageBackground!!.visibility = View.INVISIBLE
                rightIndicationLine!!.visibility = View.INVISIBLE
                rightImageContainer!!.isClickable = false

                conversionBackground!!.visibility = View.VISIBLE
                conversionTitle!!.visibility = View.VISIBLE
                conversionDesc!!.visibility = View.VISIBLE
                conversionButtonContainer!!.visibility = View.VISIBLE

                // These are fixed target alphas: 0.34 for the background, 0.9 for the title and
                // 0.75 for the description.
                conversionBackground!!.run {
                    alpha = 0.34F
                }
                conversionTitle!!.run {
                    alpha = 0.9F
                }
                conversionDesc!!.run {
                    alpha = 0.75F
                }
                // 按钮状态不为 4 时立即切换到初始颜色
                val button = conversionButton!!
                // A duration of 0 makes startColorTransition apply idleColor at once. A button
                // whose downloadState is 4 keeps its current colour.
                if (!PatchProxy.proxy(arrayOf<Any>(), button, AdIndicationButton.quickRedirect, false, 52319).isSupported
                        && button.downloadState != 4) {
                    button.startColorTransition(button.getDarkColor(), button.idleColor, 0L)
                }
                // Moves the line view straight to linePoint, the same target whose y the layout
                // listener later animates toward.
                val endPointF = linePoint
                indicationLinkView?.run {
                    translationX = endPointF.x
                    translationY = endPointF.y
                }
            }
            // Pending work of the previous state is cancelled before currentState changes. After
            // that, stop is called on the ConversionAreaState object itself.
            states[currentState]?.cancelPending()
            currentState = "ConversionAreaState"
            states[currentState]?.stop()
        }
        // This call does nothing when the listener is already bound or when rawAd is null.
        bindDownloader()
    }

    /**
     * 加载广告图片
     */
    fun loadImage(view: SmartImageView, model: UrlModel) {
        // Builds an image request from model, tagged "AdIndicationLink" and aimed at view. The
        // failure override reports to imageLoadCallback.onLoadFailed when a callback is set.
        if (PatchProxy.proxy(arrayOf<Any>(view, model), this, changeQuickRedirect, false, 52373).isSupported) return

        q.a(ImageModelUtils.fromUrlModel(model))
                .a("AdIndicationLink")
                .a(view)
                .a(object : d() {
                    override fun a(uri: Uri?, view: View?, info: n?, animatable: Animatable?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(uri, view, info, animatable), this, changeQuickRedirect, false, 52365).isSupported) return
                        imageLoadCallback
                    }
                    override fun a(uri: Uri?, view: View?, throwable: Throwable?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(uri, view, throwable), this, changeQuickRedirect, false, 52366).isSupported) return
                        if (imageLoadCallback != null) imageLoadCallback?.onLoadFailed()
                    }
                })
    }
    /*
     * 控件是否高亮
     */
    fun setHighlight(highlight: Boolean) {
        // enabled gates the layout listener: the line is re-animated on layout changes only while
        // this is true.
        stateContext.enabled = highlight
    }

    /**
     * 查询当前状态对象，结果未被使用
     */
    fun notifyStateChanged() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52384).isSupported)
            return

        if (!PatchProxy.proxy(arrayOf<Any>(), stateContext, AdIndicationLinkPresenter.patchRedirect, false, 52458).isSupported) {
            stateContext.states[stateContext.currentState]
        }
    }
    /*
     * 绑定下载监听
     */
    internal fun bindDownloader() {
        // downloadBound is set before the service is fetched. If the service comes back null, the
        // flag stays true, and later calls do nothing until unbindDownloader clears it.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52374).isSupported) return

        val ad = rawAd ?: return
        if (downloadBound) return
        /*
         * 在当前控件结束生命周期的时候进行 unbind 操作
         */
        downloadBound = true
        (AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false) as IAppDownloadService?)?.run {
            val ttDownloader = ttDownloader
            val context = context
            // The view's hashCode is the id passed to bind. unbindDownloader passes the same
            // value, so bind and unbind must run on the same instance.
            val deviceId = this@AdIndicationLinkView.hashCode()
            // The listener handed to bind is the AdIndicationButton with id button, cast without a
            // check.
            val legacyDownloadButton = findCachedView(R.id.button) as AdIndicationButton
            val downloadDepend: AdDownloadService = downloadDepend
            val rawAd = ad
            val indicationData = rawAd.indicatorData
            val newButtonInfo = indicationData?.conversionArea
            // appData is null unless rawAd carries both indicatorData and its conversionArea. In
            // that case the download model is built from rawAd alone.
            val appData = if (indicationData == null || newButtonInfo == null) null else newButtonInfo.appData

            ttDownloader.bind(context, deviceId, legacyDownloadButton, downloadDepend.createDownloadModelWithAppData(rawAd, appData))
        }
    }
    /*
     * 移除下载监听
     */
    internal fun unbindDownloader() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52376).isSupported) return

        // Unbinding needs rawAd. Without appData the URL comes from the same download model
        // that bindDownloader built.
        val ad = rawAd ?: return
        val appData = ad.indicatorData?.conversionArea?.appData

        // Clearing the flag here matches the guard in bindDownloader, so a later attach can bind
        // again.
        if (!downloadBound) return
        downloadBound = false
        (AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false) as IAppDownloadService?)?.run {
            val downloadUrl = appData?.downloadUrl
                    ?: downloadDepend.createDownloadModelWithAppData(ad, appData).downloadUrl
            ttDownloader?.unbind(downloadUrl, this@AdIndicationLinkView.hashCode())
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52367).isSupported) return

        super.onAttachedToWindow()
        // The grandparent must be a ViewGroup, or the cast throws. If content_fl is absent,
        // parentLayout stays null and no layout listener is added.
        parentLayout = (parent.parent as ViewGroup).findViewById(R.id.content_fl)
        parentLayout?.addOnLayoutChangeListener(layoutChangeListener)
        bindDownloader()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52385).isSupported) return

        super.onDetachedFromWindow()
        // Removes the same listener object that attach added, so repeated attach and detach cycles
        // do not stack listeners.
        parentLayout?.removeOnLayoutChangeListener(layoutChangeListener)
        unbindDownloader()
    }
    /*
     * 父容器布局变化时，若处于 ConversionAreaState 状态则重新执行指示线的位移动画
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        // Each layout change of content_fl animates only translationY toward linePoint.y. The x
        // position stays where enterConversionAreaState placed it.
        override fun onLayoutChange(view: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom), this, changeQuickRedirect, false, 52364).isSupported) return

            val stateContext = this@AdIndicationLinkView.stateContext
            // The animation re-runs only while the view is in ConversionAreaState and highlighted
            // through setHighlight.
            if (!PatchProxy.proxy(arrayOf<Any>(), stateContext, AdIndicationLinkPresenter.patchRedirect, false, 52451).isSupported
                    && stateContext.currentState == "ConversionAreaState") {
                // A state stored under that name but of another type casts to null, and the
                // animation is skipped.
                val conversionAreaState = stateContext.states["ConversionAreaState"] as? ConversionAreaState
                if (conversionAreaState != null
                        && !PatchProxy.proxy(arrayOf<Any>(), conversionAreaState, ConversionAreaState.changeQuickRedirect, false, 52492).isSupported
                        && conversionAreaState.stateContext.enabled) {
                    val endPointF: PointF = conversionAreaState.stateContext.linePoint
                    val animator: ViewPropertyAnimator? = IndicationAnimations.translateY(
                            conversionAreaState.stateContext.indicationLinkView as View, endPointF.y)
                    animator?.start()
                }
            }
        }
    }


    /**
     * ClickAgent records each click before dispatch. Both image containers share one branch: in
     * TrackState they report onTrackClick, and in any other state onIndicationClick. Ids without a
     * branch are ignored.
     */
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 52371).isSupported) return

        ClickAgent.onClick(view)
        when (view?.id) {
            R.id.right_indication_image_container, R.id.left_indication_image_container -> {
                if (stateContext.currentState == "TrackState") clickCallback?.onTrackClick()
                else clickCallback?.onIndicationClick()
            }
            R.id.primary_btn -> clickCallback?.onPrimaryClick()
            R.id.close_button ->
                clickCallback?.onCloseClick()
            R.id.button ->
                clickCallback?.onDownloadClick()
            R.id.detail_btn ->
                clickCallback?.onDetailClick()
        }
    }

    /**
     * Set through imageLoadCallback. loadImage calls onLoadFailed when an image request fails.
     */
    interface ImageLoadCallback {

        /**
         * 图片加载失败的回调
         */
        fun onLoadFailed()
    }

    /**
     * Implemented by whoever sets clickCallback. onClick calls at most one of these methods for
     * each recognised click.
     */
    interface IndicationClickListener {
        /**
         * 转化区一级按钮被点击
         */
        fun onPrimaryClick()

        /**
         * 关闭按钮被点击
         */
        fun onCloseClick()

        /**
         * 下载按钮被点击
         */
        fun onDownloadClick()

        /**
         * 详情按钮被点击
         */
        fun onDetailClick()

        /**
         * 指示点被点击
         */
        fun onIndicationClick()

        /**
         * 处于 TrackState 状态时指示点被点击
         */
        fun onTrackClick()
    }

}
