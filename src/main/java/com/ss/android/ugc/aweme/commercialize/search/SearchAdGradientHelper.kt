/*
 * Holds the shared state for tinting the search ad gradient background behind one ad item in a
 * RecyclerView. The layout listener fills in the background and its gradient layer. The scroll
 * listener reads the cached colours, screen metrics and positions here and writes the scroll
 * offset and item height back. The tab observers read the ad, the view model and the enabled flag.
 * Colours, screen height, view model and evaluator are resolved lazily once per helper, each
 * behind a Robust patch redirect that can substitute its value.
 */
package com.ss.android.ugc.aweme.commercialize.search

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.model.SearchIntermediateViewModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import kotlin.TypeCastException

internal class SearchAdGradientHelper(
    val recyclerView: RecyclerView,
    val viewHolder: RecyclerView.ViewHolder
) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Resolved at construction; this throws TypeCastException when the item view has no activity,
     * and the cast fails if the activity is not a FragmentActivity.
     */
    val hostActivity: FragmentActivity = run {
        val activity = ViewUtils.getActivity(viewHolder.itemView)
        if (activity != null) {
            activity as FragmentActivity
        } else {
            throw TypeCastException("null cannot be cast to non-null type androidx.fragment.app.FragmentActivity")
        }
    }

    private val startColorLazy: Lazy<Int> = lazy {
        val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74956)
        if (redirect.isSupported) {
            return@lazy redirect.result as Int
        }
        hostActivity.resources.getColor(R.color.search_ad_start)
    }

    private val endColorLazy: Lazy<Int> = lazy {
        val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74965)
        if (redirect.isSupported) {
            return@lazy redirect.result as Int
        }
        hostActivity.resources.getColor(R.color.search_ad_page)
    }

    internal val screenHeight: Lazy<Int> = lazy {
        val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74963)
        if (redirect.isSupported) {
            return@lazy redirect.result as Int
        }
        ScreenUtils.getFullScreenHeight(hostActivity)
    }

    private val viewModelLazy: Lazy<SearchIntermediateViewModel> = lazy {
        val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74964)
        if (redirect.isSupported) {
            return@lazy redirect.result as SearchIntermediateViewModel
        }
        ViewModelProviders.of(hostActivity).get(SearchIntermediateViewModel::class.java)
    }

    private val argbEvaluatorLazy: Lazy<ArgbEvaluator> = lazy {
        val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74955)
        if (redirect.isSupported) return@lazy redirect.result as ArgbEvaluator
        ArgbEvaluator()
    }

    /**
     * Shared scratch buffer for screen coordinates: updateGradient, the scroll listener and the
     * first read of recyclerTopOnScreen all overwrite it, so its contents are valid only right
     * after the call that filled it.
     */
    var location = IntArray(2)

    /**
     * Computed on first read and cached, so it holds the list's top as it was at that moment.
     */
    internal val recyclerTopOnScreen: Lazy<Int> = lazy {
        val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74962)
        if (redirect.isSupported) {
            return@lazy redirect.result as Int
        }
        recyclerView.getLocationOnScreen(location)
        location[1]
    }

    private val impressionHelper: Lazy<SearchParamBuilder> = lazy {
        val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74961)
        (if (redirect.isSupported) {
            redirect.result
        } else {
            ImpressionTracker.getSearchParam(viewHolder.itemView)
        }) as SearchParamBuilder
    }

    var background: Drawable? = null
    var gradientDrawable: GradientDrawable? = null

    var aweme: Aweme? = null
    /**
     * -1 means no position is active; the scroll listener acts only when this equals its own
     * position.
     */
    var activeIndex: Int = -1
    private var savedPosition: Int = -1
    internal var scrollOffset = 0
    /**
     * -1 until the scroll listener first measures the item view.
     */
    internal var itemHeight = -1
    private var pendingUpdate = false
    var backgroundColorText: String? = null
    /**
     * Off by default; when false the scroll listener paints a flat start colour and
     * TabBackgroundObserver leaves visibility alone.
     */
    var gradientEnabled: Boolean = false

    internal val startColor: Int
        get() {
            val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74969)
            return (if (redirect.isSupported) {
                redirect.result
            } else {
                startColorLazy.value
            }) as Int
        }

    internal val endColor: Int
        get() {
            val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74971)
            return (if (redirect.isSupported) {
                redirect.result
            } else {
                endColorLazy.value
            }) as Int
        }

    val viewModel: SearchIntermediateViewModel
        get() {
            val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74973)
            return (if (redirect.isSupported) {
                redirect.result
            } else {
                viewModelLazy.value
            }) as SearchIntermediateViewModel
        }

    internal val argbEvaluator: ArgbEvaluator
        get() {
            val redirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 74966)
            return (if (redirect.isSupported) {
                redirect.result
            } else {
                argbEvaluatorLazy.value
            }) as ArgbEvaluator
        }

    /**
     * Places the gradient so its centre sits at the item's bottom edge, as a fraction of the full
     * screen height, sizes it to the screen and uses the page colour as the last stop. Example:
     * item top 300, height 500 and full height 2000 give a centre of 0.4. A non-positive height
     * returns without changes, and the drawable calls are skipped while gradientDrawable is null.
     */
    fun updateGradient(position: Int, topColor: Int, middleColor: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(position, topColor, middleColor,
                height), this, changeQuickRedirect, false, 74977).isSupported) {
            return
        }
        if (height <= 0) {
            return
        }
        viewHolder.itemView.getLocationOnScreen(location)
        // Gradient center sits at the item's bottom edge, relative to the full screen height
        val topPos = (location[1] + height) * 1f / ScreenUtils.getFullScreenHeight(hostActivity)
        gradientDrawable?.setSize(ScreenUtils.getScreenWidth(hostActivity), ScreenUtils.getScreenHeight(hostActivity))
        gradientDrawable?.colors = intArrayOf(topColor, middleColor, endColor)
        gradientDrawable?.setGradientCenter(topPos, topPos)
    }

    /**
     * True only when the ad's background colour string parses with Color.parseColor, such as
     * #RRGGBB or #AARRGGBB; null, empty or unparsable strings such as #12 give false.
     */
    fun hasValidBackgroundColor(aweme: Aweme?): Boolean {
        val redirect = PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 74976)
        if (redirect.isSupported) return redirect.result as Boolean
        val backgroundColor = aweme?.awemeRawAd?.backgroundColor
        if (!backgroundColor.isNullOrEmpty()) {
            try {
                Color.parseColor(backgroundColor)
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }
}
