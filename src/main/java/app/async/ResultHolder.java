/*
 * Creates an empty atomic reference, then registers a HolderCallback bound to this holder on the
 * source, which must be a ListenableTask or the cast throws; mode 1 uses callback tag 15 and any
 * other mode uses 14.
 */
package app.async;

import app.callbacks.HolderCallback;
import app.tasks.ListenableTask;
import app.work.WorkSource;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultHolder {
    public final AtomicReference pending;

    public ResultHolder(WorkSource source, int mode) {
        if (mode != 1) {
            this.pending = new AtomicReference();
            HolderCallback callback = new HolderCallback(14, this);
            ((ListenableTask) source).addListener(callback);
            return;
        }
        this.pending = new AtomicReference();
        HolderCallback callback2 = new HolderCallback(15, this);
        ((ListenableTask) source).addListener(callback2);
    }
}
