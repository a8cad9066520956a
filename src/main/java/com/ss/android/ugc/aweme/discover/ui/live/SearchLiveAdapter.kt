/*
 * Shows live-stream search results in a staggered grid, where each row is a live card, a section
 * title, an empty-recommendation hint or a no-more-recommendation footer, picked by view type.
 * Binding a card builds search mob parameters from the current search sequence and the item's log
 * data and stores them on the holder. It then loads the cover, avatar and label images, fills the
 * texts, builds the show-event log map and reports the show. Every bind ends by telling the
 * load-more helper the position and the item count, and setData resets that helper before it
 * replaces the items. Each method asks PatchProxy first, and when the result is supported, that
 * result or an early return takes the place of the body.
 */
package com.ss.android.ugc.aweme.discover.ui.live

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import bolts.Task

import com.bytedance.common.utility.UIUtils
import com.bytedance.lighten.options.DisplayOptions
import com.bytedance.lighten.options.ImageLoader
import com.bytedance.lighten.options.ImageTarget
import com.bytedance.lighten.options.util.UnitUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.discover.abtest.SearchResultExtraInfoClickable
import com.ss.android.ugc.aweme.discover.adapter.SearchBaseAdapter
import com.ss.android.ugc.aweme.discover.mixfeed.helper.MixFeedTextHelper
import com.ss.android.ugc.aweme.discover.mob.ISearchContext
import com.ss.android.ugc.aweme.discover.model.SearchLiveStruct
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.feed.utils.EventPoster
import com.ss.android.ugc.aweme.search.SearchTracker
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.search.model.SearchParams
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.DimensUtils
import com.ss.android.ugc.aweme.utils.RoundOutlineProvider
import com.ss.android.ugc.aweme.views.MentionTextView

/**
 * The context argument is never read in the shown body; searchParams, keyword and config go
 * straight to SearchBaseAdapter.
 */
open class SearchLiveAdapter constructor(context: Context, searchParams: SearchParams, keyword: String?, config: SearchConfig) : SearchBaseAdapter<SearchLiveStruct>(searchParams, keyword, config) {
    /**
     * Receives click notifications through EventPoster.notifyClick; it is read when a click
     * happens, not when the card is bound, so a listener assigned later still applies, and null is
     * passed through as is.
     */
    @JvmField
    var eventListener: BaseListModel<SearchLiveStruct?, *>? = null
    /**
     * Height in pixels for the load-more view: 120dp converted with the view's density, for
     * example 360px at density 3, or 0 when no view is given.
     */
    override fun getLoadMoreHeight(view: View?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 90045)
        if (result.isSupported) {
            return result.result as Int
        }
        return if (view == null) 0 else UIUtils.dip2Px(view.context, 120.0f).toInt()
    }

    /**
     * Runs the base bind first and then, for live cards only, sets mob params, room content, show
     * logging and a click listener; title, empty and no-more rows get only the base bind and the
     * load-more notification at the end.
     */
    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewHolder, position), this, changeQuickRedirect, false, 90038).isSupported) {
            return
        }
        super.onBindBasicViewHolder(viewHolder, position)
        val item = mItems[position]
        if (viewHolder is SearchLiveViewHolder) {
            // Mob parameters for the live result at this position
            val mobResult = PatchProxy.proxy(arrayOf<Any?>(item, position), this, changeQuickRedirect, false, 90041)
            val mobParam: SearchParamBuilder
            if (mobResult.isSupported) {
                mobParam = mobResult.result as SearchParamBuilder
            } else {
                // The sequence supplies the search id, keyword and index shared by every card in
                // the current search; with no sequence these fall back to empty strings and index
                // 0.
                val sequence = SearchTracker.searchMobService.getCurrentSequence()
                val searchId: String?
                val searchKeyword: String?
                val searchIndex: Int
                if (sequence != null) {
                    searchId = sequence.getInfo().searchId
                    searchKeyword = sequence.getInfo().keyword
                    searchIndex = sequence.index
                } else {
                    searchId = ""
                    searchKeyword = searchId
                    searchIndex = 0
                }
                // A missing logPbBean is replaced by a fresh one with an empty imprId, so the
                // impression id, the log_pb string and setLogPb always get a non-null bean.
                var logPbBean = item.logPbBean
                if (logPbBean == null) {
                    logPbBean = LogPbBean()
                    logPbBean.imprId = ""
                }
                val imprId = logPbBean.imprId
                // The log_pb string is looked up by impression id in the LogPbManager singleton
                // and then serialised.
                val logPb = LogPbManager.getInstance().toLogPbString(LogPbManager.getInstance().getLogPb(imprId))
                searchModel.enterMethod
                // The same constant 9 feeds the tab name, the tab type, setSearchPosition and the
                // later bindMentionText call, so these four values stay consistent.
                val tabName = ISearchContext.Tab.nameOf(9)
                val tabType = ISearchContext.tabTypeOf(9)
                // Rank here is the adapter position, while the log map's "rank" below comes from
                // liveStruct.rank, so the two can differ.
                mobParam = SearchParamBuilder.create().setEnterFrom("search_result").setSearchFlag(false).setSearchId(searchId)
                    .setImplId(imprId).setLogPbStr(logPb).setLogPb(logPbBean).setSearchIndex(searchIndex).setRank(position)
                    .setSearchKeyword(searchKeyword).setSearchPosition(9).setSearchLabel(tabName).setSearchType(tabType)
            }
            // The holder keeps these params; the title mention binding and the show-event map both
            // read them back through getMobParams, so they must be set before the content binding
            // below.
            viewHolder.setMobParams(mobParam)

            // Bind the live room to the holder
            if (!PatchProxy.proxy(arrayOf<Any?>(item, keyword), viewHolder, SearchLiveViewHolder.changeQuickRedirect, false, 90107).isSupported && item != null) {
                viewHolder.searchLiveStruct = item
                // Without a room the holder keeps the item and the room stays null, and no views
                // are filled and no show event is sent for this bind.
                viewHolder.roomStruct = item.liveAweme?.room
                if (viewHolder.roomStruct != null) {
                    viewHolder.searchKeyword = keyword
                    val containerView = viewHolder.getContentView()
                    if (!PatchProxy.proxy(arrayOf<Any?>(containerView), viewHolder, SearchLiveViewHolder.changeQuickRedirect, false, 90105).isSupported) {
                        // Outline clipping needs API 21 or later; below that, the card keeps
                        // square corners.
                        if (Build.VERSION.SDK_INT >= 21) {
                            containerView.outlineProvider = RoundOutlineProvider(UnitUtils.dip2Px(viewHolder.getContext(), 2.0f).toInt())
                            containerView.clipToOutline = true
                        }
                    }
                    if (viewHolder.coverImage != null) {
                        // The cover is decoded at half the screen width by the holder's cover
                        // height, matching one column of the two-column card.
                        val coverRequest = ImageLoader.load(ImageModelUtils.fromUrlModel(viewHolder.roomStruct?.roomCover))
                            .into(viewHolder.coverImage as ImageTarget)
                            .resize(viewHolder.screenHalfWidth.toInt(), viewHolder.coverHeight.toInt())
                        val context = viewHolder.getContext()
                        val optionsResult = PatchProxy.proxy(arrayOf<Any?>(context), viewHolder, SearchLiveViewHolder.changeQuickRedirect, false, 90101)
                        val coverOptions: DisplayOptions
                        if (optionsResult.isSupported) {
                            coverOptions = optionsResult.result as DisplayOptions
                        } else {
                            // Only the first two corner radii are 2dp and the last two are 0, so
                            // the cover's rounding differs from the 10dp rounding used for the
                            // avatar.
                            coverOptions = DisplayOptions.Builder()
                                .cornerRadii(DisplayOptions.CornerRadii(UnitUtils.dip2Px(context, 2.0f),
                                    UnitUtils.dip2Px(context, 2.0f), 0.0f, 0.0f))
                                .setBorderWidth(UnitUtils.dip2Px(context, 0.0f)).build()
                        }
                        coverRequest.withOptions(coverOptions).display()
                    }
                    if (viewHolder.avatarView != null) {
                        val avatarRequest = ImageLoader.load(ImageModelUtils.fromUrlModel(viewHolder.roomStruct?.owner?.avatarLarger))
                            .into(viewHolder.avatarView as ImageTarget)
                        val context = viewHolder.getContext()
                        val optionsResult = PatchProxy.proxy(arrayOf<Any?>(context), viewHolder, SearchLiveViewHolder.changeQuickRedirect, false, 90110)
                        val avatarOptions: DisplayOptions
                        if (optionsResult.isSupported) {
                            avatarOptions = optionsResult.result as DisplayOptions
                        } else {
                            avatarOptions = DisplayOptions.Builder()
                                .cornerRadius(UnitUtils.dip2Px(context, 10.0f))
                                .setBorderWidth(UnitUtils.dip2Px(context, 0.0f)).build()
                        }
                        avatarRequest.withOptions(avatarOptions).display()
                    }
                    val title = viewHolder.roomStruct?.title
                    // Visibility is reset to VISIBLE first because recycled holders may still hide
                    // the title from a previous item.
                    viewHolder.titleView?.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.titleView?.visibility = View.GONE
                    } else if (SearchResultExtraInfoClickable.isClickable(false) && viewHolder.titleView is MentionTextView) {
                        val mentionView = viewHolder.titleView as MentionTextView
                        MixFeedTextHelper.bindMentionText(mentionView, item.liveAweme, viewHolder.getMobParams().enterFrom,
                            viewHolder.getMobParams().searchKeyword ?: "", viewHolder.adapterPosition, 9)
                    } else {
                        viewHolder.titleView?.text = viewHolder.roomStruct?.title
                    }
                    // Label: operation label, then content label, then the feed tag text, else the default icon
                    if (viewHolder.roomStruct?.operationLabel != null) {
                        ImageLoader.load(ImageModelUtils.fromLiveImageModel(viewHolder.roomStruct?.operationLabel))
                            .into(viewHolder.labelView as ImageTarget)
                            .displayWith(SearchLiveViewHolder.OperationLabelCallback(viewHolder))
                        viewHolder.tagView?.visibility = View.GONE
                        viewHolder.labelView.visibility = View.VISIBLE
                    } else if (viewHolder.roomStruct?.contentLabel != null) {
                        ImageLoader.load(ImageModelUtils.fromLiveImageModel(viewHolder.roomStruct?.contentLabel))
                            .into(viewHolder.labelView as ImageTarget)
                            .displayWith(SearchLiveViewHolder.ContentLabelCallback(viewHolder))
                        viewHolder.tagView?.visibility = View.GONE
                        viewHolder.labelView.visibility = View.VISIBLE
                    } else if (!TextUtils.isEmpty(viewHolder.roomStruct?.videoFeedTag)
                        && viewHolder.roomStruct?.videoFeedTag != viewHolder.getContext().getString(R.string.search_live_default_tag)) {
                        viewHolder.labelView.visibility = View.GONE
                        viewHolder.tagView?.visibility = View.VISIBLE
                        viewHolder.tagView?.text = viewHolder.roomStruct?.videoFeedTag
                    } else {
                        ImageLoader.loadResource(R.drawable.search_live_default_label)
                            .into(viewHolder.labelView as ImageTarget)
                            .displayWith(SearchLiveViewHolder.DefaultLabelCallback(viewHolder))
                        viewHolder.tagView?.visibility = View.GONE
                        viewHolder.labelView.visibility = View.VISIBLE
                    }
                    // Extra info is always hidden for live cards, which also clears anything a
                    // recycled holder showed before.
                    viewHolder.extraInfoView?.visibility = View.GONE
                    viewHolder.nicknameView?.text = viewHolder.roomStruct?.owner?.nickname
                    val liveAweme = item.liveAweme
                    if (!PatchProxy.proxy(arrayOf<Any?>(liveAweme), viewHolder, SearchLiveViewHolder.changeQuickRedirect, false, 90103).isSupported) {
                        val param = viewHolder.getMobParams()
                        val map = viewHolder.getShowEventParams()
                        // With no show-event map from the holder, the log map is set to null and
                        // the show task and reportShow still run.
                        val logMap = if (map != null) {
                            // An absent liveAweme counts as "live_video"; only a liveAweme whose
                            // isLive is true gives "live_ing".
                            map.put("token_type", if (liveAweme != null && liveAweme.isLive) "live_ing" else "live_video")
                            // The rank comes from the item's own rank, not from the adapter
                            // position used in the mob params; a null rank or room id turns into
                            // the string "null" through Kotlin's toString on nullable values.
                            map.put("rank", viewHolder.searchLiveStruct?.rank.toString())
                            map.put("is_aladdin", "0")
                            map.put("live_id", viewHolder.roomStruct?.id.toString())
                            map.put("search_result_id", liveAweme?.groupId ?: "")
                            map.put("search_id", param.searchId)
                            map.put("search_keyword", param.searchKeyword)
                            map.put("log_pb", param.logPbStr)
                            map.put("impr_id", param.implId)
                            map.put("result_source", viewHolder.searchLiveStruct?.resultSource ?: "")
                            map
                        } else {
                            null
                        }
                        // The map must be stored before the show task is queued, since the task is
                        // built from the same holder.
                        viewHolder.setLogMap(logMap)
                        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), viewHolder, SearchLiveViewHolder.changeQuickRedirect, false, 90108).isSupported) {
                            // The show event is logged on EventLogger's executor through a bolts
                            // Task, while reportShow runs right away on the calling thread.
                            Task.call(SearchLiveViewHolder.ShowEventTask<Any>(viewHolder), EventLogger.getExecutor())
                        }
                        viewHolder.reportShow()
                    }
                }
            }

            // A new listener object is made on every bind; all it does is forward the click to
            // eventListener.
            val clickListener = object : SearchLiveViewHolder.ClickListener {
                // Robust patch hook of this listener
                private val changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onClick() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90037).isSupported) {
                        return
                    }
                    EventPoster.notifyClick(eventListener)
                }
            }
            if (!PatchProxy.proxy(arrayOf<Any?>(clickListener), viewHolder, SearchLiveViewHolder.changeQuickRedirect, false, 90109).isSupported) {
                viewHolder.clickListener = clickListener
            }
        }
        // Called for every view type after binding, so the helper sees each bound position
        // together with the current item count.
        loadMoreHelper.onItemBind(position, getBasicItemCount())
    }

    /**
     * The load-more helper is reset before the new list is applied, so its state from the old list
     * does not carry over.
     */
    override fun setData(list: List<SearchLiveStruct?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 90040).isSupported) {
            return
        }
        loadMoreHelper.reset()
        super.setData(list)
    }

    /**
     * Adds bottom padding of 40.5dp to the loading view, for example 81px at density 2; the other
     * three sides are set to 0, and a null view is ignored.
     */
    open fun setLoadingPadding(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 90039).isSupported) {
            return
        }
        if (view != null) view.setPadding(
            0,
            0,
            0,
            UIUtils.dip2Px(view.context, 40.5f).toInt()
        )
    }

    /**
     * Uses the base class type when it is non-zero; otherwise the item's own type picks the row,
     * which onCreateBasicViewHolder maps as 1 card, 2 title, 3 empty and 4 no-more.
     */
    public override fun getBasicItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 90046)
        if (result.isSupported) {
            return result.result as Int
        }
        var type = super.getBasicItemViewType(position)
        if (type == 0) {
            type = mItems[position].type
        }
        return type
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewHolder), this, changeQuickRedirect, false, 90047).isSupported) {
            return
        }
        super.onViewAttachedToWindow(viewHolder)
        // Creation already marks these three row types full span; this sets it again on attach for
        // any whose params are staggered-grid params, while live cards keep a single column.
        if (viewHolder is SearchLiveEmptyForRecommendViewHolder || viewHolder is SearchLiveTitleViewHolder || viewHolder is SearchLiveNoMoreForRecommendViewHolder) {
            val layoutParams = viewHolder.itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.setFullSpan(true)
            }
        }
    }

    /**
     * Returns null for any view type other than 1 to 4, including the type when the base class
     * returns a non-zero value that this method does not handle.
     */
    override fun onCreateBasicViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(viewGroup, viewType), this, changeQuickRedirect, false, 90043)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder?
        }
        // The title row is a 40dp full-span frame holding one bold 17sp text view, built in code
        // and not inflated.
        if (viewType == 2) {
            val titleResult = PatchProxy.proxy(arrayOf<Any?>(viewGroup), SearchLiveTitleViewHolder.Companion,
                SearchLiveTitleViewHolder.Companion.changeQuickRedirect, false, 90092)
            if (titleResult.isSupported) {
                return titleResult.result as SearchLiveTitleViewHolder
            }
            val layout = FrameLayout(viewGroup.context)
            // Full span in the params makes the title stretch across all grid columns rather than
            // sitting in one.
            val params = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(40).toInt())
            params.setFullSpan(true)
            layout.layoutParams = params
            val textView = TextView(viewGroup.context)
            textView.textSize = 17.0f
            textView.setTextColor(textView.context.resources.getColor(R.color.search_live_title_row))
            textView.setTypeface(null, Typeface.BOLD)
            textView.setText(R.string.search_live_title_row)
            // Margins are 16dp left and 8dp top and bottom.
            val textParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textParams.setMargins(DimensUtils.dpToPx(16).toInt(), DimensUtils.dpToPx(8).toInt(), 0, DimensUtils.dpToPx(8).toInt())
            textView.layoutParams = textParams
            layout.addView(textView)
            return SearchLiveTitleViewHolder(layout, textView)
        }
        // Live cards are inflated from the card layout with attachToRoot false, because the
        // RecyclerView adds the view itself.
        if (viewType == 1) {
            return SearchLiveViewHolder(LayoutInflater.from(viewGroup.context).inflate(
                R.layout.search_live_card,
                viewGroup,
                false
            ))
        }
        if (viewType == 3) {
            val emptyResult = PatchProxy.proxy(arrayOf<Any?>(viewGroup), SearchLiveEmptyForRecommendViewHolder.Companion,
                SearchLiveEmptyForRecommendViewHolder.Companion.changeQuickRedirect, false, 90048)
            if (emptyResult.isSupported) {
                return emptyResult.result as SearchLiveEmptyForRecommendViewHolder
            }
            val layout = FrameLayout(viewGroup.context)
            // The empty-recommendation hint is an 84dp full-span row with a 14sp hint-coloured
            // text.
            val params = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(84).toInt())
            params.setFullSpan(true)
            layout.layoutParams = params
            val textView = TextView(viewGroup.context)
            textView.textSize = 14.0f
            textView.setTextColor(textView.context.resources.getColor(R.color.search_live_hint))
            textView.setText(R.string.search_live_empty_recommend)
            val textParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Centres the text in the 84dp row.
            textParams.gravity = Gravity.CENTER
            textView.layoutParams = textParams
            layout.addView(textView)
            return SearchLiveEmptyForRecommendViewHolder(layout)
        }
        if (viewType == 4) {
            val noMoreResult = PatchProxy.proxy(arrayOf<Any?>(viewGroup), SearchLiveNoMoreForRecommendViewHolder.Companion,
                SearchLiveNoMoreForRecommendViewHolder.Companion.changeQuickRedirect, false, 90083)
            if (noMoreResult.isSupported) {
                return noMoreResult.result as SearchLiveNoMoreForRecommendViewHolder
            }
            val layout = FrameLayout(viewGroup.context)
            // The no-more footer is a 77dp full-span row with a hint text on top and a hairline
            // divider near its bottom.
            val params = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.dpToPx(77).toInt())
            params.setFullSpan(true)
            layout.layoutParams = params
            val textView = TextView(viewGroup.context)
            textView.textSize = 14.0f
            textView.setTextColor(textView.context.resources.getColor(R.color.search_live_hint))
            textView.setText(R.string.search_live_no_more_recommend)
            val textParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Gravity value 1 is Gravity.CENTER_HORIZONTAL, so the text is centred across the row
            // but sits at the top, pushed down by its 20dp top margin.
            textParams.gravity = 1
            textParams.setMargins(0, DimensUtils.dpToPx(20).toInt(), 0, DimensUtils.dpToPx(28).toInt())
            textView.layoutParams = textParams
            val divider = View(viewGroup.context)
            // Hairline height of 0.5dp
            val heightResult = PatchProxy.proxy(arrayOf<Any?>(0.5f), null, DimensUtils.changeQuickRedirect, true, 198956)
            val dividerHeight: Float
            if (heightResult.isSupported) {
                dividerHeight = heightResult.result as Float
            } else {
                val system = Resources.getSystem()
                // System resources are used here, so the display metrics come from the system and
                // not from the view's context.
                dividerHeight = TypedValue.applyDimension(1, 0.5f, system.displayMetrics)
            }
            val dividerParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight.toInt())
            dividerParams.leftMargin = DimensUtils.dpToPx(16).toInt()
            dividerParams.rightMargin = DimensUtils.dpToPx(16).toInt()
            // A 67dp top margin places the divider just under the text block: 20dp margin plus the
            // text line, inside the 77dp row, with 16dp inset on each side.
            dividerParams.topMargin = DimensUtils.dpToPx(67).toInt()
            dividerParams.bottomMargin = DimensUtils.dpToPx(8).toInt()
            divider.layoutParams = dividerParams
            divider.setBackgroundColor(textView.context.resources.getColor(R.color.sug_avatar_border))
            // The text is added before the divider, so the divider is drawn on top where the two
            // overlap.
            layout.addView(textView)
            layout.addView(divider)
            return SearchLiveNoMoreForRecommendViewHolder(layout)
        }
        return null
    }

    companion object {
        /**
         * Read by every PatchProxy call in this adapter; while it is null, the regular body of
         * each method runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
