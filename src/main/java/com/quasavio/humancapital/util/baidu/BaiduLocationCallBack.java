/*
 * Result target for BaiduLocation: a location on success, else an error code.
 */
package com.quasavio.humancapital.util.baidu;

import com.baidu.location.BDLocation;

/**
 * 定位结果回调
 */
public interface BaiduLocationCallBack {

    void success(BDLocation location);

    void failure(int errCode);
}
