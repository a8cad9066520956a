/*
 * Shows a rich search suggestion for a user and opens that user's profile when it is tapped. bind
 * stores the entity, its rank and the keyword in fields, fills the nickname, id, tag and avatar
 * views, and posts a show event to the item view. The touch listener set up in init reads the
 * stored entity, so a tap acts on whatever was bound last. A tap opens the profile route and posts
 * a profile-enter event, then posts a click event. A successful route is passed on to the listener
 * through the nested callback.
 */
package com.ss.android.ugc.aweme.discover.adapter.sug

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.options.q
import com.bytedance.router.AbsOpenResultCallback
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.SmartAvatarBorderView
import com.ss.android.ugc.aweme.base.utils.HighlightUtils
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.discover.mob.sug.SugClickEvent
import com.ss.android.ugc.aweme.discover.mob.sug.SugShowEvent
import com.ss.android.ugc.aweme.discover.model.SearchSugEntity
import com.ss.android.ugc.aweme.discover.model.suggest.SugExtraInfo
import com.ss.android.ugc.aweme.discover.searchinter.callback.SearchInterCallback
import com.ss.android.ugc.aweme.discover.ui.SearchStringHelper
import com.ss.android.ugc.aweme.discover.ui.SugTouchListener
import com.ss.android.ugc.aweme.framework.log.EggLogger
import com.ss.android.ugc.aweme.metrics.ProfileEnterEvent
import com.ss.android.ugc.aweme.utils.click.ClickFilter

/**
 * rich sug holder that jumps to the user's profile
 */
class SearchRichSugToProfileViewHolder(
    itemView: View, private val listener: SearchInterCallback?
) : RecyclerView.ViewHolder(itemView), SugBinder {

    /**
     * Holds the entity from the last bind that got past its null checks. It stays null before
     * that, and a tap then does nothing.
     */
    private var sugEntity: SearchSugEntity? = null

    /**
     * Reported as the rank in click events, while the show event uses the position captured during
     * bind.
     */
    private var position: Int = 0
    private var enterFrom: String = ""

    init {
        //click
        itemView.setOnTouchListener(object : SugTouchListener() {
            // Taps are dropped when there is no view, when ClickFilter marks the tap as a fast
            // repeat, or when the view is not attached to a window.
            override fun onClick(v: View?, event: MotionEvent) {
                if (v == null) return
                if (ClickFilter.isFastClick(v)) {
                    return
                }
                if (!ViewCompat.isAttachedToWindow(v)) {
                    return
                }
                doClick(sugEntity)
            }
        })
        //ui
        itemView.findViewById<SmartAvatarBorderView>(R.id.iv_avatar).apply {
            // Draws a half-dp border, converted to pixels.
            setBorderWidthPx(UnitUtils.dp2px(0.5))
            setBorderColor(R.color.sug_avatar_border)
            setRoundingParamsPadding(0F)
        }
    }

    override fun bind(sugEntity: SearchSugEntity?, keyword: String?, position: Int) {
        // An entity with no sugExtraInfo is skipped completely, so the fields and views keep their
        // values from the previous bind.
        sugEntity ?: return
        sugEntity.sugExtraInfo ?: return
        this.sugEntity = sugEntity
        this.position = position
        // A null keyword becomes an empty string; this value is later sent as the profile
        // event's search keyword.
        this.enterFrom = keyword ?: ""
        doBindData(sugEntity)
        // post defers the show log until after this bind returns. The lambda uses the captured
        // position and entity, not the fields.
        itemView.post(Runnable {
            doShowLog(position, sugEntity)
        })
    }

    /**
     * The click log is posted even when doJump returns early because an id is missing.
     */
    private fun doClick(sugEntity: SearchSugEntity?) {
        sugEntity ?: return
        sugEntity.sugExtraInfo ?: return
        doJump(sugEntity)
        doAddLog(sugEntity)
    }

    private fun doJump(sugEntity: SearchSugEntity?) {
        sugEntity ?: return
        sugEntity.sugExtraInfo ?: return
        // both ids are needed to open the profile
        if (sugEntity.sugExtraInfo?.richSugUid.isNullOrEmpty()
            || sugEntity.sugExtraInfo?.richSugSecUid.isNullOrEmpty()
        ) {
            return
        }
        // The callback keeps a reference to this holder so it can reach the listener once the
        // route succeeds.
        SmartRouter.buildRoute(itemView.context, "aweme://user/profile/")
            .withParam("uid", sugEntity.sugExtraInfo?.richSugUid)
            .withParam("sec_user_id", sugEntity.sugExtraInfo?.richSugSecUid)
            .withParam("enter_from", "search_sug")
            .withCallback(ProfileRouteCallback(this@SearchRichSugToProfileViewHolder))
            .open()
        // This is posted right after open() is called, without waiting for the route callback. The
        // bound keyword is sent as the search keyword.
        ProfileEnterEvent().enterMethod("user_enrich_sug")
            .enterFrom("search_sug")
            .searchKeyword(enterFrom)
            .toUserId(sugEntity.sugExtraInfo?.richSugUid)
            .relationTag(sugEntity.sugExtraInfo?.relationType)
            .post()
    }

    /**
     * Being a nested class rather than an inner one, it reaches the holder's listener only through
     * the holder passed in. Only success is handled.
     */
    class ProfileRouteCallback(private val holder: SearchRichSugToProfileViewHolder) :
        AbsOpenResultCallback() {
        override fun onSuccess() {
            EggLogger.log("rich sug to profile success")
            holder.listener?.onRouteSuccess()
        }
    }

    private fun doAddLog(sugEntity: SearchSugEntity?) {
        sugEntity ?: return
        sugEntity.sugExtraInfo ?: return
        // matchType is "aweme_name" when the short id matched and "nick_name" otherwise. The !!
        // relies on the null check above.
        SugClickEvent().keyword(sugEntity.word)
            .searchType("sug")
            .sugContent(sugEntity.content)
            .rank(position)
            .sugType("user_enrich_sug")
            .matchType(if (sugEntity.sugExtraInfo!!.isShortId()) "aweme_name" else "nick_name")
            .relationType(sugEntity.sugExtraInfo!!.relationType)
            .extraParam(sugEntity.extraParam)
            .post()
    }

    /**
     * The isMobShow flag lives on the entity, so binding the same entity object again posts no
     * second show event, while a new entity object does.
     */
    private fun doShowLog(position: Int, sugModel: SearchSugEntity) {
        if (sugModel.isMobShow) {
            return
        }
        sugModel.isMobShow = true
        SugShowEvent()
            .keyword(sugModel.word)
            .searchType("sug")
            .sugContent(sugModel.content)
            .rank(position)
            .sugType("user_enrich_sug")
            .matchType(if (sugModel.sugExtraInfo!!.isShortId()) "aweme_name" else "nick_name")
            .relationType(sugModel.sugExtraInfo!!.relationType)
            .extraParam(sugModel.extraParam)
            .post()
    }

    private fun doBindData(sugModel: SearchSugEntity) {
        // A short-id match highlights the formatted id line and leaves the nickname plain.
        // Otherwise the nickname is highlighted and the id line shows the cert name or the plain
        // id.
        if (sugModel.sugExtraInfo?.isShortId() == true) {
            itemView.findViewById<DmtTextView>(R.id.tv_nickname).let viewById@{
                it?.text = sugModel.sugExtraInfo?.richSugNickname
            }
            itemView.findViewById<DmtTextView>(R.id.tv_aweme_id).let viewById@{
                val fieldString: String = SearchStringHelper.getAwemeIdFormat(itemView.context)
                // The "%1" placeholder marks where the id starts, so highlighting begins there.
                // For example, "ID: %1$s" gives index 4, and a format with no placeholder gives 0.
                val index: Int = fieldString.indexOf("%1")
                val formatString = String.format(fieldString, sugModel.sugExtraInfo?.richSugShortId)
                it?.text = HighlightUtils.highlight(
                    itemView.context, formatString, sugModel.position, if (index == -1) {
                        0
                    } else {
                        index
                    }, R.color.sug_highlight
                )
            }
        } else {
            // let on a nullable value still runs when the nickname is null, so null is passed on
            // to highlight.
            sugModel.sugExtraInfo?.richSugNickname.let { nickname ->
                itemView.findViewById<DmtTextView>(R.id.tv_nickname).let viewById@{
                    it?.text = HighlightUtils.highlight(itemView.context, nickname, sugModel.position, 0, R.color.sug_highlight)
                }
            }
            itemView.findViewById<DmtTextView>(R.id.tv_aweme_id).let viewById@{
                //如果有认证名称，直接显示认证
                it?.text = if (sugModel.sugExtraInfo?.richSugCertName.isNullOrEmpty()) {
                    // Used only when there is no cert name; the short id is filled into a string
                    // resource.
                    itemView.context.resources.getString(R.string.search_sug_aweme_id, sugModel.sugExtraInfo?.richSugShortId)
                } else {
                    sugModel.sugExtraInfo?.richSugCertName
                }
            }
        }
        //remark
        if (sugModel.sugExtraInfo?.relationType.isNullOrEmpty()) {
            itemView.findViewById<DmtTextView>(R.id.tv_user_tag).let {
                it?.visibility = View.GONE
            }
        } else {
            itemView.findViewById<DmtTextView>(R.id.tv_user_tag).let {
                it?.visibility = View.VISIBLE
                it?.text = sugModel.sugExtraInfo?.relationType
            }
        }
        //user mark、avatar
        sugModel.sugExtraInfo?.doBindUserData()
    }

    /**
     * Written as an extension, so this refers to the extra info, while itemView still comes from
     * the holder.
     */
    private fun SugExtraInfo.doBindUserData() {
        if (this.richSugAvatarUri.isNullOrEmpty()) {
            // Clearing the controller removes an avatar left from an earlier bind. The verify
            // badge is hidden in this branch whatever the user type is.
            itemView.findViewById<SmartAvatarBorderView>(R.id.iv_avatar).let {
                it?.controller = null
            }
            itemView.findViewById<ImageView>(R.id.iv_avatar_verify).let {
                it?.visibility = View.GONE
            }
        } else {
            q.a(this.richSugAvatarUri ?: "")
                .a(itemView.findViewById<SmartAvatarBorderView?>(R.id.iv_avatar))
                .a("SearchRichSugToProfile")
                .b()
            // 0 and 1 show a badge; -1 and any other value hide it.
            when (richSugUserType) {
                0 -> {
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify)?.setImageResource(R.drawable.ic_sug_verify_personal)
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify)?.visibility = View.VISIBLE
                }
                1 -> {
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify)?.setImageResource(R.drawable.ic_sug_verify_enterprise)
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify)?.visibility = View.VISIBLE
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify)?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        @JvmField
        var companionPatchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
