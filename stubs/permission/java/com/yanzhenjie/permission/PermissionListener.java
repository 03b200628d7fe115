/*
 * Stand-in for the AndPermission library (com.yanzhenjie.permission, not served by any
 * registry): the answer to a permission request.
 */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    /**
     * Every permission asked for is granted.
     */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /**
     * Some were refused; deniedPermissions names them.
     */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
