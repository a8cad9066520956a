/*
 * Declares abstract user-info and session requests for an app context. It also adds static helpers
 * over two SharedPreferences stores of the host application: "tmaUser" for user data and
 * "TmaSession" for session strings keyed by app ID. Each helper fetches the host Application
 * through BdpManager on every call, so BdpContextService must be registered before any helper
 * runs.
 */
package com.bytedance.bdp.appbase.service.protocol.session;

import android.content.SharedPreferences;

import com.bytedance.bdp.appbase.BaseAppContext;
import com.bytedance.bdp.appbase.base.ContextService;
import com.bytedance.bdp.appbase.base.utils.BdpAppKVUtil;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;

public abstract class UserSessionService extends ContextService<BaseAppContext> {

    public abstract void requestUserInfo(boolean needEnc, boolean needToken, final SessionCallback callback);

    public abstract void requestSession(boolean needUserChange, long settingCacheTime, EventCallback eventCallback, LoginCallback parentLoginCallback);

    public UserSessionService(BaseAppContext context) {
        super(context);
    }


    /**
     * Returns an empty string when no anonymousId has been stored.
     */
    public static String getAnonymousId() {
        return getUserPrefs().getString("anonymousId", "");
    }

    @Override
    public void onDestroy() {
    }

    /**
     * commit() writes synchronously, so the session is persisted when this returns. A later call
     * with the same appId overwrites the earlier session.
     */
    public static void putSession(String appId, String session) {
        getSessionPrefs().edit().putString(appId, session).commit();
    }

    public static SharedPreferences getUserPrefs() {
        return BdpAppKVUtil.getInstance().getSharedPreferences(BdpManager.getInst().getService(BdpContextService.class).getHostApplication(),
                "tmaUser");
    }

    public static SharedPreferences getSessionPrefs() {
        return BdpAppKVUtil.getInstance().getSharedPreferences(BdpManager.getInst().getService(BdpContextService.class).getHostApplication(),
                "TmaSession");
    }
}
