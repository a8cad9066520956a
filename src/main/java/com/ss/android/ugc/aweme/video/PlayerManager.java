package com.ss.android.ugc.aweme.video;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerEventListener;
import com.ss.android.ugc.aweme.player.sdk.api.VideoPlayer;

/**
 * The app's video player: it plays one aweme's video at a time through the player SDK, and tells
 * its listener the play position and each play-through's end.
 */
public class PlayerManager {
    private static PlayerManager instance;

    /** The feed's shared player, made on first use. */
    public static synchronized PlayerManager inst() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /**
     * Whether the feed's cells play through the player kit's own video views; here the feed plays
     * through this manager.
     */
    public static boolean isPlayerKitEnabled() {
        return false;
    }

    private final VideoPlayer player = new VideoPlayer(AppContextManager.INSTANCE.getApplicationContext());
    private Aweme aweme;

    /** Plays the aweme's video from its start, or resumes it when it is the one already loaded. */
    public void play(Aweme aweme) {
        if (aweme != this.aweme) {
            this.aweme = aweme;
            player.stop();
            String url = aweme.getVideo() == null || aweme.getVideo().playAddr == null
                    || aweme.getVideo().playAddr.urlList == null || aweme.getVideo().playAddr.urlList.isEmpty()
                    ? null : aweme.getVideo().playAddr.urlList.get(0);
            player.setSource(url, aweme.getVideo() == null ? 0 : aweme.getVideo().duration);
        }
        player.play();
    }

    public void pause() {
        player.pause();
    }

    /** Plays the loaded video on from where it paused. */
    public void resume() {
        player.play();
    }

    public void stop() {
        player.stop();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** The aweme last given to play, or null. */
    public Aweme getAweme() {
        return aweme;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** The loaded video's length in ms (its model's duration), 0 with none. */
    public long getDuration() {
        return aweme == null || aweme.getVideo() == null ? 0 : aweme.getVideo().duration;
    }

    public void setListener(PlayerEventListener listener) {
        player.setListener(listener);
    }
}
