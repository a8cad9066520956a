package com.ss.android.ugc.aweme.commercialize.depend;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.CardStruct;

/** What the V2 ad cards take from the feed: posting ad events and reading an ad's card. */
public final class AdDependencies {
    private static final AdDependencies INSTANCE = new AdDependencies();

    /** The feed's side, which the app's init sets (AdDependenciesImpl). */
    public AdDepend adDepend;

    /** The feed's ad hooks (AwemeAdDepend); null until the feed sets them, and then the card helpers use their defaults. */
    public AwemeAdDepend awemeAdDepend;

    public AdDepend getDependencies() {
        return adDepend;
    }

    public void setDependencies(AdDepend dependencies) {
        adDepend = dependencies;
    }

    public static AdDependencies getInstance() {
        return INSTANCE;
    }

    /** The ad's live ids as the V2 cards read them: the app's own (the ad's author and room) unless replaced. */
    public static final class AdDependencyHolder {
        private static final AdDependencyHolder HOLDER = new AdDependencyHolder();

        public LiveIdDepend awemeAdDepend = new LiveIdDepend() {
            @Override
            public String getAnchorId(Aweme aweme) {
                return com.ss.android.ugc.aweme.commercialize.utils.AdUtils.getAnchorId(aweme);
            }

            @Override
            public Long getRoomId(Aweme aweme) {
                return com.ss.android.ugc.aweme.commercialize.utils.AdUtils.getRoomId(aweme);
            }
        };

        public static AdDependencyHolder get() {
            return HOLDER;
        }
    }

    public interface LiveIdDepend {
        String getAnchorId(Aweme aweme);

        Long getRoomId(Aweme aweme);
    }

    public interface AdDepend {
        void postAdEvent(Aweme aweme, int type);

        CardStruct getCardStruct(Aweme aweme);
    }
}
