package com.ss.android.ugc.aweme.commercialize.setting;

import com.google.gson.annotations.SerializedName;

/**
 * The smart_phone_setting value: the keys of the smart-phone (call) service for ad calls and
 * for search ads.
 */
public class SmartPhoneSetting {
    @SerializedName("ac_smart_phone_key")
    private String acSmartPhoneKey;
    @SerializedName("se_smart_phone_key")
    private String seSmartPhoneKey;

    public String getAcSmartPhoneKey() {
        return acSmartPhoneKey;
    }

    public String getSeSmartPhoneKey() {
        return seSmartPhoneKey;
    }
}
