/*
 * Holder that pairs a signature string with the parameter map it covers. toString prints both
 * fields, using the map's own toString.
 */
package com.bytedance.sdk.lifecycle.sign;

import java.util.Map;

public final class ParamsSign {
    /**
     * 参数签名
     */
    public String sign;
    /**
     * 参与签名的参数
     */
    public Map<String, String> signParams;

    @Override
    public final String toString() {
        return "ParamsSign{" +
                "sign='" + sign + '\'' +
                ", signParams=" + signParams +
                '}';
    }
}
