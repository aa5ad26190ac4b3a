/*
 * Function1 that binds a StorageImpl and, on invoke, hands it to StorageImpl.a with an
 * HttpTimeoutConfig when the selector is 0, or to StorageImpl.b with an HttpRequestBuilder for any
 * other selector. The argument type must match the selector or the cast throws ClassCastException.
 */
package io.github.jan.supabase.storage;

import functions.Function1;

import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.request.HttpRequestBuilder;

public final class f_2 implements Function1
{
    public final int t;
    public final StorageImpl u;

    public f_2(final StorageImpl storage, final int index) {
        this.t = index;
        this.u = storage;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.t) {
            case 1:
            default: {
                return StorageImpl.b(this.u, (HttpRequestBuilder)o);
            }
            case 0: {
                return StorageImpl.a(this.u, (HttpTimeoutConfig)o);
            }
        }
    }
}
