/*
 * Click callback that passes the id of its HomeCategorySpec to the Function1 it holds and returns
 * S4.B_2.a. All four mode branches, including default, make the same call, so mode does not change
 * what happens.
 */
package app.profile;

import app.address.search.HomeCategorySpec;

public final class ForwardStringCallback implements kotlin.jvm.functions.Function0 {

    /**
     * mode is stored and switched on, yet every int value, in range or not, ends in the same
     * callback call.
     */
    public final int mode;

    public final kotlin.jvm.functions.Function1 callback;

    public final HomeCategorySpec categorySpec;

    public ForwardStringCallback(final kotlin.jvm.functions.Function1 callback, final HomeCategorySpec categorySpec, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.categorySpec = categorySpec;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                final kotlin.jvm.functions.Function1 callback = this.callback;
                // The callback's return value is dropped. getId is read on each invoke, not
                // captured at construction.
                callback.invoke(this.categorySpec.getId());
                return S4.B_2.a;
            case 1:
                final kotlin.jvm.functions.Function1 callback2 = this.callback;
                callback2.invoke(this.categorySpec.getId());
                return S4.B_2.a;
            case 2:
                final kotlin.jvm.functions.Function1 callback3 = this.callback;
                callback3.invoke(this.categorySpec.getId());
                return S4.B_2.a;
            default:
                final kotlin.jvm.functions.Function1 callback4 = this.callback;
                callback4.invoke(this.categorySpec.getId());
                return S4.B_2.a;
        }
    }
}
