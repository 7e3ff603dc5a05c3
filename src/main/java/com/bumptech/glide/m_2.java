package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/** Glide's RequestBuilder: A loads a model, y puts the result into an image view. */
public final class m_2 {
    public RequestBuilder<?> builder;

    public m_2(b_2 glide, o_2 requestManager, Class<?> resourceClass, Context context) {
        this.builder = requestManager.manager.as(resourceClass);
    }

    public m_2 A(Object model) {
        builder = builder.load(model);
        return this;
    }

    /** load(Integer) of a drawable resource. */
    public m_2 B(int resourceId) {
        builder = builder.load(Integer.valueOf(resourceId));
        return this;
    }

    /** apply(options). */
    public m_2 v(m_2 options) {
        builder = builder.apply(options.builder);
        return this;
    }

    /** into(target); the options are this builder's own. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void z(com.bumptech.glide.request.target.Target target, m_2 options) {
        ((RequestBuilder) builder).into(target);
    }

    public void y(ImageView view) {
        builder.into(view);
    }
}
