package com.ss.android.ugc.aweme.commercialize.media.api.service;

import com.ss.android.ugc.aweme.commercialize.media.api.callback.MediaApiCallback;
import com.ss.android.ugc.aweme.music.model.Music;

/**
 * The commerce media service: the app hands it its media API callback at start; it tells which
 * music a commerce (business) account may put under its videos.
 */
public interface ICommerceMediaService {
    void init(MediaApiCallback callback);

    /** Whether the signed-in account must use commerce music. */
    boolean shouldUseCommerceMusic();

    /** Whether the music is not cleared for commerce use. */
    boolean isNotCommerceMusic(Music music);
}
