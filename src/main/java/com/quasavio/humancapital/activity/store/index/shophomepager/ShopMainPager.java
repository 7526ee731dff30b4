package com.quasavio.humancapital.activity.store.index.shophomepager;

import android.os.Bundle;

import com.quasavio.humancapital.activity.jianqu.OfflineBusinessAreaPager;

/**
 * The home tab of MainUI: the offline business area page, for class 0.
 */
public class ShopMainPager extends OfflineBusinessAreaPager {

    public ShopMainPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", 0);
        setArguments(bundle);
    }
}
