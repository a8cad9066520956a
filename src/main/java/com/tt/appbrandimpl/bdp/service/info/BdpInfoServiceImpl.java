/*
 * Each getHostInfo call builds a fresh view over the app, and each getter reads the package
 * manager or secure settings when it is called, so nothing is cached. Lookups that can come back
 * empty answer an empty string rather than null or an exception.
 */
package com.tt.appbrandimpl.bdp.service.info;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpHostInfo;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService;
import com.ss.android.newmedia.NewMediaApplication;

/** The host app's identity, read from its package and the device. */
public class BdpInfoServiceImpl implements BdpInfoService {
    @Override
    public BdpHostInfo getHostInfo() {
        final Application app = NewMediaApplication.getInst();
        return new BdpHostInfo() {
            @Override
            public String getAppId() {
                return app.getPackageName();
            }

            @Override
            public String getAppName() {
                return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
            }

            @Override
            public String getVersionCode() {
                try {
                    // A NameNotFoundException for the app's own package name yields an empty
                    // version instead of a failure.
                    return String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    return "";
                }
            }

            @Override
            public String getPluginVersion() {
                return getVersionCode();
            }

            @Override
            public String getDevicePlatform() {
                return "android";
            }

            @Override
            public String getDeviceId() {
                String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
                // ANDROID_ID can be null, so callers get a string either way.
                return id == null ? "" : id;
            }
        };
    }
}
