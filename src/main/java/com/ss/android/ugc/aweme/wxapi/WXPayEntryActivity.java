/*
 * WeChat hands a payment's result to this screen, which passes it on and closes. onCreate gives
 * the launching intent to the WeChat API with this activity as its event handler, and also to the
 * pay service. onResp takes only payment responses: a pay task stored under the response's prepay
 * id gets its result code, and the wallet's WeChat handler gets every payment response.
 */
package com.ss.android.ugc.aweme.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.ttcjpaysdk.thirdparty.PayTask;
import com.android.ttcjpaysdk.thirdparty.PayTaskManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with a payment's result: the WeChat task kept under the prepay id gets
 * the result code.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        com.ss.android.ugc.aweme.pay.PayServiceImpl.getService(false).onWxIntent(this, getIntent());
        // Closes straight after both handlers took the intent; the screen sets no content of its
        // own.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored.
        if (resp instanceof PayResp) {
            // With no task under this prepay id, only the wallet handler below hears of the
            // result.
            PayTask task = PayTaskManager.getInstance().taskMap.get(((PayResp) resp).prepayId);
            if (task != null) {
                // The code goes as text, so an errCode of 0 becomes "0".
                task.onResult(String.valueOf(resp.errCode));
            }
            ((com.ss.android.ugc.aweme.sdk.WalletService) com.ss.android.ugc.aweme.sdk.WalletService
                    .createIWalletServicebyMonsterPlugin(false)).getWXEventHandler().onResp(resp);
        }
    }
}
