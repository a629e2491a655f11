// Stand-in for the AMap location SDK's AMapLocation (the SDK is not served by any registry): the
// location HrApplication.MyLocationListener hands on, with its coordinates. lastKnown(context)
// reads the platform LocationManager's last known fix (GPS, network or passive, the newest one)
// and its address through android.location.Geocoder, falling back to "latitude,longitude" when no
// address is found. Error codes: 0 located, 1 no location permission, 2 no last known location.
// lastKnown may wait on the Geocoder, like any address look-up.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocation {

    public static final int OK = 0, NO_PERMISSION = 1, NO_LOCATION = 2;

    private final int errorCode;
    private final String address;
    private final String locationDetail;
    private double latitude, longitude;

    private AMapLocation(int errorCode, String address, String locationDetail) {
        this.errorCode = errorCode;
        this.address = address;
        this.locationDetail = locationDetail;
    }

    public static AMapLocation lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(false)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(NO_PERMISSION, "", "no location permission: " + e.getMessage());
        }
        if (best == null) {
            return new AMapLocation(NO_LOCATION, "", "no last known location");
        }
        String coordinates = String.format(Locale.US, "%.6f,%.6f", best.getLatitude(), best.getLongitude());
        String address = coordinates;
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    address = found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // No address service reachable: the coordinates stand in for the address.
            }
        }
        AMapLocation located = new AMapLocation(OK, address, best.getProvider() + " " + coordinates);
        located.latitude = best.getLatitude();
        located.longitude = best.getLongitude();
        return located;
    }

    /** 0 when located; otherwise NO_PERMISSION or NO_LOCATION. */
    public int getErrorCode() {
        return errorCode;
    }

    /** The street address, or "latitude,longitude" when none was found; empty on error. */
    public String getAddress() {
        return address;
    }

    /** Degrees; 0 on error. */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** What happened: the provider and coordinates, or why there is no location. */
    public String getLocationDetail() {
        return locationDetail;
    }
}
