/*
 * Serves the makePhoneCall API by reading the phoneNumber parameter and, when it is non-empty,
 * passing it with the host application to PhoneCallHelper on the UI thread. It replies with
 * success, or with the caught exception.
 */
package com.bytedance.bdp.app.lynxapp.api;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler;
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil;
import com.bytedance.bdp.appbase.base.utils.PhoneCallHelper;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;
import com.tt.miniapphost.AppBrandLogger;

public final class MakePhoneCallApiHandler extends ApiHandler {

    @Override
    public void handle() {
        final String phoneNumber = (String) getParamOrNull("phoneNumber");
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The reply is sent from inside the posted Runnable, so handle() returns before the
            // outcome is known.
            BdpThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Application application = BdpManager.getInst().getService(BdpContextService.class).getHostApplication();
                    try {
                        PhoneCallHelper.markPhoneCall(application, phoneNumber);
                        sendSuccess();
                    } catch (Exception error) {
                        AppBrandLogger.e("MakePhoneCallApiHandler", error);
                        sendError(error);
                    }
                }
            });

        } else {
            // A missing parameter and an empty string both land here and get the same "phoneNumber
            // is null" message.
            sendMessage(String.format("%s is null", "phoneNumber"));
        }
    }

    @Override
    public String getHandlerName() {
        return "makePhoneCall";
    }
}
