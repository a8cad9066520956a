/*
 * Supplies the Application that platform services use as their host context; the ad service builds
 * its manager from it.
 */
package com.tt.appbrandimpl.bdp.service.info;

import android.app.Application;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;
import com.ss.android.newmedia.NewMediaApplication;

/** The host's Application is the app's own. */
public class BdpContextServiceImpl implements BdpContextService {
    @Override
    public Application getHostApplication() {
        return NewMediaApplication.getInst();
    }
}
