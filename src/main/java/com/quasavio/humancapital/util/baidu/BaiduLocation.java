/*
 * Starts a one-shot AMap location request in the constructor and adapts the result to the
 * callback. On success it copies latitude and longitude into a new BDLocation; otherwise it passes
 * the AMap error code. The client is stopped inside the listener before either callback runs.
 */
package com.quasavio.humancapital.util.baidu;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.BDLocation;

/**
 * 单次定位，创建即开始，结果交给回调
 */
public class BaiduLocation {

    private AMapLocationClient mLocationClient;

    public BaiduLocation(Context context, final BaiduLocationCallBack callBack) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                mLocationClient.stopLocation();
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Only latitude and longitude are set on the BDLocation here.
                    BDLocation location = new BDLocation();
                    location.setLatitude(amapLocation.getLatitude());
                    location.setLongitude(amapLocation.getLongitude());
                    callBack.success(location);
                } else {
                    callBack.failure(amapLocation.getErrorCode());
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        // The listener and the option are set before starting, so the first fix reaches this
        // listener as a single request.
        mLocationClient.startLocation();
    }
}
