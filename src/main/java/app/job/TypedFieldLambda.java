package app.job;

import app.chat.ui.ExperienceIcons;
import h5.Function1;
import h5.Function2;
import S4.Unit;
import t0.f_2;
import U.Composer;
import U.c_2;

/**
 * Captures the arguments of ExperienceIcons.ExperienceTile so the tile can be recomposed with the
 * same name, store, timestamp, flag and callback.
 */
public final class TypedFieldLambda implements Function2 {
    public final String name;
    public final f_2 store;
    public final long timestamp;
    public final boolean enabled;
    public final Function1 callback;
    public final int $$changed;

    public TypedFieldLambda(String name, f_2 store, long timestamp, boolean enabled, Function1 callback, int $$changed) {
        this.name = name;
        this.store = store;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.callback = callback;
        this.$$changed = $$changed;
    }

    @Override // h5.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit of the stored mask is forced on, so 0 becomes 1.
        int j = c_2.updateChangedFlags(this.$$changed | 1);
        ExperienceIcons.ExperienceTile(this.name, this.store, this.timestamp, this.enabled, this.callback, composer, j);
        return Unit.INSTANCE;
    }
}
