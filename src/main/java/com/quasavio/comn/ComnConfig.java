package com.quasavio.comn;

/**
 * 公共配置
 */
public class ComnConfig {

    /**
     * 图片缓存目录，位于外部存储根目录下
     */
    public static String ImageFrameCacheDir = "humancapital/image";

}
