/*
 * Exposes the app's permission name constants as nested static classes that other code can
 * reference.
 */
package com.belralin.lude;

public final class Manifest {

    public static final class permission {
        //App接收Push消息广播权限
        public static final String JPUSH_MESSAGE = "com.belralin.lude.permission.JPUSH_MESSAGE";
    }
}
