/*
 * Binds a search result's description text into a MentionTextView and handles taps on its hashtag
 * and mention spans. bindDesc picks the text, highlights search matches with buildSearchMatchSpan,
 * and cuts it to three lines with ellipsizeDesc at about half the screen width. It then attaches a
 * span listener that calls getClickResult to navigate, and sends tracking events only when that
 * returns true. With no text, a fallback provider fills the view and decides whether it is shown.
 * Each method first calls PatchProxy.proxy and returns that result instead of running its own body
 * when isSupported is set.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.helper

import android.app.Activity
import android.content.Context
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AppLandPageTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.HighlightUtils
import com.ss.android.ugc.aweme.commerce_challenge_api.service.ICommerceChallengeService
import com.ss.android.ugc.aweme.commerce_challenge_impl.service.CommerceChallengeServiceImpl
import com.ss.android.ugc.aweme.discover.helper.DescLengthHelper
import com.ss.android.ugc.aweme.discover.mob.AwemeMobTracker
import com.ss.android.ugc.aweme.discover.mob.ISearchContext
import com.ss.android.ugc.aweme.discover.mob.SearchClickTracker
import com.ss.android.ugc.aweme.event.EnterTagDetailEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.check.AwemeCheckUtils
import com.ss.android.ugc.aweme.flowfeed.utils.compatTextExtra
import com.ss.android.ugc.aweme.model.TextExtraStruct
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.router.RouteBuilder
import com.ss.android.ugc.aweme.shortvideo.view.DefaultSpanStyleProvider
import com.ss.android.ugc.aweme.utils.EventLogUtils
import com.ss.android.ugc.aweme.views.MentionTextView

object MixFeedDescBinder {
    /**
     * Passed to every PatchProxy.proxy call in this object; the calls differ by the integer
     * argument.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The item's position is passed to HighlightUtils.getSearchMatchSpan, so the highlight comes
     * from that result's own match data.
     */
    @JvmStatic
    private fun buildSearchMatchSpan(
        context: Context,
        aweme: Aweme,
        text: String
    ): SpannableString {
        // If the proxy reports isSupported, its result is returned as is and the highlighting
        // below is skipped.
        val result = PatchProxy.proxy(arrayOf<Any?>(context, aweme, text), null, changeQuickRedirect, true, 86379)
        if (result.isSupported) {
            return result.result as SpannableString
        }
        return HighlightUtils.getSearchMatchSpan(context, text, aweme.position)
    }

    /**
     * Returns the text unchanged when it fits in three lines at targetWidth. Otherwise it returns
     * a prefix that ends in the third line, followed by "...".
     */
    @JvmStatic
    private fun ellipsizeDesc(
        originText: SpannableString, textPaint: TextPaint, targetWidth: Int, maxLine: Int
    ): CharSequence {
        val result = PatchProxy.proxy(arrayOf<Any?>(originText, textPaint, targetWidth, maxLine), null, changeQuickRedirect, true, 86378)
        if (result.isSupported) {
            return result.result as CharSequence
        }
        // The layout measures the plain string, so spans are ignored for line breaking, with
        // spacing multiplier 1, no extra spacing and padding included. Its line starts mark where
        // the first three lines end.
        val layout = DynamicLayout(
            originText.toString(), textPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f,
            0.0f, true
        )
        // This branch returns the highlighted original, so all its spans survive when no cut is
        // needed.
        if (layout.lineCount <= 3) {
            return originText
        }
        // Shortens the third line so that the ellipsis still fits into the width
        val ellipsisOffset = textPaint.measureText("...")
        // getLineStart(2) and getLineStart(3) are valid here only because more than three lines
        // exist past the check above.
        val thirdLineStart = layout.getLineStart(2)
        // Last character index of the third line. subSequence(0, end) below excludes it even when
        // trimCount stays 0.
        val end = layout.getLineStart(3) - 1
        // This is the width left for the third line's text once "..." is reserved, truncated to an
        // Int.
        val ellipsisWidth = ((targetWidth) - ellipsisOffset).toInt()
        // This measures the third line without its last character, which is the same range the cut
        // below starts from.
        val strEndWidth = textPaint.measureText(originText, thirdLineStart, end)
        var trimCount = 0
        // Example: targetWidth 300 and "..." at 20 leave 280. A third line of 295 is 15 over, so
        // trimCount grows until the last trimCount characters measure more than 15. If the last 2
        // measure 18, then trimCount = 2.
        if (strEndWidth > ellipsisWidth) {
            // The trim is capped at 15 characters. At 15 the loop stops without measuring, so a
            // line still too wide ends with trimCount 15.
            for (tailLength in 1..15) {
                trimCount = tailLength
                if (tailLength >= 15) {
                    break
                }
                // Each pass measures a longer tail that ends at end, until that tail is wider than
                // the overflow.
                val tailWidth = textPaint.measureText(originText, end - tailLength, end)
                if (tailWidth > strEndWidth - ellipsisWidth) {
                    break
                }
            }
        }
        return SpannableStringBuilder().apply {
            // The prefix length is end minus twice trimCount, adjusted by
            // DescLengthHelper.getOffsetCount of the trimmed tail. subSequence on a
            // SpannableString keeps the highlight spans inside that prefix.
            val striped = originText.subSequence(0, end - (trimCount * 2 - DescLengthHelper.getOffsetCount(
                originText.subSequence(
                    end - trimCount,
                    end
                ).toString()
            )))
            append(striped)
            append("...")
        }
    }

    /**
     * A null aweme leaves the view untouched. searchKeyword, searchResultPosition and entryType
     * are used only by tracking when a span is tapped. trackEnterFrom goes to getClickResult, and
     * a null value becomes an empty string there.
     */
    @JvmStatic
    fun bindDesc(
        mentionTextView: MentionTextView,
        aweme: Aweme?,
        trackEnterFrom: String?,
        searchKeyword: String?,
        searchResultPosition: Int,
        entryType: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(mentionTextView, aweme, trackEnterFrom, searchKeyword, searchResultPosition, entryType),
                null,
                changeQuickRedirect,
                true,
                86380
            ).isSupported
        ) {
            return
        }
        if (aweme == null) {
            return
        }
        // This runs only for results that are not hashtag items, and before the text extras are
        // read further down.
        if (!aweme.isHashTag) {
            AwemeCheckUtils.convertChallenges(aweme)
        }
        mentionTextView.setMaxSize(55)
        val desc = aweme.desc
        // A live item with an empty desc shows its live room title instead. Any other empty text
        // goes to the fallback branch.
        val awemeDesc = if (TextUtils.isEmpty(desc) && aweme.isLive && aweme.newLiveRoomData != null) aweme.newLiveRoomData!!.title else desc
        if (!TextUtils.isEmpty(awemeDesc)) {
            val context = mentionTextView.context
            val originText = buildSearchMatchSpan(context, aweme, awemeDesc.toString())
            // Example: a 1080 px screen at density 3 gives 540 minus 84, which is 456 px.
            val descWidth = (UIUtils.getScreenWidth(mentionTextView.context) * 0.5 - UIUtils.dip2Px(mentionTextView.context, 28f)).toInt()
            // The view's own paint is used, so the measured line breaks match how the text
            // renders.
            val ellipsizeDesc = ellipsizeDesc(originText, mentionTextView.paint, descWidth, 3)
            mentionTextView.text = ellipsizeDesc
            mentionTextView.visibility = View.VISIBLE
            // The body of getClickResult returns true only when textExtra is non-null, which is
            // what the !! below relies on.
            mentionTextView.setOnSpanClickListener(object : MentionTextView.MentionClickListener {
                override fun onMentionClick(view: View?, textExtra: TextExtraStruct?) {
                    val isClick = getClickResult(view, textExtra, mentionTextView, aweme, (trackEnterFrom ?: ""))
                    if (isClick) {
                        // Type 1 spans are hashtags, for which getClickResult opened the challenge
                        // page. Every other type is tracked as a user mention.
                        if (textExtra!!.type == 1) {
                            val cid = textExtra.cid
                            val aid = aweme.aid
                            // Both ids sent to tracking are the item's aid.
                            val listItemId = aweme.aid
                            val hashTagName = textExtra.hashTagName
                            // This proxy uses AwemeMobTracker's redirect field. When it reports
                            // isSupported, none of the hashtag tracking below is sent.
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(
                                        mentionTextView, searchResultPosition, searchKeyword, entryType, cid,
                                        "click_search_result_video", "", aweme, aid, listItemId, hashTagName
                                    ),
                                    null,
                                    AwemeMobTracker.changeQuickRedirect,
                                    true,
                                    87999
                                ).isSupported
                            ) {
                                SearchClickTracker.getInstance().recordClick(mentionTextView, cid, searchResultPosition)
                                // The enter-from and the previous page are both derived from
                                // entryType. The tag source is left empty, and commerce is set to
                                // false.
                                val event = EnterTagDetailEvent()
                                    .setFromSearch(true)
                                    .setTagId(cid)
                                    .setTagSource("")
                                    .setEnterFrom(AwemeMobTracker.getEnterFrom(entryType))
                                    .setCommerce(false)
                                    .setAweme(aweme)
                                    .setSearchKeyword(searchKeyword)
                                    .setRequestId(aweme.requestId)
                                event.searchContextType = ISearchContext.ResultType.SearchContextSource.fromEntryType(entryType)
                                event.tagName = hashTagName
                                val detailEvent = event.setPreviousPage(AwemeMobTracker.getEnterFrom(entryType))
                                detailEvent.setLogExtra(
                                    EventLogUtils.buildLogExtra(aweme, "enter_tag_detail", AwemeMobTracker.getEnterFrom(entryType))
                                )
                                // The search-result click is sent with the detail event built
                                // above, and then the separate tag click follows.
                                AwemeMobTracker.sendSearchResultClick(
                                    searchResultPosition,
                                    searchKeyword,
                                    aweme.requestId,
                                    detailEvent,
                                    entryType,
                                    "click_search_result_video",
                                    aid,
                                    listItemId
                                )
                                AwemeMobTracker.sendTagClick(entryType, cid, searchKeyword)
                            }
                        } else {
                            // The "video_at" source matches the profile_from that getClickResult
                            // put on the profile route.
                            AwemeMobTracker.sendUserClick(
                                mentionTextView,
                                searchResultPosition,
                                searchKeyword,
                                entryType,
                                textExtra.userId,
                                "video_at",
                                aweme,
                                aweme.aid,
                                aweme.aid
                            )
                        }
                    }
                }
            })
            // The text extras supply the hashtag and mention ranges that become clickable spans
            // and reach the listener above.
            mentionTextView.setTextExtraList(
                aweme.compatTextExtra(),
                DefaultSpanStyleProvider(true)
            )
            // LinkMovementMethod is needed for the spans to receive taps, and the transparent
            // highlight hides the pressed-span background.
            mentionTextView.movementMethod = LinkMovementMethod.getInstance()
            mentionTextView.setHighlightColor(
                mentionTextView.resources.getColor(
                    R.color.transparent
                )
            )
        } else {
            // The text is cleared first, so text from an earlier bind does not remain if the
            // provider adds nothing. The view is hidden when the returned count is zero or less.
            mentionTextView.text = ""
            val descCount = AppLandPageTracker.getDescProvider().bindFallbackDesc(
                mentionTextView.context,
                aweme,
                mentionTextView
            )
            if (descCount > 0) {
                mentionTextView.visibility = View.VISIBLE
            } else {
                mentionTextView.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun getUserTag(user: User, context: Context?): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(user, context), null, changeQuickRedirect, true, 86382)
        if (result.isSupported) {
            return result.result as String
        }
        return ""
    }

    /**
     * Returns false without navigating when view, textView or textExtra is null. Otherwise it
     * opens a page and returns true. Type 1 goes to the challenge detail route by hashtag name,
     * and any other type goes to the user profile by userId.
     */
    @JvmStatic
    fun getClickResult(view: View?, textExtra: TextExtraStruct?, textView: View?, aweme: Aweme, trackEnterFrom: String): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, textExtra, textView, aweme, trackEnterFrom), null, changeQuickRedirect, true, 86381)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Boolean)
        }
        if (view == null || textView == null || textExtra == null) {
            return false
        }
        if (textExtra.type == 1) {
            val commerceChallengeService: ICommerceChallengeService =
                CommerceChallengeServiceImpl.createICommerceChallengeServicebyMonsterPlugin(
                    false
                )
            // The extra is passed to markCommerce before the challenge route is built and opened.
            commerceChallengeService.markCommerce(textExtra)
            val buildRoute =
                SmartRouter.buildRoute(textView.context, "//challenge/detail")
            buildRoute.withParam(
                "id", textExtra.hashTagName
            )
            buildRoute.withParam(
                "aweme_id",
                aweme.aid
            )
            buildRoute.withParam(
                "extra_challenge_from", trackEnterFrom
            )
            buildRoute.withParam(
                "com.ss.android.ugc.aweme.intent.extra.EXTRA_CHALLENGE_TYPE",
                0
            )
            buildRoute.withParam(
                "extra_challenge_is_hashtag", true
            )
            buildRoute.open()
        } else {
            val router = AnalyticsSender.getInstance()
            // textView must sit in an Activity context, or this cast throws ClassCastException.
            val activity = textView.context as Activity
            var userDetailSchema =
                "aweme://user/profile/${textExtra.userId}"
            val subBuilder =
                RouteBuilder.create(
                    userDetailSchema
                )
            subBuilder.addParam(
                "sec_user_id",
                textExtra.secUid
            ).addParam(
                "profile_from",
                "video_at"
            )
            subBuilder.addParam(
                "video_id", aweme.aid
            )
            subBuilder.addParam(
                "profile_enterprise_type",
                aweme
                    .enterpriseType
            )
            // The schema is rebuilt with the sec_user_id, profile_from, video_id and
            // enterprise-type params, then opened through AnalyticsSender.
            userDetailSchema =
                subBuilder.build()
            router.open(activity, userDetailSchema)
        }
        return true
    }
}
