package imageload;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that receives the loaded resource in onResourceReady(Object). */
public abstract class BaseImageTarget extends CustomTarget<Object> {
    public BaseImageTarget() {
        super();
    }

    public BaseImageTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }
}
