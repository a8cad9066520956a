/*
 * Opens the picker at the given point and turns its activity result into one callback call. A
 * RESULT_OK with data gives the picked place, and anything else gives a cancel.
 */
package com.tt.appbrandimpl.bdp.service.map;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.bdpplatform.util.BdpActivtiyResultRequest;
import com.bytedance.bdp.serviceapi.defaults.map.BdpMapService;

/** The host's map: its place picker is ChooseLocationActivity, whose pick comes back as its result. */
public class BdpMapServiceImpl implements BdpMapService {
    @Override
    public void chooseLocation(Activity activity, double latitude, double longitude, ChooseLocationCallback callback) {
        Intent intent = new Intent(activity, ChooseLocationActivity.class)
                .putExtra(ChooseLocationActivity.EXTRA_LATITUDE, latitude)
                .putExtra(ChooseLocationActivity.EXTRA_LONGITUDE, longitude);
        new BdpActivtiyResultRequest(activity).startForResult(intent, (requestCode, resultCode, data) -> {
            // Backing out of the picker leaves RESULT_CANCELED and no data, so that lands in
            // onCancel; a coordinate missing from an OK result reads as 0.
            if (resultCode == Activity.RESULT_OK && data != null) {
                callback.onLocationChosen(data.getStringExtra(ChooseLocationActivity.EXTRA_NAME),
                        data.getStringExtra(ChooseLocationActivity.EXTRA_ADDRESS),
                        data.getDoubleExtra(ChooseLocationActivity.EXTRA_LATITUDE, 0),
                        data.getDoubleExtra(ChooseLocationActivity.EXTRA_LONGITUDE, 0));
            } else {
                callback.onCancel();
            }
        });
    }
}
