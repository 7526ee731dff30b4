/*
 * Fills the caller's map with one entry per route group name, each pointing at the class that
 * registers that group's routes; the group classes are only referenced here, never instantiated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are group names used exactly as written, such as "singin"; a repeated key would
    // overwrite the earlier class.
    routes.put("ad", ARouter$$Group$$ad.class);
    routes.put("jianqu", ARouter$$Group$$jianqu.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("score", ARouter$$Group$$score.class);
    routes.put("singin", ARouter$$Group$$singin.class);
    routes.put("sk", ARouter$$Group$$sk.class);
    routes.put("store", ARouter$$Group$$store.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
