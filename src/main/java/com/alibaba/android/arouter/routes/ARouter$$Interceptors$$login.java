/*
 * Adds LoginInterceptor to the caller's interceptor map under integer key 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.quasavio.login.interceptor.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$login implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Only the class is stored, not an instance; key 1 sets its place among registered
    // interceptors.
    interceptors.put(1, LoginInterceptor.class);
  }
}
