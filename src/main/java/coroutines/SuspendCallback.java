package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** The continuation a suspending DAO call resumes (Kotlin's Continuation). */
public final class SuspendCallback implements Continuation<Object> {
    private final Continuation<Object> continuation;

    public SuspendCallback(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
