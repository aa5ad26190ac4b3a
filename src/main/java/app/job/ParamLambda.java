package app.job;

import app.chat.ui.ExperienceIcons;
import g0.r_2;
import h5.Function0;
import h5.Function2;
import S4.Unit;
import t0.f_2;
import U.Composer;
import U.c_2;

/**
 * Captures the arguments of ExperienceIcons.ExperienceField (two stores, two keys, two callbacks
 * and a state) so the field can be recomposed with identical inputs.
 */
public final class ParamLambda implements Function2 {
    public final String name;
    public final f_2 storeA;
    public final f_2 storeB;
    public final String keyA;
    public final String keyB;
    public final Function0 callbackA;
    public final Function0 callbackB;
    public final r_2 state;
    public final int $$changed;

    public ParamLambda(String name, f_2 storeA, f_2 storeB, String keyA, String keyB, Function0 callbackA, Function0 callbackB, r_2 state, int $$changed) {
        this.name = name;
        this.storeA = storeA;
        this.storeB = storeB;
        this.keyA = keyA;
        this.keyB = keyB;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.state = state;
        this.$$changed = $$changed;
    }

    @Override // h5.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The lowest bit of the mask is forced on, so 4 becomes 5. p2 only has to be a non-null
        // Integer.
        int j = c_2.updateChangedFlags(this.$$changed | 1);
        ExperienceIcons.ExperienceField(this.name, this.storeA, this.storeB, this.keyA, this.keyB, this.callbackA, this.callbackB, this.state, composer, j);
        return Unit.INSTANCE;
    }
}
