// Stand-in for the hzh.frame framework class com.hzh.frame.util.Util.
package com.hzh.frame.util;

public class Util {

    /** True for null or blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
