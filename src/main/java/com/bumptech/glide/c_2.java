package com.bumptech.glide;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/** Kotlin helpers the compiled code calls: launch, listOf, Room's write off the main thread, result check. */
public final class c_2 {
    private c_2() {
    }

    /** launch(context) { block } in the scope; a null context means the scope's own. */
    public static Job H(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    @SafeVarargs
    public static <T> List<T> K(T... items) {
        return Arrays.asList(items);
    }

    /** Runs the database write (which opens its own transaction) off the main thread and resumes the caller. */
    public static Object p(RoomDatabase database, Callable callable, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, continuation);
    }

    public static void f0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
