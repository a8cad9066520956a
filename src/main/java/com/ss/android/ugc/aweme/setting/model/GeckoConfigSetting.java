/*
 * Declares a settings key whose grouped GeckoConfig default is null.
 */
package com.ss.android.ugc.aweme.setting.model;

import com.bytedance.ies.abmock.annotations.Group;
import com.bytedance.ies.abmock.settings.SettingsKey;

@SettingsKey
public interface GeckoConfigSetting {
    @Group
    AwemeSettings.GeckoConfig DEFAULT = null;
}
