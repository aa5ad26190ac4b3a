/*
 * Defers a one-argument callback with a HomeCategorySpec: mode 0 passes the spec itself, and any
 * other mode passes the spec's id.
 */
package app.job;

import app.address.search.HomeCategorySpec;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StringCallbackAction2 implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final HomeCategorySpec source;

    public StringCallbackAction2(Function1 callback, HomeCategorySpec spec, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.source = spec;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.source);
                return Unit.INSTANCE;
            default:
                // The id is read from the spec when invoke runs; for example, mode 1 and mode -1
                // both end up here.
                String id = this.source.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
