package com.tt.appbrandimpl.bdp.service.router;

import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpRouterServiceImpl implements BdpRouterService {
    /** Opens the schema through the app's router (its activities' intent filters). */
    @Override
    public boolean openSchema(android.content.Context context, String schema) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(schema));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** The app has no QR scanner (the camera is a device that isn't here). */
    @Override
    public boolean openScanCode(android.app.Activity activity, com.bytedance.bdp.serviceapi.hostimpl.router.listener.BdpScanCodeCallback callback) {
        return false;
    }
}
