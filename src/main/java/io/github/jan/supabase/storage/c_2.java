/*
 * Function1 that holds a SectionHeaderRetryAction and, on invoke, passes it with the incoming
 * HttpRequestBuilder to FlowExtensionKt.j when the selector is 0, or to FlowExtensionKt.d for any
 * other selector. An argument that is not an HttpRequestBuilder throws ClassCastException.
 */
package io.github.jan.supabase.storage;

import actions.SectionHeaderRetryAction;

import functions.Function1;

import io.ktor.client.request.HttpRequestBuilder;

public final class c_2 implements Function1
{
    public final int t;
    public final SectionHeaderRetryAction u;

    public c_2(final SectionHeaderRetryAction action, final int index) {
        this.t = index;
        this.u = action;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.t) {
            case 1:
            default: {
                return FlowExtensionKt.d(this.u, (HttpRequestBuilder)o);
            }
            case 0: {
                return FlowExtensionKt.j(this.u, (HttpRequestBuilder)o);
            }
        }
    }
}
