package app.permission;

import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

/**
 * Stand-in for the permissions library (not served here): asks the runtime permissions through
 * the activity and tells the handler whether all were granted.
 */
public final class PermissionHelper {
    private static int requests;

    private PermissionHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void request(ComponentActivity activity, String[] permissions, String rationale, PermissionHandler handler) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    ArrayList<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        if (!Boolean.TRUE.equals(result.get(permission))) denied.add(permission);
                    }
                    if (denied.isEmpty()) handler.onGranted();
                    else handler.onDenied(activity, denied);
                });
        launcher[0].launch(permissions);
    }

    public static void log(String message) {
        Log.d("Permissions", message);
    }
}
