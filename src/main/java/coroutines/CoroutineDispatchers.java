package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatcher background work runs on. */
public final class CoroutineDispatchers {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
