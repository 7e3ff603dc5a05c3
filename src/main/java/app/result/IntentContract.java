/*
 * Abstract base for contracts that turn an input into an Intent and parse a returned result code
 * and Intent back into a value. Subclasses must also implement further hooks over attribute,
 * entry, thread, flag and typeface objects. Each instance carries an int mode chosen by its
 * constructor, and toString branches on that mode. A static helper builds a LogTag whose second
 * argument depends on the running VM's name.
 */
package app.result;

import android.content.Intent;
import android.graphics.Typeface;

import androidx.activity.h_2;

import com.google.android.gms.internal.ads.bz0;
import com.google.android.gms.internal.ads.cz0;
import com.google.android.gms.internal.ads.mz0;
import com.google.android.gms.internal.ads.ty0;
import kotlin.jvm.internal.Intrinsics;

import app.scanner.result.ResultRenderer;

import java.util.Set;

public abstract class IntentContract {
    /**
     * Read by toString; the no-arg constructor sets 3, and the Object constructor sets 1 by
     * delegating to the int constructor.
     */
    public int mode;

    public IntentContract() {
        mode = 3;
    }

    public IntentContract(int mode) {
        this.mode = mode;
    }

    public IntentContract(int mode, int flags) {
        this.mode = mode;
    }

    public IntentContract(Object source) {
        this(1);
    }

    public abstract Intent createIntent(h_2 context, Object input);

    /**
     * By default there is no synchronous result: the method rejects a null context, then returns
     * null.
     */
    public ResultRenderer getSynchronousResult(h_2 context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract void onResultCode(int resultCode);

    public abstract Object parseResult(int resultCode, Intent intent);

    public boolean isEnabled() {
        return false;
    }

    public void release() {}

    public abstract bz0 getAttributes(cz0 attributes);

    public abstract ty0 resolveType(cz0 attributes);

    public abstract void mergeValues(bz0 attributes, bz0 attributes2);

    public abstract boolean matchesValues(cz0 attributes, Object object, Object object2);

    public abstract boolean checkEntries(cz0 attributes, bz0 hashSet, bz0 hashSet2);

    public abstract boolean compareStates(cz0 attributes, ty0 state, ty0 state2);

    public abstract void applyTypeface(Typeface typeface, boolean bold);

    public abstract void notifyThread(bz0 attributes, Thread thread);

    public abstract void collectEntries(mz0 entries, Set entries2);

    public abstract void onFinish();

    public abstract void onReset();

    public abstract Object getValue();

    public abstract int getFlags(mz0 flags);

    /**
     * Any mode other than 4 falls back to Object's text, which is the class name followed by a
     * hash code.
     */
    @Override
    public String toString() {
        // Mode 4 describes itself through its value.
        switch (mode) {
            case 4:
                return getValue().toString();
            default:
                return super.toString();
        }
    }

    /**
     * A case-insensitive match on "Dalvik" gives LogTag(simpleName, 0), and any other VM name
     * gives LogTag(simpleName, 1). Both tags use the class's simple name.
     */
    public static logging.LogTag createTag(Class type) {
        String str = System.getProperty("java.vm.name");
        return str.equalsIgnoreCase("Dalvik") ? new logging.LogTag(type.getSimpleName(), 0) : new logging.LogTag(type.getSimpleName(), 1);
    }
}
