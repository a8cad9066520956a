/*
 * Checks PermissionHelper's domain rules against an app whose meta info lists allowed hosts per
 * kind, plus the monitoring and auth events it logs. The app helper builds that AppInfo from a
 * schema, so the schema's version_type can turn the check off for a local test build.
 */
package com.bytedance.bdp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo;
import com.bytedance.bdp.appbase.base.permission.PermissionHelper;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BdpPermissionTest {
    /**
     * Only isGame and getExtConfigInfoJson are overridden. The meta info supplies the group id
     * gid1 and the domain lists for request, socket, webview and appids.
     */
    private static AppInfo app(String schema) {
        AppInfo info = new AppInfo() {
            @Override
            public boolean isGame() {
                return false;
            }

            @Override
            public org.json.JSONObject getExtConfigInfoJson() {
                return null;
            }
        };
        MetaInfo meta = new MetaInfo();
        meta.setTtId("gid1");
        meta.setDomains("{\"request\":[\"api.shop.test\"],\"socket\":[\"ws.shop.test\"],\"webview\":[\"shop.test\"],\"appids\":[\"tt2\"]}");
        info.setMetaInfo(meta);
        info.setSchemeInfo(MicroSchemaEntity.parseFromSchema(schema));
        return info;
    }

    @Test
    public void safeDomainsFollowTheMetaListsAndRejectionsAreReported() {
        AppInfo info = app("sslocal://microapp?app_id=tt1");
        assertTrue(PermissionHelper.isSafeDomain(info, "request", "https://api.shop.test/list"));
        assertFalse(PermissionHelper.isSafeDomain(info, "request", "https://evil.test/list"));
        // For request the host must be listed and the scheme must be https; plain http to a listed
        // host fails.
        assertFalse(PermissionHelper.isSafeDomain(info, "request", "http://api.shop.test/list"));
        assertTrue(PermissionHelper.isSafeDomain(info, "socket", "wss://ws.shop.test"));
        // Socket needs wss, while webview below accepts plain http and m.shop.test as a subdomain
        // of the listed shop.test.
        assertFalse(PermissionHelper.isSafeDomain(info, "socket", "ws://ws.shop.test"));
        assertTrue(PermissionHelper.isSafeDomain(info, "webview", "http://m.shop.test/page"));
        // For appids the target schema's app_id is matched against the list; a kind with no list,
        // such as upload, is rejected.
        assertTrue(PermissionHelper.isSafeDomain(info, "appids", "sslocal://microapp?app_id=tt2"));
        assertFalse(PermissionHelper.isSafeDomain(info, "appids", "sslocal://microapp?app_id=tt3"));
        assertFalse(PermissionHelper.isSafeDomain(info, "upload", "https://api.shop.test/up"));
        boolean reported = false;
        // At least one rejection above must have been reported under the BdpMonitor tag as an
        // mp_start_error carrying 1011.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reported |= item.tag.equals("BdpMonitor") && item.msg.startsWith("mp_start_error") && item.msg.contains("1011");
        }
        assertTrue(reported);

        // The auth result event carries the app's common parameters, its group id among them.
        PermissionHelper.reportAuthFailure(info, "camera", "system auth deny");
        boolean event = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            event |= item.msg.startsWith("mp_auth_alert_result") && item.msg.contains("mp_gid=gid1") && item.msg.contains("result=fail");
        }
        assertTrue(event);

        // A local test build is not checked, unless it is under audit.
        assertTrue(PermissionHelper.isSafeDomain(app("sslocal://microapp?app_id=tt1&version_type=local_dev"), "request", "https://evil.test"));
        assertFalse(PermissionHelper.isSafeDomain(app("sslocal://microapp?app_id=tt1&version_type=audit"), "request", "https://evil.test"));
    }
}
