package com.ss.android.ugc.aweme.gamecenter;

/** Server setting: whether game-centre pages get the game download user agent. Off unless the server turns it on. */
public final class GameCenterSettings {
    private static final GameCenterSettings INSTANCE = new GameCenterSettings();

    public static GameCenterSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return com.bytedance.ies.abmock.l.a().a(GameCenterSettings.class, "enable_game_center", false);
    }
}
