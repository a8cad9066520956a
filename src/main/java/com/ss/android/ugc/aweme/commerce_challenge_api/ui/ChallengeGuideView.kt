package com.ss.android.ugc.aweme.commerce_challenge_api.ui

import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.sticker.model.FaceStickerBean

/**
 * The commerce challenge guide strip on the music and sticker detail pages
 * (ICommerceChallengeService.getCommerceChallengeGuideView).
 */
interface ChallengeGuideView {
    fun hideDivider()

    fun bindMusic(music: Music)

    fun bindFaceSticker(faceSticker: FaceStickerBean)
}
