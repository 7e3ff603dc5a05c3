package n9

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/** kotlinx.coroutines' CompletableDeferred under its compiled name: O() awaits the value. */
class m_2<T>(parent: Job?) {
    private val deferred = CompletableDeferred<T>(parent)
    /**
     * Only the first value counts; later calls return false.
     */
    fun complete(value: T) = deferred.complete(value)
    /**
     * Suspends until complete is called. Cancelling the parent job cancels the wait.
     */
    suspend fun O(): T = deferred.await()
}
