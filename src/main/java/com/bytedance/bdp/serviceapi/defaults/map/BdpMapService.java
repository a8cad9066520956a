package com.bytedance.bdp.serviceapi.defaults.map;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** The host's map for mini apps: its place picker. */
public interface BdpMapService extends IBdpService {
    /**
     * Opens the place picker over the activity with the places near (latitude, longitude), or all
     * places when the device's place is unknown (NaN); the callback hears the pick, or the leave.
     */
    void chooseLocation(Activity activity, double latitude, double longitude, ChooseLocationCallback callback);

    interface ChooseLocationCallback {
        void onLocationChosen(String name, String address, double latitude, double longitude);

        void onCancel();
    }
}
