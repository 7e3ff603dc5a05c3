package com.bumptech.glide;

import android.content.Context;

/** Glide's entry point: b gets the Glide instance, c a request manager for a context. */
public final class b_2 {
    public final Glide glide;

    public b_2(Glide glide) {
        this.glide = glide;
    }

    public static b_2 b(Context context) {
        return new b_2(Glide.get(context));
    }

    public o_2 c(Context context) {
        return new o_2(this, context);
    }

    public o_2 e(Context context) {
        return c(context);
    }
}
