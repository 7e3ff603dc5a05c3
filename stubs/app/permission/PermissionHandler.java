package app.permission;

import android.content.Context;

import java.util.ArrayList;

/** Stand-in for the permissions library's handler (not served here): told granted or denied. */
public abstract class PermissionHandler {
    public abstract void onGranted();

    public abstract void onDenied(Context context, ArrayList<String> deniedPermissions);
}
