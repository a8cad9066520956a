package com.bytedance.bdp.bdpplatform.service.i18n;

import com.bytedance.bdp.serviceapi.defaults.i18n.BdpI18nService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpI18nServiceImpl implements BdpI18nService {
}
