package com.bytedance.bdp.serviceapi.hostimpl.router;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** A BDP service contract; the app's files call none of its members yet. */
public interface BdpRouterService extends IBdpService {
    /** Opens the schema in the host; false when the host can't. */
    boolean openSchema(android.content.Context context, String schema);

    /** Opens the host's QR scanner; false when the host has none. */
    boolean openScanCode(android.app.Activity activity, com.bytedance.bdp.serviceapi.hostimpl.router.listener.BdpScanCodeCallback callback);
}
