/*
 * Holds the request code, permission list and rationale text used together for a runtime
 * permission request. The request code identifies the answer when the permission result comes
 * back.
 */
package com.melrimex.huaxian.nex.permission;

import android.Manifest;

public final class Constance {


    //写权限申请码
    public static final int WRITE_PERMISSION_CODE = 0x6e;


    //需要申请的写权限
    public static final String[] PERMS_WRITE = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE
    };


    //写权限申请提示
    public static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";


}
