package com.ss.android.ugc.aweme.commercialize.media.api.service;

import com.ss.android.ugc.aweme.music.model.Music;

/** Which music a commerce (business) account may put under its videos. */
public interface ICommerceMediaService {
    /** Whether the signed-in account must use commerce music. */
    boolean shouldUseCommerceMusic();

    /** Whether the music is not cleared for commerce use. */
    boolean isNotCommerceMusic(Music music);
}
