/*
 * Adapts a challenge list view holder to the Lynx item contract by forwarding bind, unbind, attach
 * and detach to a ChallengeBulletDelegate.
 */
package com.ss.android.ugc.aweme.challenge.lynx

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.challenge.ui.viewholder.AbsChallengeViewHolder
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.search.LynxItemHolder

class ChallengeBulletViewHolder(recyclerView: RecyclerView, itemView: View) :
    AbsChallengeViewHolder(itemView),
    LynxItemHolder {

    /**
     * Created on first use; it stays null when itemView is not a LynxContainerView, which makes
     * every forwarded call a no-op.
     */
    private val bulletDelegate by
        lazy {
            (itemView as? LynxContainerView)?.let {
                ChallengeBulletDelegate(recyclerView, it)
            }
        }

    override fun onBind(dynamicPatch: MixFeedItem, position: Int, logPbBean: LogPbBean?) {
        bulletDelegate?.bindData(dynamicPatch, position, logPbBean)
    }

    override fun onUnbind() {
        // Releases the delegate on unbind; the next onBind reuses the same lazy instance.
        bulletDelegate?.release()
    }

    override fun onAttach(itemView: View?) {
        itemView?.let { bulletDelegate?.onViewAttachedToWindow(it) }
    }

    override fun onDetach(itemView: View?) {
        itemView?.let { bulletDelegate?.onViewDetachedFromWindow(it) }
    }

    companion object
}
