/* Stand-in for XXPermissions' OnPermissionCallback (not served here). */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean never);
}
