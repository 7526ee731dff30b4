/*
 * Exposes the push-message permission name as a string constant.
 */
package com.quasavio.humancapital;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.quasavio.humancapital.permission.JPUSH_MESSAGE";
    }
}
