/*
 * Stores the chosen player type as its enum name under the key "player_type", and turns that name
 * back into a Type on read.
 */
package com.ss.android.ugc.aweme.setting;

import android.content.Context;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

/** The player that the test settings pick, kept in the preferences "player_type" (IJK by default). */
public final class PlayerTypeSettings {
    private PlayerTypeSettings() {
    }

    public static void setPlayerType(PlayerConfig.Type type) {
        AppContextManager.INSTANCE.getApplicationContext().getSharedPreferences("player_type", Context.MODE_PRIVATE)
                .edit().putString("player_type", type.name()).apply();
    }

    public static PlayerConfig.Type getPlayerType() {
        // When nothing is stored, the default is Ijk's name, so a fresh install reads Ijk. A
        // stored name that matches no Type makes valueOf throw IllegalArgumentException.
        return PlayerConfig.Type.valueOf(AppContextManager.INSTANCE.getApplicationContext()
                .getSharedPreferences("player_type", Context.MODE_PRIVATE)
                .getString("player_type", PlayerConfig.Type.Ijk.name()));
    }
}
