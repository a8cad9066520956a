/*
 * Serves one shared set of settings. The settings are read at once from a preferences store and
 * refreshed from a settings service in the background. getSettingsModel returns whatever is
 * stored. When the stored update time is an hour or more old, it also queues a worker-IO task that
 * calls fetchSettings and writes the result back, saving or key-merging the settings JSON.
 * fetchSettings turns a successful SettingsResult into a SettingsModel stamped with the current
 * time. The constructor gets the store and services through BdpManager.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.content.Context;

import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil;
import com.bytedance.bdp.appbase.base.utils.BdpAppKVUtil;
import com.bytedance.bdp.appbase.bdpapiextend.impl.BdpSelfSettingsServiceImpl;
import com.bytedance.bdp.appbase.bdpapiextend.settings.BdpSelfSettingsService;
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsParams;
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsResult;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序应用settings管理类
 */
public class BdpAppSettings {


    /**
     * Double-checked locking singleton; volatile makes the fully built instance visible to threads
     * that read it outside the lock.
     */
    private static volatile BdpAppSettings instance;

    public static BdpAppSettings getInstance() {
        if (instance == null) {
            synchronized (BdpAppSettings.class) {
                if (instance == null) {
                    instance = new BdpAppSettings();
                }
            }
        }
        return instance;
    }

    public BdpInfoService bdpInfoService;

    public SettingsDao bdpSettingsDao;

    private BdpSelfSettingsService selfSettingsService;

    /**
     * Replaces the info service used to build SettingsParams in updateAndGetSettings and in the
     * background refresh.
     */
    protected void setBdpInfoService(BdpInfoService bdpInfoService) {
        this.bdpInfoService = bdpInfoService;
    }

    /**
     * Replaces the store that getSettingsModel reads; the refresh task reads this field only when
     * it runs, so a swap made before then also redirects its writes.
     */
    protected void setBdpSettingsDao(SettingsDao bdpSettingsDao) {
        this.bdpSettingsDao = bdpSettingsDao;

    }

    protected void setSettingService(BdpSelfSettingsService selfSettingsService) {
        this.selfSettingsService = selfSettingsService;
    }

    /**
     * Needs a BdpContextService to be registered, because the host application context taken from
     * it opens the bdp_settings_config preferences.
     */
    private BdpAppSettings() {
        BdpContextService contextService = BdpManager.getInst().getService(BdpContextService.class);
        Context context = contextService.getHostApplication().getApplicationContext();
        bdpSettingsDao = new SettingsDao(BdpAppKVUtil.getInstance().getSharedPreferences(context, "bdp_settings_config"));
        selfSettingsService = BdpManager.getInst().getService(BdpSelfSettingsService.class);
        // With no settings service registered, the default implementation is registered and then
        // read back from BdpManager rather than kept as a local object.
        if (selfSettingsService == null) {
            BdpManager.getInst().registerService(BdpSelfSettingsService.class, new BdpSelfSettingsServiceImpl());
            selfSettingsService = BdpManager.getInst().getService(BdpSelfSettingsService.class);
        }
        bdpInfoService = BdpManager.getInst().getService(BdpInfoService.class);

    }

    /**
     * 检查更新配置.
     */
    public SettingsModel updateAndGetSettings(Context context, Map<String, String> params) {
        // Fetches on the calling thread with no stored context info and does not write anything to
        // the store.
        return fetchSettings(context, new SettingsParams.Builder(bdpInfoService).setExtraParams(params).build());
    }

    /**
     * Returns null when the service reports failure, so callers must check; the timestamp is the
     * local clock when the result arrives.
     */
    public SettingsModel fetchSettings(Context context, SettingsParams settingParams) {
        SettingsResult result = selfSettingsService.requestBdpSettings(context, settingParams);
        if (result.success) {
            SettingsModel settingsModel = new SettingsModel();
            settingsModel.setCtxInfo(result.ctxInfos);
            settingsModel.setVidInfo(result.vidInfo);
            settingsModel.setSettings(result.settings);
            settingsModel.setLastUpdateTime(System.currentTimeMillis());
            return settingsModel;
        }
        return null;
    }

    public JSONObject getSettings(final Context context, final Map<String, String> params) {
        // getSettingsModel never returns null here, since loadSettings always builds a new model;
        // a missing settings object becomes an empty JSONObject.
        JSONObject settingObj = getSettingsModel(context, params).getSettings();
        if (settingObj == null) {
            settingObj = new JSONObject();
        }
        return settingObj;
    }


    public SettingsModel getSettingsModel(final Context context, final Map<String, String> params) {
        // The stored update time is 0 when nothing has been saved, so the first call always queues
        // a refresh.
        final SettingsModel cachedModel = bdpSettingsDao.loadSettings();
        long lastUpdateTime = cachedModel.getLastUpdateTime();

        // the cached settings are refreshed in the background at most once an hour
        boolean enoughTime = System.currentTimeMillis() - lastUpdateTime < 3600000L;

        // For example, a stored time of 1,000,000 ms and a current time of 4,700,000 ms differ by
        // 3,700,000, which is not below 3,600,000, so the refresh is queued.
        if (!enoughTime) {
            BdpThreadUtil.runOnWorkIO(new Runnable() {
                @Override
                public void run() {
                    final SettingsParams.Builder builder = new SettingsParams.Builder(bdpInfoService)
                            .setExtraParams(params);
                    // Sends the stored context info back to the service with the request.
                    builder.ctxInfos = cachedModel.getCtxInfo();
                    final SettingsParams settingsParams = builder.build();

                    SettingsModel newModel = fetchSettings(context, settingsParams);

                    if (newModel != null) {
                        SettingsDao settingsDao = bdpSettingsDao;
                        // Reloads the store instead of reusing cachedModel, so the merge below
                        // starts from what is stored when the task runs.
                        SettingsModel oldModel = settingsDao.loadSettings();
                        // Each key is written by its own editor and apply call, so these are
                        // separate asynchronous commits.
                        settingsDao.preferences.edit().putLong("update_time", newModel.getLastUpdateTime()).apply();
                        settingsDao.preferences.edit().putString("ctx_info", newModel.getCtxInfo()).apply();
                        if (newModel.getVidInfo() != null) {
                            settingsDao.preferences.edit().putString("vid_info", newModel.getVidInfo().toString()).apply();
                        } else {
                            // A null vid info clears the stored value, and loadSettings then falls
                            // back to an empty object.
                            settingsDao.preferences.edit().remove("vid_info").apply();
                        }
                        // A zero update time means no earlier refresh was saved, so there is
                        // nothing to merge with.
                        if (oldModel.getLastUpdateTime() == 0L) {
                            // nothing stored yet: save the new settings as they are
                            if (newModel.getSettings() != null) {
                                settingsDao.preferences.edit().putString("settings_json", newModel.getSettings().toString())
                                        .apply();
                            }
                        } else {
                            // merge the new settings into the stored ones
                            JSONObject newSettings = newModel.getSettings();
                            JSONObject mergedSettings = oldModel.getSettings();
                            if (mergedSettings == null) {
                                mergedSettings = new JSONObject();
                            }
                            if (newSettings != null) {
                                Iterator<String> keys = newSettings.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    try {
                                        // New top-level keys overwrite equal stored keys, and keys
                                        // found only in the store are kept. For example, stored
                                        // {a:1,b:2} and new {b:3} give {a:1,b:3}. Nested objects
                                        // are replaced whole.
                                        mergedSettings.put(key, newSettings.get(key));
                                    } catch (JSONException ignored) {
                                    }
                                }
                                // When the new model has no settings, the stored settings JSON is
                                // left unchanged.
                                settingsDao.preferences.edit().putString("settings_json", mergedSettings.toString()).apply();
                            }
                        }
                    }
                }
            });
        }
        // Returned before the background task finishes, so the caller sees the old values until a
        // later call.
        return cachedModel;
    }
}
