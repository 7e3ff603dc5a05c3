package app.result;

import android.content.Intent;

import androidx.activity.h_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the given {@link Intent} through unchanged and wraps the returned
 * result code and data.
 */
public final class DefaultIntentContract extends IntentContract {
    /**
     * Mode 0 means toString falls back to Object's form.
     */
    public DefaultIntentContract() {
        super(0);
    }

    @Override
    public Intent createIntent(h_2 context, Object input) {
        // Input must be an Intent, or the cast throws ClassCastException.
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new androidx.activity.result.a_2(resultCode, intent);
    }
}
