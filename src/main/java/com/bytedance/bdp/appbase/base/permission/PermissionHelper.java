/*
 * Sends analytics events for the outcome of a permission alert, and decides whether a URL may be
 * used for a given kind of request by matching it against the domain lists in the app's meta info.
 * The domain check passes without looking at the URL when there is no app info, when the app is a
 * local test not under audit, or when the permission service declines the check. Otherwise it
 * rejects empty URLs, a missing domain map and wrong schemes, then looks up the list stored under
 * the request kind. Most rejections are also reported to BdpAppMonitor with status 1011 and an
 * errMsg plus the URL.
 */
package com.bytedance.bdp.appbase.base.permission;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.bytedance.bdp.appbase.base.event.BdpAppEvent;
import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.tt.miniapphost.AppBrandLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PermissionHelper {

    /**
     * True when host equals domain or is a subdomain of it; a leading dot in domain allows
     * subdomains only. For domain example.com, host a.example.com passes through the dot-prefixed
     * suffix while badexample.com fails; for .example.com, host example.com itself fails. Host
     * must be non-null.
     */
    private static boolean matchesDomainSuffix(String host, String domain) {
        if (domain == null) {
            return false;
        }
        if (host.equals(domain)) {
            return true;
        }
        return domain.startsWith(".") ? host.endsWith(domain) : host.endsWith("." + domain);
    }

    public static void reportAuthSuccess(AppInfo appInfo, String authType) {
        // Success and failure share the event name and differ in the result value, with failures
        // also carrying fail_type.
        BdpAppEvent.builder("mp_auth_alert_result", appInfo).kv("auth_type", authType).kv("result", "success").flush();
    }

    public static void reportAuthFailure(AppInfo appInfo, String authType, String failType) {
        BdpAppEvent.builder("mp_auth_alert_result", appInfo).kv("auth_type", authType).kv("fail_type", failType).kv("result", "fail").flush();
    }

    /**
     * Checks the url against the app's configured domain list for the given type.
     * Local test builds that are not under audit are not checked.
     */
    public static boolean isSafeDomain(AppInfo appInfo, String authType, final String url) {
        AppBrandLogger.d("BdpPermissionHelper", "isSafeDomain =  url ", url);
        // A null app info, or a local test build outside audit, skips the check and returns true
        // at the end.
        if (appInfo != null && (!appInfo.isLocalTest() || appInfo.isAudit())) {
            BdpPermissionService permissionService = BdpManager.getInst().getService(BdpPermissionService.class);
            boolean isLocalTest = appInfo.isLocalTest();
            boolean isAudit = appInfo.isAudit();
            // The permission service can also turn the check off for this kind and URL, which
            // returns true as well.
            if ((!isLocalTest || isAudit) && permissionService.isCheckSafeDomain(true, authType, url)) {
                // An empty kind passes before the URL is examined, so even an empty URL is
                // accepted here.
                if (TextUtils.isEmpty(authType)) {
                    return true;
                }

                // Empty means null or a zero-length string.
                if (TextUtils.isEmpty(url)) {
                    JSONObject errInfo = new JSONObject();

                    try {
                        errInfo.put("errMsg", "no url");
                        errInfo.put("url", url);
                    } catch (JSONException e) {
                        AppBrandLogger.stacktrace(6, "BdpPermissionHelper", e.getStackTrace());
                    }

                    AppBrandLogger.d("BdpPermissionHelper", "no url ");
                    BdpAppMonitor.statusRate(appInfo, "mp_start_error", 1011, errInfo);
                    return false;
                }

                // The map is keyed by request kind, the same value passed as authType, and each
                // key holds that kind's allowed entries.
                ArrayMap<String, List<String>> domainMap = appInfo.getMetaInfo().getDomainMap();
                if (domainMap != null && !domainMap.isEmpty()) {
                    Uri uri = Uri.parse(url);
                    // The host may be null when the URL has no authority part; the webview loop
                    // guards against that.
                    String host = uri.getHost();
                    AppBrandLogger.d("BdpPermissionHelper", "host = ", host, " url ", url);
                    // Request, upload and download must use https, and socket must use wss. Appids
                    // returns inside its own branch, while every other kind, webview included,
                    // reaches the lookup below with no scheme requirement.
                    if (TextUtils.equals(authType, "request") || TextUtils.equals(authType, "upload") || TextUtils.equals(authType, "download")) {
                        if (!TextUtils.equals("https", uri.getScheme())) {
                            AppBrandLogger.d("BdpPermissionHelper", "getScheme = ", uri.getScheme(), " url ", url);
                            JSONObject errInfo = new JSONObject();

                            try {
                                errInfo.put("errMsg", "not https");
                                errInfo.put("url", url);
                            } catch (JSONException e) {
                                AppBrandLogger.stacktrace(6, "BdpPermissionHelper", e.getStackTrace());
                            }

                            BdpAppMonitor.statusRate(appInfo, "mp_start_error", 1011, errInfo);
                            return false;
                        }
                    } else if (!TextUtils.equals(authType, "socket")) {
                        if (TextUtils.equals(authType, "appids")) {
                            if (domainMap.containsKey(authType)) {
                                List<String> appids = domainMap.get(authType);
                                // The app_id query parameter must appear in the appids list; a
                                // missing key, a null list or an absent parameter returns false
                                // without a monitor report.
                                String queryParameter = uri.getQueryParameter("app_id");
                                if (appids != null && appids.contains(queryParameter)) {
                                    return true;
                                }
                            }

                            return false;
                        }
                    } else if (!TextUtils.equals("wss", uri.getScheme())) {
                        AppBrandLogger.d("BdpPermissionHelper", "getScheme = ", uri.getScheme(), " url ", url);
                        JSONObject errInfo = new JSONObject();

                        try {
                            errInfo.put("errMsg", "not wss");
                            errInfo.put("url", url);
                        } catch (JSONException e) {
                            AppBrandLogger.stacktrace(6, "BdpPermissionHelper", e.getStackTrace());
                        }

                        BdpAppMonitor.statusRate(appInfo, "mp_start_error", 1011, errInfo);
                        return false;
                    }

                    if (domainMap.containsKey(authType)) {
                        List<String> domains = domainMap.get(authType);
                        if (domains != null) {
                            // Webview domains match by suffix, others need an exact host
                            if (TextUtils.equals(authType, "webview")) {
                                for(String domain : domains) {
                                    if (host != null && matchesDomainSuffix(host, domain)) {
                                        return true;
                                    }
                                }
                            } else if (domains.contains(host)) {
                                return true;
                            }
                        }

                        // A listed kind with no matching entry fails without a report, while a
                        // kind absent from the map is reported before failing.
                        return false;
                    } else {
                        JSONObject errInfo = new JSONObject();

                        try {
                            errInfo.put("errMsg", "not exits");
                            errInfo.put("url", url);
                        } catch (JSONException e) {
                            AppBrandLogger.stacktrace(6, "BdpPermissionHelper", e.getStackTrace());
                        }

                        AppBrandLogger.d("BdpPermissionHelper", "not exits ");
                        BdpAppMonitor.statusRate(appInfo, "mp_start_error", 1011, errInfo);
                        return false;
                    }
                } else {
                    // A null or empty domain map rejects every URL once the check is on.
                    JSONObject errInfo = new JSONObject();

                    try {
                        errInfo.put("errMsg", "mDomainMap null");
                        errInfo.put("url", url);
                    } catch (JSONException e) {
                        AppBrandLogger.stacktrace(6, "BdpPermissionHelper", e.getStackTrace());
                    }

                    AppBrandLogger.d("BdpPermissionHelper", "mDomainMap null ");
                    BdpAppMonitor.statusRate(appInfo, "mp_start_error", 1011, errInfo);
                    return false;
                }
            } else {
                AppBrandLogger.d("BdpPermissionHelper", "isSafeDomain not check");
                return true;
            }
        } else {
            AppBrandLogger.d("BdpPermissionHelper", "isSafeDomain not check");
            return true;
        }
    }
}
