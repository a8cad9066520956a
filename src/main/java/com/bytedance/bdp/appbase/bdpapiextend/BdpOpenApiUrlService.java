package com.bytedance.bdp.appbase.bdpapiextend;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** The open-API URLs that mini-app login, history, permissions and location call. */
public interface BdpOpenApiUrlService extends IBdpService {
    String getCurrentDomain();

    String getLoginUrl();

    String getRecentUrl();

    String getSavePermissionGrantUrl();

    String getShortcutGuideUrlCN();

    String getUserLocationUrl();

    String getsShortcutGuideUrlI18n();
}
