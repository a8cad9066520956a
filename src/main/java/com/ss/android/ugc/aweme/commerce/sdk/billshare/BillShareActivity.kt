/*
 * Builds the unboxing page in code. It reads the goods, the ids and the source from the link's
 * query, then places a share button above a vertical video list. It asks ShareActivityPresenter to
 * load the listed videos, which come back through showVideos. The companion accessors let other
 * classes read the page's sequence id and goods.
 */
package com.ss.android.ugc.aweme.commerce.sdk.billshare

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The order share ("unboxing") page (route aweme://bill_share with promotion_id, title, item_id,
 * user_id, creation_id, sequence_id, enter_from and aids): "Share" opens the recorder with the
 * order's goods; each listed unboxing video opens its detail page.
 */
class BillShareActivity : AppCompatActivity() {
    lateinit var mDisplayGood: BillShareGood
    var mItemId: String? = null
    var mUserId: String? = null
    var mCreationId: String? = null
    private var sequenceId: String? = null
    private var enterFrom: String? = null
    lateinit var mPresenter: ShareActivityPresenter
    lateinit var videoList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // With no link data every parameter is null; the goods id and title then become empty
        // strings.
        fun param(name: String) = uri?.getQueryParameter(name)
        mDisplayGood = BillShareGood(param("promotion_id").orEmpty(), param("title").orEmpty())
        mItemId = param("item_id")
        mUserId = param("user_id")
        mCreationId = param("creation_id")
        sequenceId = param("sequence_id")
        enterFrom = param("enter_from")
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(Button(this).apply {
            id = R.id.bill_share_button
            setText(R.string.bill_share)
            setOnClickListener(ShareClickListener(this@BillShareActivity))
        })
        videoList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(videoList)
        setContentView(root)
        // The presenter is created after videoList exists, because its results go to showVideos,
        // which writes into that list.
        mPresenter = ShareActivityPresenter(this)
        // Blank ids are dropped: "1,,2" loads 1 and 2, and a missing aids parameter loads an empty
        // list.
        mPresenter.load(param("aids").orEmpty().split(",").filter { it.isNotBlank() })
    }

    fun getEnterFrom(): String? = enterFrom

    /** Lists the unboxing videos: a tap opens the video. */
    fun showVideos(awemes: List<Aweme>) {
        // Earlier rows are cleared first, so each call shows only the videos it is given; an empty
        // list leaves the page with no videos.
        videoList.removeAllViews()
        val openVideo = ShareVideoAction(this)
        awemes.forEach { aweme ->
            videoList.addView(TextView(this).apply {
                text = aweme.desc
                setOnClickListener { openVideo(aweme, it, "") }
            })
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /** The order's buyer. */
        @JvmStatic
        fun getSequenceId(activity: BillShareActivity): String? = activity.sequenceId

        /**
         * Throws if read before onCreate has set the goods, because the field is lateinit.
         */
        @JvmStatic
        fun getDisplayGood(activity: BillShareActivity): BillShareGood = activity.mDisplayGood
    }
}
