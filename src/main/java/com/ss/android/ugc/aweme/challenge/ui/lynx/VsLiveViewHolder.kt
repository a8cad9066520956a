/*
 * A plain challenge holder whose rootView defaults to the item view cast to ViewGroup, so the item
 * view must be one.
 */
package com.ss.android.ugc.aweme.challenge.ui.lynx

import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.challenge.ui.viewholder.AbsChallengeViewHolder

class VsLiveViewHolder(itemView: View, val rootView: ViewGroup = itemView as ViewGroup) :
        AbsChallengeViewHolder(itemView)
