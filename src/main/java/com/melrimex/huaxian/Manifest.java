/*
 * Holds one permission-name string constant, exposed as Manifest.permission.huaxian.
 */
package com.melrimex.huaxian;

public final class Manifest {
    public static final class permission {
        public static final String huaxian="getui.permission.GetuiService.com.melrimex.huaxian";
    }
}
