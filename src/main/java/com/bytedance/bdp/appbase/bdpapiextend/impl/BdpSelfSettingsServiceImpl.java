/*
 * Fetches settings with an HTTP GET to the URL that SettingsParams.toString builds, then turns the
 * JSON reply into a SettingsResult. The result starts as a failure. It becomes a success only when
 * the reply parses and its message field equals "success", and then ctx_infos, vid_info and
 * settings are copied out of the data object. A null body or any JSONException leaves success
 * false instead of throwing to the caller.
 */
package com.bytedance.bdp.appbase.bdpapiextend.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.log.BdpLogger;
import com.bytedance.bdp.appbase.base.network.BdpAppNet;
import com.bytedance.bdp.appbase.bdpapiextend.settings.BdpSelfSettingsService;
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsParams;
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class BdpSelfSettingsServiceImpl implements BdpSelfSettingsService {
    private static final String TAG = "`BdpSelfSettingsServiceI`";

    @Override
    public SettingsResult requestBdpSettings(final Context ctx, final SettingsParams params) {
        BdpLogger.d(TAG, "Start request settings: " + params.toString());
        // params.toString() is the whole request URL, made of the base URL and the query string,
        // so no other request data is passed.
        final String result = BdpAppNet.INSTANCE.get(ctx, params.toString(), null).getStringBody();
        BdpLogger.d(TAG, "Settings are: " + result);
        final SettingsResult settingsResult = new SettingsResult();
        settingsResult.success = false;
        if (result == null) {
            return settingsResult;
        }
        try {
            final JSONObject resultJsonObject = new JSONObject(result);
            // TextUtils.equals accepts a null message; any value other than exactly "success"
            // returns early with no data fields set.
            settingsResult.success = TextUtils.equals("success", resultJsonObject.getString("message"));
            if (!settingsResult.success) {
                return settingsResult;
            }
            settingsResult.ctxInfos = resultJsonObject.getJSONObject("data").getString("ctx_infos");
            settingsResult.vidInfo = resultJsonObject.getJSONObject("data").getJSONObject("vid_info");
            settingsResult.settings = resultJsonObject.getJSONObject("data").getJSONObject("settings");
            return settingsResult;
        } catch (JSONException e) {
            BdpLogger.e(TAG, "Some keys may not found in settings response JSON.");
            // Reset because success is already true when a key under data is missing, and any
            // fields copied before the failure stay filled.
            settingsResult.success = false;
        }
        return settingsResult;
    }
}
