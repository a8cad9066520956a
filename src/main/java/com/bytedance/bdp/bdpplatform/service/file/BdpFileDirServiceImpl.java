package com.bytedance.bdp.bdpplatform.service.file;

import com.bytedance.bdp.serviceapi.defaults.file.BdpFileDirService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpFileDirServiceImpl implements BdpFileDirService {
}
