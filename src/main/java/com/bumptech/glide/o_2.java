package com.bumptech.glide;

import android.content.Context;

/** Glide's RequestManager for one context: k is the Glide instance, l the context. */
public final class o_2 {
    public final b_2 k;
    public final Context l;
    public final RequestManager manager;

    public o_2(b_2 glide, Context context) {
        this.k = glide;
        this.l = context;
        this.manager = Glide.with(context);
    }

    /** asBitmap(). */
    public m_2 k() {
        return new m_2(k, this, android.graphics.Bitmap.class, l);
    }
}
