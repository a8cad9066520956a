// Stand-in for the China Merchants Bank pay SDK's factory (cmbapi, not served).
package cmbapi;

import android.content.Context;

public final class b {
    /** The API of the payment in progress; a cancelled payment clears it. */
    public static a_2 a;

    public static a_2 a(Context context, String appId) {
        a = new a_2(context, appId);
        return a;
    }
}
