/*
 * Passes coroutine exceptions to the platform's uncaught-exception pre-handler. The pre-handler is
 * found by reflection on Thread the first time it is needed. The lookup result is cached in
 * _preHandler, so later calls skip reflection.
 */
package app.crash;

import android.os.Build;

import androidx.lifecycle.x0_2;

import app.coroutines.BaseContextElement;
import app.coroutines.ExecutionContext;
import app.handlers.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends BaseContextElement implements ExceptionHandler {
    /**
     * Holds this until the lookup has run, then the found Method or null; volatile so a result
     * cached by one thread is seen by others.
     */
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(x0_2.y);
        this._preHandler = this;
    }

    // Forwards the exception to the platform's uncaught-exception pre-handler on API 26 and 27.
    @Override
    public final void handleException(ExecutionContext context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method method;
        int sdk = Build.VERSION.SDK_INT;
        int i10 = 0;
        if (26 <= sdk && sdk < 28) {
            i10 = 1;
        }
        if (i10 != 0) {
            Object obj = this._preHandler;
            if (obj != this) {
                method = (Method) obj;
            } else {
                Method method2 = null;
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    int modifiers = declaredMethod.getModifiers();
                    // The method is called with no receiver, so only a public static one is kept;
                    // any other method, or any exception during the lookup, gives null.
                    if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                        method2 = declaredMethod;
                    }
                    method = method2;
                } catch (Throwable unused) {
                    method = null;
                }
                // A null result is cached too: it is not this, so the next call casts it back to
                // null and skips the invoke.
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            // Nothing is forwarded when the call returns null or an object that is not a handler;
            // exceptions thrown by invoke itself propagate to the caller.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
