/*
 * Shows the duet videos that CommerceChallengeServiceImpl.setDuetAwemes last stored, in a
 * horizontal RecyclerView built in code with no layout file. onCreate creates the list, and
 * beforeDispatchPreDraw, which needs that list to exist, gives it an adapter over the stored
 * videos. Each slide reads the stored challenge for its hashtag, and a tap opens the video's
 * detail through the host depend with that challenge's cid.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce_challenge_impl.adapter.HorizontalSlideVideoViewHolder
import com.ss.android.ugc.aweme.commerce_challenge_impl.depend.CommerceDependProvider
import com.ss.android.ugc.aweme.commerce_challenge_impl.service.CommerceChallengeServiceImpl
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The challenge task duet page: the duet videos that the service was given (setDuetAwemes) in a
 * horizontal slider; a tap opens the video's detail through the host depend.
 */
class ChallengeTaskDuetActivity : Activity(), HorizontalSlideVideoViewHolder.OnVideoClickListener {
    /**
     * Set only in onCreate; reading it before then, as beforeDispatchPreDraw does, throws because
     * it is lateinit.
     */
    lateinit var videoList: RecyclerView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoList = RecyclerView(this)
        videoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        setContentView(videoList)
        ChallengeTaskDuetPreDraw.forceDispatchPreDraw(this)
    }

    /** Binds the duet videos before the first draw. */
    fun beforeDispatchPreDraw() {
        // The adapter keeps the list it gets here, so a later setDuetAwemes does not change a page
        // already bound; an empty list shows no slides.
        val awemes = CommerceChallengeServiceImpl.duetAwemes
        videoList.adapter = DuetVideoAdapter(awemes, this)
    }

    override fun onVideoClick(aweme: Aweme, position: Int) {
        // With no stored challenge or a null cid, the detail opens with an empty cid.
        val cid = CommerceChallengeServiceImpl.duetChallenge?.cid ?: ""
        CommerceDependProvider.commerceChallengeDepend.openAwemeDetail(aweme, this, "challenge_task_duet", null, cid)
    }

    private class DuetVideoAdapter(
        private val awemes: List<Aweme>,
        private val listener: HorizontalSlideVideoViewHolder.OnVideoClickListener
    ) : RecyclerView.Adapter<HorizontalSlideVideoViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalSlideVideoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.challenge_task_duet_item, parent, false)
            return HorizontalSlideVideoViewHolder(view, listener, true)
        }

        /** A slide shows the video's text, the task's hashtag and the author's name. */
        override fun onBindViewHolder(holder: HorizontalSlideVideoViewHolder, position: Int) {
            val aweme = awemes[position]
            holder.aweme = aweme
            holder.itemView.findViewById<TextView>(R.id.imh).text = aweme.desc
            // Example: a challenge named summer gives #summer; with no challenge or no name the
            // text is null and the view shows nothing.
            holder.itemView.findViewById<TextView>(R.id.ds_).text =
                CommerceChallengeServiceImpl.duetChallenge?.chaName?.let { "#$it" }
            holder.itemView.findViewById<TextView>(R.id.img).text = aweme.author?.nickname?.let { "@$it" }
        }

        override fun getItemCount(): Int = awemes.size
    }
}
