/*
 * Handles the two buttons of the image tips dialog: action 0, the "don't show again" button, saves
 * yourImageLoad in prefs so the tip stays hidden in later sessions, while any other action sets
 * only a flag in memory. Both then start cropping.
 */
package app.qr.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.generate.CustomizeQrCodeActivity;

import app.scan.AppSettings;
import app.AppConstants;

/**
 * 点击监听器
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final int actionId;

    public final CustomizeQrCodeActivity activity;

    public DialogChoiceListener(CustomizeQrCodeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppSettings.Companion.getInstance(activity).prefs.edit().putBoolean("yourImageLoad", true).apply();
                activity.startCrop();
                return;
            default:
                // 正面点击OK
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kept only in memory, so the tip can return once the process restarts.
                AppConstants.dontShowTips = true;
                activity.startCrop();
                return;
        }
    }

}
