/* Stand-in for XXPermissions' OnPermissionCallback (not served here). */
package w4;

import java.util.List;

public interface j_2 {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean never);
}
