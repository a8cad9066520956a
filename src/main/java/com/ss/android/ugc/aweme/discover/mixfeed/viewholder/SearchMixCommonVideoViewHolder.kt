/*
 * A search mix-feed video view holder that adds recommended-word handling and search-parameter
 * binding on top of the follow-feed video holder. Each overridden callback first asks the Robust
 * patch proxy whether a patch takes the call, and returns early if so. Otherwise it runs the
 * superclass behaviour and then its own step. The builder stored by bindBuilder is shared state:
 * it is registered with the impression tracker on bind and on attach, removed on detach, and
 * handed to the mob logger when shown, keyed by the aweme hash code. Player, state and data
 * changes drive the recommended-word controller, and unbind clears its words.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger
import com.ss.android.ugc.aweme.search.model.SearchParams
import com.ss.android.ugc.aweme.search.param.ParamBinder
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.playerkit.model.PlayerState

open class SearchMixCommonVideoViewHolder constructor(
        view: FollowFeedLayout,
        provider: ContainerStatusProvider,
        scrollStateManager: ScrollStateManager,
        diggAwemeListener: DiggAwemeListener,
        searchRecomWordModel: SearchRecomWordModel
) :
        FollowVideoViewHolder(view, provider, scrollStateManager, diggAwemeListener),
        VideoViewHolder, ParamBinder {
    /**
     * Declared final so subclasses cannot replace the ParamBinder model, and it starts out null.
     */
    final override var model: SearchParams? = null
    /**
     * Built at construction and never replaced, so every callback below drives the same controller
     * instance.
     */
    val recomWordBinder = SearchRecomWordController(itemView, searchRecomWordModel, this)

    /**
     * Null until bindBuilder runs; getBuilder falls back to a default builder while it is null,
     * but onViewAttachedToWindow asserts that it is set.
     */
    private var searchParam: SearchParamBuilder? = null

    final override fun bindBuilder(param: SearchParamBuilder) {
        // When the patch proxy reports this call as supported, a patch has handled it and the
        // normal body is skipped; the same guard opens every overridden method here.
        if (PatchProxy.proxy(
                        arrayOf(param),
                        this,
                        patchRedirect,
                        false,
                        87234,
                ).isSupported
        ) {
            return
        }
        searchParam = param
        // Registers through getBuilder rather than the field, so the tracker sees a patched
        // builder if a patch supplies one.
        ImpressionTracker.factory.setSearchParam(itemView, getBuilder())
    }

    override fun onPlayerStateChanged(state: PlayerState?) {
        if (PatchProxy.proxy(
                        arrayOf(state),
                        this,
                        patchRedirect,
                        false,
                        87235,
                ).isSupported
        ) {
            return
        }
        super.onPlayerStateChanged(state)
        // The controller's own patch hook decides whether the words are refreshed
        if (!PatchProxy.proxy(
                        arrayOf(state),
                        recomWordBinder,
                        SearchRecomWordController.changeQuickRedirect,
                        false,
                        87689,
                ).isSupported
        ) {
            recomWordBinder.tryShowWords()
        }
    }

    override fun onStateChanged(state: String?) {
        if (PatchProxy.proxy(
                        arrayOf(state),
                        this,
                        patchRedirect,
                        false,
                        87230,
                ).isSupported
        ) {
            return
        }
        super.onStateChanged(state)
        if (!PatchProxy.proxy(
                        arrayOf(state),
                        recomWordBinder,
                        SearchRecomWordController.changeQuickRedirect,
                        false,
                        87683,
                ).isSupported
        ) {
            recomWordBinder.tryShowWords()
        }
    }

    override fun onDataChanged(data: String?) {
        if (PatchProxy.proxy(
                        arrayOf(data),
                        this,
                        patchRedirect,
                        false,
                        87233,
                ).isSupported
        ) {
            return
        }
        super.onDataChanged(data)
        // Unlike the other callbacks, a data change acts only when the model already has rows, and
        // then it dispatches a timing action bound to the controller instead of calling
        // tryShowWords directly.
        if (!PatchProxy.proxy(
                        arrayOf(data),
                        recomWordBinder,
                        SearchRecomWordController.changeQuickRedirect,
                        false,
                        87685,
                ).isSupported && recomWordBinder.recomWordModel.hasRows()
        ) {
            recomWordBinder.recomWordModel.dispatchState(
                    TimingEventAction(
                            recomWordBinder
                    )
            )
        }
    }

    override fun onUnbind() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        patchRedirect,
                        false,
                        87232,
                ).isSupported
        ) {
            return
        }

        super.onUnbind()
        // Clearing after the superclass unbind means the next bound item starts with no words from
        // the previous one.
        recomWordBinder.clearRecomWords()
    }

    /**
     * Always true, so this holder never reports itself as disabled.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun onViewAttachedToWindow(v: View) {
        if (PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        patchRedirect,
                        false,
                        87229,
                ).isSupported
        ) {
            return
        }
        super.onViewAttachedToWindow(v)
        // Reads the field with a non-null assertion, so bindBuilder must have run before the view
        // is attached or this throws a NullPointerException.
        ImpressionTracker.factory.setSearchParam(itemView, searchParam!!)
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        patchRedirect,
                        false,
                        87231,
                ).isSupported
        ) {
            return
        }
        super.onViewDetachedFromWindow(v)
        // Undoes the attach and shown registrations: the tracker parameter for this view and the
        // logger entry keyed by the same aweme hash code.
        ImpressionTracker.factory.clearSearchParam(itemView)
        SearchMobLogger.instance.resetMobParams(aweme.hashCode())
    }

    final override fun getBuilder(): SearchParamBuilder {
        val result = PatchProxy.proxy(
                arrayOf(),
                this,
                patchRedirect,
                false,
                87227,
        )
        // A patched result replaces the builder entirely; otherwise an unbound holder yields
        // SearchParamBuilder.createDefault() rather than null.
        if (result.isSupported) {
            return result.result as SearchParamBuilder
        }
        return searchParam ?: SearchParamBuilder.createDefault()
    }

    final override fun onShown() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        patchRedirect,
                        false,
                        87228,
                ).isSupported
        ) {
            return
        }
        super.onShown()
        // Keyed by aweme.hashCode() to match the reset in onViewDetachedFromWindow, so the entry
        // is cleared only if the same aweme is still bound at detach.
        SearchMobLogger.instance.setMobParams(aweme.hashCode(), getBuilder())
    }

    companion object {
        /**
         * The static patch redirect checked by every guard in this class; JvmField exposes it as a
         * plain static field.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
