/*
 * An activity-result contract that asks for several runtime permissions and returns a map from
 * each permission to whether it was granted. Before launching, getSynchronousResult answers at
 * once when the input is empty or every permission is already granted. Otherwise the intent from
 * the static createIntent is launched, and parseResult reads the permission names and grant codes
 * back from the result's extras.
 */
package d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestMultiplePermissions
        extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(Context context,
                    String[] input) {
        return createIntent(input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context,
            @SuppressWarnings("ArrayRetVal") String[] input) {
        if (input == null || input.length == 0) {
            return new SynchronousResult<>(Collections.emptyMap());
        }
        Map<String, Boolean> output = new ArrayMap<>();
        boolean allGranted = true;
        for (String permission : input) {
            boolean granted = ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
            output.put(permission, granted);
            if (!granted) {
                allGranted = false;
            }
        }
        // Returning null when any permission is missing makes the caller launch the request
        // intent, and the partial map built here is dropped.
        return allGranted ? new SynchronousResult<>(output) : null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled request, a null intent or missing extras each yield an empty map rather than
        // null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] permissions =
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }
        Map<String, Boolean> result = new HashMap<>();
        final int size = permissions.length;
        // Names and grant codes are paired by index, so the grant array is expected to be at least
        // as long as the name array.
        for (int i = 0; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }

    /**
     * Builds the intent that requests the given permissions.
     */
    public static Intent createIntent(@SuppressWarnings("ArrayRetVal") String[] input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }
}
