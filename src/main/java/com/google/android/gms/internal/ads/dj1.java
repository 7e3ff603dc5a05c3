package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.Toast;

/** Short toast. */
public final class dj1 {
    private dj1() {
    }

    public static void I(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
