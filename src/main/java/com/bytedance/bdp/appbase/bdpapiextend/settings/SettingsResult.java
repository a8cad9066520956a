/*
 * Plain holder that the settings request fills from the reply's message and data fields.
 */
package com.bytedance.bdp.appbase.bdpapiextend.settings;

import org.json.JSONObject;

public final class SettingsResult {
    public boolean success;
    public String ctxInfos;
    public JSONObject vidInfo;
    public JSONObject settings;
}
