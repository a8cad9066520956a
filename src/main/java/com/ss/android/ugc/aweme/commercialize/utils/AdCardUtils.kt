/*
 * Reads and adjusts the card entries of an ad video, which sit in the ad's cardInfos map under the
 * string keys "3", "4" and "5", and sizes the views that show them. The small getters below all go
 * through the three lookups at the end of the object, so any change to those keys reaches every
 * check here. The view helpers supply or reuse the container that holds a card and measure its
 * height. adjustBottomMargin builds a group's bottom margin from resource heights and the answers
 * of the ad dependency.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.commercialize.AdCardFactory
import com.ss.android.ugc.aweme.commercialize.AdServiceLocator
import com.ss.android.ugc.aweme.commercialize.depend.AdDependencies
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.CardStruct
import com.ss.android.ugc.aweme.framework.utils.UIUtils

object AdCardUtils {

    /**
     * Card types that count as special only when the card style is 1; see isSpecialCard.
     */
    private val allowedCardTypes = setOf(2, 3, 10, 6, 11, 7)

    @JvmStatic
    fun getCard3ShowDuration(aweme: Aweme?): Int {
        // Returns -1 when there is no aweme, raw ad or key "3" entry.
        return getCard3Struct(aweme)?.showDuration ?: -1
    }

    @JvmStatic
    fun hasCard3(aweme: Aweme?) = getCard3Struct(aweme) != null

    @JvmStatic
    fun hasCard5Url(aweme: Aweme?) = getCard5Struct(aweme)?.cardType == 13 &&
            !(getCard5Struct(aweme)?.cardUrl.isNullOrEmpty())

    @JvmStatic
    fun removeCard4(aweme: Aweme?) {
        if (aweme == null) return
        // Only the entry with type 1001 is dropped; a key "4" entry of type 9 stays in the map.
        if (getCard4Struct(aweme)?.cardType == 1001) {
            aweme.awemeRawAd?.cardInfos?.remove("4")
        }
    }

    @JvmStatic
    fun isCard4Ad(aweme: Aweme): Boolean{
        val struct = getCard4Struct(aweme) ?: return false
        return when(struct.cardType) {
            9 -> true
            1001 -> true
            else -> false
        }
    }

    @JvmStatic
    fun getCardHeight(struct: CardStruct?, container: View) =
            when (struct?.cardType) {
        // Types 1, 9 and 8 get fixed dp heights. Any other type, or a null struct, takes the
        // container's current height, which is 0 until the container has been laid out.
        1 -> UnitUtils.dp2px(278.0)
        9 -> UnitUtils.dp2px(342.0)
        8 -> UnitUtils.dp2px(295.0)
        else -> container.height
    }

    @JvmStatic
    fun getOrAddContentView(group: ViewGroup?): View? {
        group ?: return null
        // Reuses the first child when one exists, so the FrameLayout is added only once, when the
        // group is empty and getChildAt(0) returns null.
        var container = group.getChildAt(0)
        if (container == null) {
            // Fixed id resource used before View.generateViewId() exists
            val id = if (Build.VERSION.SDK_INT >= 17) View.generateViewId() else 0x7f07008f
            container = FrameLayout(group.context).apply {
                this.id = id
            }
            group.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return container
    }

    /** An ad whose button shows at a set time of its video (showButtonSeconds). */
    @JvmStatic
    fun isButtonAd(aweme: Aweme?): Boolean = (aweme?.awemeRawAd?.showButtonSeconds ?: 0) > 0

    @JvmStatic
    fun hasWebUrlAd(aweme: Aweme?): Boolean {
        val rawAd = aweme?.awemeRawAd
        // Needs both animationType 2 and a non-empty webUrl; a null raw ad gives false.
        if (rawAd?.animationType == 2 && rawAd?.webUrl?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    @JvmStatic
    fun adjustBottomMargin(context: Context?, aweme: Aweme?, group: ViewGroup?) {
        context ?: return
        aweme ?: return
        group ?: return

        val isDownload = AdDependencies.getInstance().awemeAdDepend?.isAdDownloadable(aweme) ?: false
        val isMarketAd = AdDependencies.getInstance().awemeAdDepend?.isAdInteractive(aweme) ?: false
        val showMusicName = AdDependencies.getInstance().awemeAdDepend?.isAdReady() ?: false
        val animationMargin = AdDependencies.getInstance().awemeAdDepend?.getAdIndex() ?: 0
        // The index from the dependency is taken off the margin only when the ad is ready and
        // either not downloadable or interactive. For example, ready, not downloadable and index
        // 20 give -20.
        val additionalMargin = if (showMusicName && (!isDownload || isMarketAd)) {
            -animationMargin
        } else {
            0
        }
        // R.dimen.feed_ad_action_bar_text_height and R.dimen.feed_ad_commercial_bar_height are dimension resource ids
        val actionBarTextHeight = additionalMargin + ViewUtils.getDimensionPixelSize(context, R.dimen.feed_ad_action_bar_text_height)
        val hotWordHeight = AdDependencies.getInstance().awemeAdDepend?.getAdCount() ?: 0
        val interactionRemindHeight = if (AdDependencies.getInstance().awemeAdDepend?.isAdLocked() == true) {
            // Continuing the example with a resource height of 40 px gives 20; if locked with a
            // count of 10, this gives 30.
            actionBarTextHeight + hotWordHeight
        } else {
            actionBarTextHeight
        }

        (group.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = if (AdDependencies.getInstance().awemeAdDepend?.isAdCommercial(aweme) == true) {
                // A commercial ad adds the commercial bar height, so 30 plus 50 gives 80.
                interactionRemindHeight + ViewUtils.getDimensionPixelSize(context, R.dimen.feed_ad_commercial_bar_height)
            } else {
                interactionRemindHeight
            }
            if (aweme.isHotSearchAweme || aweme.isHotVideoAweme || aweme.isMixAweme) {
                // Hot search, hot video and mix videos add another 32 dp, on top of either branch.
                bottomMargin += UIUtils.dip2Px(context, 32f)
            }
        }.let {
            group.layoutParams = it
        }
    }

    @JvmStatic
    fun isSpecialCard(aweme: Aweme): Boolean {
        val depend = AdDependencies.getInstance().awemeAdDepend
        if(depend != null){
            val cardStruct = depend.getAdCardStruct(aweme) ?: return false
            val checker = cardStruct.cardStyle == 1
            val dynamicCard = cardStruct.cardStyle == 2 && cardStruct.dynamicType == 1
            val newCard = allowedCardTypes.contains(cardStruct.cardType)
            val specialDynamicCard =
                    (AdServiceLocator.getService(false) as AdCardFactory?)?.isDynamicCard(cardStruct) ?: false

            return if ((checker && newCard) || dynamicCard) {
                true
            } else specialDynamicCard
        }
        // With no dependency, nothing counts as special.
        return false
    }


    @JvmStatic
    fun getCard3Struct(aweme: Aweme?): CardStruct? {
        aweme ?: return null
        return aweme.awemeRawAd?.cardInfos?.get("3")
    }

    @JvmStatic
    fun getCard5Struct(aweme: Aweme?): CardStruct? {
        aweme ?: return null
        return aweme.awemeRawAd?.cardInfos?.get("5")
    }

    @JvmStatic
    private fun getCard4Struct(aweme: Aweme?): CardStruct? {
        aweme ?: return null
        return aweme.awemeRawAd?.cardInfos?.get("4")
    }
}
