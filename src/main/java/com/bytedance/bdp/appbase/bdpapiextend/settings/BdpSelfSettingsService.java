package com.bytedance.bdp.appbase.bdpapiextend.settings;

import android.content.Context;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** Fetches the platform's own settings for the given parameters. */
public interface BdpSelfSettingsService extends IBdpService {
    SettingsResult requestBdpSettings(Context ctx, SettingsParams params);
}
