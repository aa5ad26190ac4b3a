/*
 * Coroutine exception handler that, on Android below API 28, passes each exception to the
 * uncaught-exception pre-handler it finds by reflection on Thread. On API 28 and above it does
 * nothing. The lookup runs on the first exception only: its result, a public static method or
 * null, replaces the sentinel in _preHandler, and later calls reuse it. Any throwable from the
 * lookup, the invoke or the pre-handler itself is rethrown unchecked.
 */
package D6;

import C6.A_2;
import C6.CoroutineExceptionHandler;

import W4.CoroutineContext;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class b_2 extends W4.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the lookup has run, then the found method or null
    private volatile Object _preHandler = this;

    public b_2() {
        super(A_2.t);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable e) {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                Object cached = _preHandler;
                Thread.UncaughtExceptionHandler handler = null;
                Method method;
                // A value other than this means the lookup already ran, and a cached null means it
                // failed and is not tried again.
                if (cached != this) {
                    method = (Method) cached;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                        // Only a public static method can be invoked here with a null receiver, so
                        // any other method is treated as absent.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable ignored) {
                        method = null;
                    }
                    _preHandler = method;
                }
                Object result;
                if (method != null) {
                    result = method.invoke(null, null);
                } else {
                    result = null;
                }
                // A null result, or an object that is not a handler, skips forwarding.
                if (result instanceof Thread.UncaughtExceptionHandler) {
                    handler = (Thread.UncaughtExceptionHandler) result;
                }
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from reflection without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
