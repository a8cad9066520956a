package com.ss.android.ugc.aweme.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known location, when the app may read it. */
public final class LocationHelper {
    private static volatile LocationHelper instance;
    private final Context context;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The last known location, or null without permission or fix. */
    public Location getLocation() {
        return getLocation(null);
    }

    /** The last known location, or null without permission or fix; the callback is not used. */
    public Location getLocation(Object callback) {
        if (!hasPermission()) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
