/*
 * Holds one address as Gson reads it: each field maps from its JSON key, with the street detail
 * landing in address. The server fields have only getters, so they are read-only after parsing,
 * and checkState is the only field that can be set.
 */
package com.ss.android.ugc.aweme.miniapp_api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A shipping address of the user's, as the mini-app address API keeps it. */
public class AddressInfo implements Serializable {
    /**
     * A boxed Long, so an address whose JSON has no id keeps null rather than 0.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    /**
     * The primitive codes stay 0 when their keys are absent from the JSON.
     */
    @SerializedName("province_code")
    private int provinceCode;
    @SerializedName("city_code")
    private int cityCode;
    @SerializedName("district_code")
    private int districtCode;
    @SerializedName("detail")
    private String address;
    /** Whether the list shows this address checked; not sent by the server. */
    private transient boolean checkState;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Starts false after Java deserialization because the field is transient; Gson skips transient
     * fields by default as well.
     */
    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }
}
