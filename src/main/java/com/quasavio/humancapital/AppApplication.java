/*
 * Application that sets up process-wide state once in onCreate: it stores itself as the static
 * instance and as the framework context, opens the ActiveAndroid database, prepares Fresco, then
 * registers the route tables and starts ARouter. The context and database come first so later
 * setup and screens can read them.
 */
package com.quasavio.humancapital;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.activeandroid.ActiveAndroid;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hzh.frame.BaseInitData;

import java.lang.reflect.Method;

/**
 * 应用入口：初始化框架上下文、数据库、图片加载和路由
 */
public class AppApplication extends Application {

    /**
     * 路由表：本应用和登录模块的分组、登录拦截器，以及ARouter自带的服务
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$login",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$login",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"
    };

    private static AppApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseInitData.applicationContext = this;
        ActiveAndroid.initialize(this);
        // Fresco的SoLoader读取原生库目录，没有时给出应用自己的目录
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = getFilesDir().getPath();
        }
        Fresco.initialize(this);
        initARouter();
    }

    /**
     * 路由表在ARouter.init之前交给LogisticsCenter登记，与arouter-register插件生成的代码所做的一样，
     * 不依赖扫描dex文件
     */
    private void initARouter() {
        try {
            // register is private in LogisticsCenter, so it is looked up and opened by reflection;
            // any failure is only printed, and ARouter.init still runs with whatever was
            // registered.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
    }
}
