// Stand-in for room-ktx's CoroutinesRoom, which is not served here: a suspending DAO call's database
// work runs off the main thread and the caller resumes with its result.
package androidx.room;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CoroutinesRoom {
    private CoroutinesRoom() {
    }

    /** The callable opens its own transaction where it needs one. */
    public static <R> Object execute(RoomDatabase db, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        // Runs on Dispatchers.IO, unlike Room's own query executor.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, continuation);
    }
}
