package com.ss.android.ugc.aweme.commercialize.media.impl.service;

import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.commercialize.media.api.callback.MediaApiCallback;
import com.ss.android.ugc.aweme.commercialize.media.api.service.ICommerceMediaService;
import com.ss.android.ugc.aweme.music.model.Music;

/**
 * The commerce media service: an account with a commerce level must use commerce music, that is
 * music the server marks as cleared for commerce use.
 */
public final class CommerceMediaServiceImpl implements ICommerceMediaService {
    private static final CommerceMediaServiceImpl INSTANCE = new CommerceMediaServiceImpl();

    private MediaApiCallback callback;

    private CommerceMediaServiceImpl() {
    }

    public static Object createICommerceMediaServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public void init(MediaApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldUseCommerceMusic() {
        return AccountProxyService.get().getCurUser().commerceUserLevel > 0;
    }

    @Override
    public boolean isNotCommerceMusic(Music music) {
        return music == null || !music.isCommerceMusic;
    }
}
