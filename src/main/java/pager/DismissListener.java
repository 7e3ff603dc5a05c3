package pager;

import android.content.DialogInterface;

import app.AppConstants;

/** The delete-tips "OK": closes the tip for the rest of this process. */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // In memory only: after a restart the tip shows again, unlike with the stored flag of
        // DeleteTipsListener.
        AppConstants.deleteTipsShown = true;
        dialog.dismiss();
    }
}
