/*
 * Drives the commerce challenge guide shown for a music or a face sticker, implementing
 * ChallengeGuideView on top of a CommerceChallengeGuideLayout taken from a ViewStub at
 * construction. Each bind call looks up its child views by id. If the model carries no challenge
 * guide, it hides the whole layout. Otherwise it fills in the avatar, the #name and the
 * description, and attaches a click listener. Every public method does nothing when no layout was
 * found, so callers need no null checks.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.view

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.options.q
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce_challenge_api.ui.ChallengeGuideView
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.sticker.model.FaceStickerBean

class ChallengeGuideController(private val guideViewStub: ViewStub) : ChallengeGuideView {
    /**
     * Stays null if the already-inflated branch finds no view with that id.
     */
    private var guideLayout: CommerceChallengeGuideLayout? = null

    init {
        // ViewStub 仍在布局中时先 inflate，否则直接查找引导布局
        if (guideViewStub.parent != null) {
            guideViewStub.setLayoutResource(R.layout.sa)
            // Setting inflatedId gives the inflated root the same id that the else branch searches
            // for.
            guideViewStub.inflatedId = R.id.jq
            guideLayout = guideViewStub.inflate() as CommerceChallengeGuideLayout
        } else {
            guideLayout = guideViewStub.findViewById(R.id.jq)
        }
    }

    override fun hideDivider() {
        guideLayout?.let {
            val lineView = it.findViewById<View>(R.id.lineView)
            // GONE rather than INVISIBLE, so the divider also gives up its space in the layout.
            lineView.visibility = View.GONE
        }
    }

    override fun bindMusic(music: Music) {
        val layout = guideLayout ?: return
        val challengeGuide = music.challengeGuide
        if (challengeGuide == null) {
            // Without a guide, the whole layout is hidden and the remaining fields are left
            // untouched.
            layout.hide()
            return
        }
        val challengeGuideLL = layout.findViewById<LinearLayout>(R.id.challengeGuideLL)
        challengeGuideLL.visibility = View.VISIBLE
        val profileImage = challengeGuide.profileImage
        // The avatar call chain runs only for a non-empty profile image. A null or empty value
        // leaves the avatar view as it was.
        if (!profileImage.isNullOrEmpty()) {
            q.a(profileImage).a(layout.findViewById<SmartImageView>(R.id.challenge_guide_avatar)).b()
        }
        val challengeNameTV = layout.findViewById<DmtTextView>(R.id.challengeNameTV)
        // A challenge name of summer is shown as #summer.
        challengeNameTV.text = String.format("#%s", challengeGuide.challengeName)
        val challengeGuideTV = layout.findViewById<DmtTextView>(R.id.challengeGuideTV)
        challengeGuideTV.text = challengeGuide.guideDesc
        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves the row
        // without this click listener.
        if (!TextUtils.isEmpty(challengeGuide.openUrl)) {
            layout.findViewById<LinearLayout>(R.id.challengeGuideLL)
                .setOnClickListener(MusicClickListener(layout, challengeGuide, music))
        }
    }

    /**
     * Follows the same steps as bindMusic, but reads the guide from the face sticker and attaches
     * FaceStickerClickListener instead.
     */
    override fun bindFaceSticker(faceSticker: FaceStickerBean) {
        val layout = guideLayout ?: return
        val challengeGuide = faceSticker.challengeGuide
        if (challengeGuide == null) {
            layout.hide()
            return
        }
        val challengeGuideLL = layout.findViewById<LinearLayout>(R.id.challengeGuideLL)
        challengeGuideLL.visibility = View.VISIBLE
        val profileImage = challengeGuide.profileImage
        if (!profileImage.isNullOrEmpty()) {
            q.a(profileImage).a(layout.findViewById<SmartImageView>(R.id.challenge_guide_avatar)).b()
        }
        val challengeNameTV = layout.findViewById<DmtTextView>(R.id.challengeNameTV)
        challengeNameTV.text = String.format("#%s", challengeGuide.challengeName)
        val challengeGuideTV = layout.findViewById<DmtTextView>(R.id.challengeGuideTV)
        challengeGuideTV.text = challengeGuide.guideDesc
        if (!TextUtils.isEmpty(challengeGuide.openUrl)) {
            layout.findViewById<LinearLayout>(R.id.challengeGuideLL)
                .setOnClickListener(FaceStickerClickListener(layout, challengeGuide, faceSticker))
        }
    }
}
