/*
 * Host payment entry points: Alipay takes an order JSON, reports through MpPayResultCallback and
 * may throw, while WeChat Pay takes PayParams and has no callback.
 */
package com.ss.android.ugc.aweme.miniapp_api.depend;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.aweme.miniapp_api.listener.MpPayResultCallback;
import com.ss.android.ugc.aweme.miniapp_api.model.params.PayParams;

import org.json.JSONObject;

/** The host's payments for mini apps. */
public interface IPayDepend {
    void miniAppAliPay(Activity activity, JSONObject order, MpPayResultCallback callback) throws Exception;

    void miniAppWxPay(Context context, PayParams payParams);
}
