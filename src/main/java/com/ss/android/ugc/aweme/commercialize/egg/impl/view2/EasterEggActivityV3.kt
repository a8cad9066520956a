/*
 * onCreate builds the views in code: a full-size egg layout with the close button above it at the
 * top end. The root stays invisible until the pre-draw callback. It then builds the EggInfo from
 * the launch parameters and starts EggResourceLoader with this activity as its listener. On
 * success an EggAnimationLayout is created in the egg layout and shown, and onDestroy hides it
 * again.
 */
package com.ss.android.ugc.aweme.commercialize.egg.impl.view2

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commercialize.egg.impl.loader.EggResourceLoader
import com.ss.android.ugc.aweme.commercialize.egg.impl.view.EggAnimationLayout
import com.ss.android.ugc.aweme.commercialize.egg.log.EggInfo
import com.ss.android.ugc.aweme.feed.model.ItemCommentEggData

/**
 * The full-screen easter egg (route aweme://easter_egg?material_url=URL&file_type=lottie&egg_id=ID
 * &group_id=GID&enter_from=FROM): loads the egg's material and plays it; the close button logs
 * egg_ad_disappear and finishes. A material that fails to load finishes the page.
 */
class EasterEggActivityV3 : FragmentActivity(), EggResourceLoader.LoadListener {
    /**
     * Wall-clock milliseconds at onCreate, readable from outside.
     */
    var startTime = 0L
        private set
    /**
     * Set in onCreate, so buildEventParams throws if it is called before onCreate.
     */
    private lateinit var eggInfo: EggInfo
    private lateinit var eggLayout: FrameLayout
    private var eggAnimation: EggAnimationLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        val root = FrameLayout(this)
        eggLayout = FrameLayout(this)
        // Added first, so the close button added later draws above it.
        root.addView(eggLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val close = TextView(this).apply {
            id = View.generateViewId()
            text = "关闭"
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99161823.toInt())
            setPadding(UnitUtils.dp2px(12.0), UnitUtils.dp2px(6.0), UnitUtils.dp2px(12.0), UnitUtils.dp2px(6.0))
            setOnClickListener(CloseButtonListener(this@EasterEggActivityV3))
        }
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        // INVISIBLE rather than GONE, so the root is still laid out while hidden.
        root.visibility = View.INVISIBLE
        setContentView(root)
        PreDrawDispatcher.dispatchPreDraw(this)
        val data = ItemCommentEggData().apply {
            materialUrl = param("material_url")
            fileType = param("file_type")
            eggId = param("egg_id")
        }
        // group_id may be null; a missing enter_from becomes an empty string.
        eggInfo = EggInfo.Builder<ItemCommentEggData>().setData(data)
                .setCommentGroupId(param("group_id")).setEnterFrom(param("enter_from") ?: "").build()
        // The result comes back through onLoadSuccess or onLoadFailed.
        EggResourceLoader.load(eggInfo, this)
    }

    /** The content shows once the first frame is about to draw, so no empty page flashes. */
    fun onBeforePreDraw() {
        // The content frame's first child is the root set by setContentView; the safe casts make
        // this a no-op if the tree differs.
        window.decorView.findViewById<View>(android.R.id.content)?.let {
            (it as? FrameLayout)?.getChildAt(0)?.visibility = View.VISIBLE
        }
    }

    /** The egg's log fields: its type, id, creative and group, and where it was entered from. */
    fun buildEventParams(): Map<String, String> {
        // logParam may be null, and each of its missing fields is logged as an empty string.
        val log = eggInfo.logParam
        return hashMapOf(
                "egg_type" to (log?.eggType ?: ""),
                "egg_id" to eggInfo.eggId,
                "creative_id" to (log?.creativeId ?: ""),
                "group_id" to (log?.groupId ?: ""),
                "enter_from" to eggInfo.enterFrom
        )
    }

    override fun onLoadSuccess(eggInfo: EggInfo) {
        // A load that completes after the page has started finishing creates no layout.
        if (isFinishing) return
        eggAnimation = EggAnimationLayout(eggLayout).also {
            it.eggInfo = eggInfo
            it.show()
        }
    }

    override fun onLoadFailed(eggInfo: EggInfo) {
        finish()
    }

    override fun onDestroy() {
        // Null when loading failed or never completed, so hide is skipped.
        eggAnimation?.hide()
        super.onDestroy()
    }

    /**
     * The extra wins over the data URI: an egg_id extra of 5 and a URI egg_id of 6 give 5; if the
     * name is in neither, the result is null.
     */
    private fun param(name: String): String? = intent.getStringExtra(name) ?: intent.data?.getQueryParameter(name)
}
