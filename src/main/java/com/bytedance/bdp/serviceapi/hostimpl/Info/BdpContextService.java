package com.bytedance.bdp.serviceapi.hostimpl.Info;

import android.app.Application;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/** Hands out the host's Application. */
public interface BdpContextService extends IBdpService {
    Application getHostApplication();
}
