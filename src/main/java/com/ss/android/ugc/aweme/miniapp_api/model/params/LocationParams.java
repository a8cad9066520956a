/*
 * Holds a named place with an address, latitude, longitude and zoom level, plus a builder that
 * collects those five values and copies them into a new LocationParams on build(). Both the static
 * factory aLocationParams() and build() first ask PatchProxy and return its result when it reports
 * the call as supported. The CoordType enum lists seven coordinate system names, but no field here
 * stores one. The numeric values are primitives, so anything never set reads as zero.
 */
package com.ss.android.ugc.aweme.miniapp_api.model.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LocationParams {
    public String address;
    /**
     * Primitive doubles default to 0.0, so an unset position cannot be told apart from a real
     * point at latitude 0, longitude 0.
     */
    public double latitude;
    public double longitude;
    public String name;
    /**
     * Defaults to 0.0f when never set, and no range is enforced on it.
     */
    public float zoom;

    /**
     * Declaration order fixes ordinal(), from BAIDU at 0 to GPS at 6, so reordering the constants
     * changes ordinal() and compareTo results.
     */
    public enum CoordType {
        BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Its fields are public, so they can also be assigned directly before build() copies them.
     */
    public static final class LocationParamsBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String address;
        public double latitude;
        public double longitude;
        public String name;
        public float zoom;

        public static LocationParamsBuilder aLocationParams() {
            // Because this method is static, proxy receives null as the instance and true as the
            // static flag; a supported result replaces the new builder.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 139846);
            if (proxy.isSupported) {
                return (LocationParamsBuilder) proxy.result;
            }
            return new LocationParamsBuilder();
        }

        public final LocationParamsBuilder address(String address) {
            this.address = address;
            return this;
        }

        public final LocationParams build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139845);
            if (proxy.isSupported) {
                return (LocationParams) proxy.result;
            }
            // Every build() returns a fresh object holding copies of the five values, so the same
            // builder can be reused.
            LocationParams locationParams = new LocationParams();
            locationParams.name = this.name;
            locationParams.zoom = this.zoom;
            locationParams.longitude = this.longitude;
            locationParams.latitude = this.latitude;
            locationParams.address = this.address;
            return locationParams;
        }

        public final LocationParamsBuilder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public final LocationParamsBuilder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public final LocationParamsBuilder name(String name) {
            this.name = name;
            return this;
        }

        public final LocationParamsBuilder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }
    }

    public String getAddress() {
        return this.address;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public float getZoom() {
        return this.zoom;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
