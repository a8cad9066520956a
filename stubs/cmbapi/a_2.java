// Stand-in for the China Merchants Bank pay SDK's API object (cmbapi, not served). It would hand
// the request to the CMB app; no CMB app can be had here, so opening it fails and nothing is ever
// reported paid.
package cmbapi;

import android.content.Context;

public class a_2 {
    a_2(Context context, String appId) {
    }

    /** Sends a pay request to the CMB app; fails as on a phone without CMB. */
    public void a(g request) {
        throw new IllegalStateException("the CMB app is not installed");
    }
}
