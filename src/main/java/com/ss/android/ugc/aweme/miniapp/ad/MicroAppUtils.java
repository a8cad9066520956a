/*
 * Resolves mini-app details from the ad attached to an Aweme: the app id, a brand type code, and a
 * launch with ad data folded into the schema. getAppId and getAppBrandType check openUrl before
 * microAppUrl, while openMiniApp uses only microAppUrl. Each method first asks PatchProxy with its
 * own id and, when the result reports isSupported, returns that result instead of running its
 * body. A missing aweme or ad gives an empty string, 0 or false rather than an exception.
 */
package com.ss.android.ugc.aweme.miniapp.ad;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.framework.log.EggLogger;
import com.ss.android.ugc.aweme.miniapp_api.Utils;
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams;
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy;

import java.util.HashMap;
import java.util.Map;

public final class MicroAppUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Maps a schema that is already known to be an app-brand schema to 1 when
     * Utils.isMicroAppSchema accepts it, otherwise 2. getAppBrandType adds 0 for the case where
     * there is no usable schema.
     */
    private static int getSchemaType(String schema) {
        int type;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{schema}, null, patchRedirect, true, 139743);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        MiniAppServiceProxy.inst().getService();
        if (Utils.isMicroAppSchema(schema)) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    /**
     * Returns the app id from the first of openUrl and microAppUrl that Utils.isAppBrandSchema
     * accepts. It returns an empty string when the aweme or its ad is missing, or when neither URL
     * qualifies.
     */
    public static String getAppId(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, null, patchRedirect, true, 139745);
        if (result.isSupported) {
            return (String) result.result;
        }
        MiniAppServiceProxy.inst().getService();
        if (aweme == null) {
            return "";
        }
        if (aweme.getAwemeRawAd() == null) {
            return "";
        }
        String openUrl = aweme.getAwemeRawAd().getOpenUrl();
        String microAppUrl = aweme.getAwemeRawAd().getMicroAppUrl();
        if (Utils.isAppBrandSchema(openUrl)) {
            return Utils.getAppId(openUrl);
        }
        return Utils.isAppBrandSchema(microAppUrl) ? Utils.getAppId(microAppUrl) : "";
    }

    /**
     * Fills in ad_params inside the schema's query: appData comes from the ad's app data and
     * pageData from its native site ad info. Each is added only when the schema lacks that key and
     * the ad value is non-empty, so values already in the schema win. A failed parse, a missing
     * query, or ad_params that is not a HashMap returns the input schema unchanged.
     */
    private static String appendAdParams(String schema, Aweme aweme) {
        String pageDataKey = "pageData";
        String appDataKey = "appData";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{schema, aweme}, null, patchRedirect, true, 139744);
        if (result.isSupported) {
            return (String) result.result;
        }
        AwemeRawAd awemeRawAd = aweme.getAwemeRawAd();
        if (awemeRawAd == null) {
            return schema;
        }
        MicroSchemaEntity schemaEntity = MicroSchemaEntity.parseFromSchema(schema);
        if (schemaEntity == null) {
            return schema;
        }
        Map query = schemaEntity.getQuery();
        if (query == null) {
            return schema;
        }
        Object adParams = query.get("ad_params");
        if (!(adParams instanceof HashMap)) {
            return schema;
        }
        try {
            // The map is edited in place, so toSchema below serializes the entity with the added
            // keys.
            HashMap adParamsMap = (HashMap) adParams;
            Object schemaAppData = adParamsMap.get(appDataKey);
            String appData = awemeRawAd.getAppData();
            if (schemaAppData == null && !TextUtils.isEmpty(appData)) {
                adParamsMap.put(appDataKey, appData);
            }
            Object schemaPageData = adParamsMap.get(pageDataKey);
            String nativeSiteAdInfo = awemeRawAd.getNativeSiteAdInfo();
            if (schemaPageData == null && !TextUtils.isEmpty(nativeSiteAdInfo)) {
                adParamsMap.put(pageDataKey, nativeSiteAdInfo);
            }
            return schemaEntity.toSchema();
        } catch (Exception e) {
            EggLogger.logException(e);
            return schema;
        }
    }

    /**
     * Returns true once the schema is handed to the mini-app service. It returns false only when
     * there is no aweme, no ad, or an empty microAppUrl; openUrl is not consulted here.
     */
    public static boolean openMiniApp(Context context, Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, aweme}, null, patchRedirect, true, 139751);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (aweme == null) {
            return false;
        } else {
            if (aweme.getAwemeRawAd() == null) {
                return false;
            }
            String microAppUrl = aweme.getAwemeRawAd().getMicroAppUrl();
            if (TextUtils.isEmpty(microAppUrl)) {
                return false;
            }
            String schemaWithAdParams = appendAdParams(microAppUrl, aweme);
            MiniAppServiceProxy.inst().getService().openMiniApp(context, schemaWithAdParams, new ExtraParams());
            return true;
        }
    }

    public static int getAppBrandType(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, null, patchRedirect, true, 139746);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (aweme == null) {
            return 0;
        } else {
            if (aweme.getAwemeRawAd() == null) {
                return 0;
            }
            MiniAppServiceProxy.inst().getService();
            String openUrl = aweme.getAwemeRawAd().getOpenUrl();
            String microAppUrl = aweme.getAwemeRawAd().getMicroAppUrl();
            if (Utils.isAppBrandSchema(openUrl)) {
                return getSchemaType(openUrl);
            }
            // For example, an openUrl that is not an app-brand schema and a microAppUrl that is
            // one lead to getSchemaType(microAppUrl), so the result is 1 or 2.
            return Utils.isAppBrandSchema(microAppUrl) ? getSchemaType(microAppUrl) : 0;
        }
    }
}
