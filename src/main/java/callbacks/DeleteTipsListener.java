/*
 * A dialog button handler that writes the delete-tip opt-out to the app's shared preferences, then
 * closes the dialog.
 */
package callbacks;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.scan.AppSettings;

/** The delete-tips "Don't show again": stores history_delete_tips so the tip never shows again. */
public final class DeleteTipsListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public DeleteTipsListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() updates the in-memory value at once and writes to disk later. requireContext
        // throws if the fragment is detached.
        AppSettings.Companion.getInstance(fragment.requireContext()).prefs.edit().putBoolean("history_delete_tips", true).apply();
        dialog.dismiss();
    }
}
