/*
 * Builds the URLs for the open API service by joining the domain from the HostConfig singleton
 * with fixed path strings. Each method that uses the domain reads it again on every call, so a
 * change to that field shows up in later results. The two shortcut guide methods ignore the domain
 * and return one fixed address.
 */
package com.bytedance.bdp.appbase.bdpapiextend.impl;

import com.bytedance.bdp.appbase.bdpapiextend.BdpOpenApiUrlService;

public class BdpOpenApiUrlServiceImpl implements BdpOpenApiUrlService {
  @Override
  public String getCurrentDomain() {
    return HostConfig.getInstance().domain;
  }
  
  @Override
  public String getLoginUrl() {
    HostConfig hostConfig = HostConfig.getInstance();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(hostConfig.domain);
    // The result ends with an empty appid query value, and this method never fills one in.
    stringBuilder.append("/api/apps/v2/login?appid=");
    return stringBuilder.toString();
  }
  
  @Override
  public String getRecentUrl() {
    HostConfig hostConfig = HostConfig.getInstance();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(hostConfig.domain);
    stringBuilder.append("/api/apps/history");
    return stringBuilder.toString();
  }
  
  @Override
  public String getSavePermissionGrantUrl() {
    HostConfig hostConfig = HostConfig.getInstance();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(hostConfig.domain);
    stringBuilder.append("/api/apps/authorization/set");
    return stringBuilder.toString();
  }
  
  @Override
  public String getShortcutGuideUrlCN() {
    HostConfig.getInstance();
    return "https://miniapp.example/jssdk/h5/add_to_desktop_learn_more/";
  }
  
  @Override
  public String getUserLocationUrl() {
    HostConfig hostConfig = HostConfig.getInstance();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(hostConfig.domain);
    stringBuilder.append("/api/apps/location/user");
    return stringBuilder.toString();
  }
  
  @Override
  public String getsShortcutGuideUrlI18n() {
    HostConfig.getInstance();
    return "https://miniapp.example/jssdk/h5/add_to_desktop_learn_more/";
  }
}
