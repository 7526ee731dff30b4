// Stand-in for the AMap location SDK's AMapLocation: a location result; error code 0 is a fix, any other code a failure.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No position is known to the device's location providers (or permission is missing). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;

    private int mErrorCode = LOCATION_SUCCESS;

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode) {
        super("amap");
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /** The street address; this stand-in does no reverse geocoding, so it is empty. */
    public String getAddress() {
        return "";
    }
}
