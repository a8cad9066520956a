package com.android.ttcjpaysdk.thirdparty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Flat holder for the fields of data.sdk_info and data.trade_info.
 */
public final class PayOrderInfo {
    public String appId;
    public String callBackUrl;
    public String cmbAppId;
    public String fromHtml;
    public String nonceStr;
    public String orderInfo;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public int payWay;
    public String sign;
    public String signType;
    public String sortedParams;
    public String timeStamp;
    public String ttSign;
    public String ttSignType;
    public String url;

    /**
     * Never returns null. Bad JSON or missing sections leave strings null and payWay 0. A failure
     * mid-parse keeps the fields already set.
     */
    public static PayOrderInfo parse(String json) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data != null) {
                JSONObject sdkInfo = data.optJSONObject("sdk_info");
                JSONObject tradeInfo = data.optJSONObject("trade_info");
                if (data.has("pay_way")) {
                    // data.pay_way is read first, but trade_info.way overrides it whenever
                    // trade_info exists, defaulting to 1.
                    payOrderInfo.payWay = data.getInt("pay_way");
                }
                if (sdkInfo != null) {
                    // optString gives "" for missing keys, so fields are never null once sdk_info
                    // exists.
                    payOrderInfo.sign = sdkInfo.optString("sign");
                    payOrderInfo.packageValue = sdkInfo.optString("package");
                    payOrderInfo.timeStamp = sdkInfo.optString("timestamp");
                    payOrderInfo.partnerId = sdkInfo.optString("partnerid");
                    payOrderInfo.appId = sdkInfo.optString("appid");
                    payOrderInfo.prepayId = sdkInfo.optString("prepayid");
                    payOrderInfo.nonceStr = sdkInfo.optString("noncestr");
                    payOrderInfo.signType = sdkInfo.optString("sign_type");
                    payOrderInfo.orderInfo = sdkInfo.optString("order_info");
                    payOrderInfo.url = sdkInfo.optString("url");
                    // appId and cmbAppId both come from the "appid" key.
                    payOrderInfo.cmbAppId = sdkInfo.optString("appid");
                    payOrderInfo.fromHtml = sdkInfo.optString("from_html");
                }
                if (tradeInfo != null) {
                    payOrderInfo.ttSign = tradeInfo.optString("tt_sign");
                    payOrderInfo.callBackUrl = tradeInfo.optString("call_back_url");
                    payOrderInfo.payWay = tradeInfo.optInt("way", 1);
                    payOrderInfo.ttSignType = tradeInfo.optString("tt_sign_type");
                }
                // Joins the sdk sign and the trade info fields (without tt_sign*) as sorted key=value pairs.
                if (!(sdkInfo == null || tradeInfo == null)) {
                    ArrayList<SignParam> params = new ArrayList<>();
                    // The copy keeps the tt_sign removals below from altering tradeInfo.
                    JSONObject tradeParams = new JSONObject(tradeInfo.toString());
                    params.add(new SignParam("sign", payOrderInfo.sign));
                    tradeParams.remove("tt_sign");
                    tradeParams.remove("tt_sign_type");
                    Iterator<String> keys = tradeParams.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Keys are lowercased, and optString turns numbers into text.
                        params.add(new SignParam(key.toLowerCase(), tradeParams.optString(key, "")));
                    }
                    // Sign "s" and trade_info {"way":2,"Amount":"10","tt_sign":"t"} give
                    // amount=10&sign=s&way=2. The sort is stable, so a trade "sign" key follows
                    // the sdk sign.
                    Collections.sort(params, new Comparator<SignParam>() {
                        @Override
                        public final int compare(SignParam first, SignParam second) {
                            return first.key.compareTo(second.key);
                        }
                    });
                    StringBuilder sb = new StringBuilder();
                    Iterator<SignParam> it = params.iterator();
                    boolean first = true;
                    while (it.hasNext()) {
                        SignParam param = it.next();
                        if (!first) {
                            sb.append("&");
                        }
                        sb.append(param.key);
                        sb.append("=");
                        sb.append(param.value);
                        first = false;
                    }
                    payOrderInfo.sortedParams = sb.toString();
                }
            }
        } catch (Throwable e) {
        }
        return payOrderInfo;
    }
}
