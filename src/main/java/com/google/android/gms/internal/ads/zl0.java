package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialog.AlertDialogParams;

/** AlertDialog builder: m holds the params, p sets the title, q builds and shows. */
public final class zl0 {
    public final Object m = new AlertDialogParams();
    public final Context context;

    public zl0(Context context) {
        this.context = context;
    }

    public void p(CharSequence title) {
        ((AlertDialogParams) m).title = title;
    }

    public AlertDialog q() {
        AlertDialogParams params = (AlertDialogParams) m;
        return new AlertDialog.Builder(context).setTitle(params.title).setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener).show();
    }
}
