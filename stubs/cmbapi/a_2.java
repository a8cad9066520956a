// Stand-in for the China Merchants Bank pay SDK's API object (cmbapi, not served). It would hand
// the request to the CMB app; no CMB app can be had here, so the request is only kept and nothing
// is ever reported paid.
package cmbapi;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final String appId;
    /** The last request handed over. */
    public g lastRequest;

    a_2(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Sends a pay request to the CMB app; returns without opening it, as on a phone without CMB. */
    public void a(g request) {
        this.lastRequest = request;
    }
}
