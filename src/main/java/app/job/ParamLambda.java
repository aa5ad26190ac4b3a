/*
 * Re-invokes ExperienceField with eight values captured at construction, plus the Composer it is
 * given, and passes the same captured values on every call.
 */
package app.job;

import app.chat.ui.ExperienceIcons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class ParamLambda implements Function2 {
    public final String name;
    public final ImageVector storeA;
    public final ImageVector storeB;
    public final String keyA;
    public final String keyB;
    public final Function0 callbackA;
    public final Function0 callbackB;
    public final Modifier state;
    public final int $$changed;

    public ParamLambda(String name, ImageVector storeA, ImageVector storeB, String keyA, String keyB, Function0 callbackA, Function0 callbackB, Modifier state, int $$changed) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // ORing with 1 sets the lowest bit: $$changed = 0 gives updateChangedFlags(1), and 4 gives
        // 5.
        int j = c_2.updateChangedFlags(this.$$changed | 1);
        ExperienceIcons.ExperienceField(this.name, this.storeA, this.storeB, this.keyA, this.keyB, this.callbackA, this.callbackB, this.state, composer, j);
        return Unit.INSTANCE;
    }
}
