package com.ss.android.ugc.aweme.miniapp_api.bdp.service.storage;

import com.bytedance.bdp.serviceapi.defaults.storage.BdpKVStorageService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpKVStorageServiceImpl implements BdpKVStorageService {
}
