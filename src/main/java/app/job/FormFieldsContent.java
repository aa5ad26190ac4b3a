/*
 * Re-invokes ExperienceIcons.OptionsStep with the values it was built with: eight
 * Boolean/Function1 pairs, a String with its Function1, and two ints. Each boolean stays next to
 * the Function1 that follows it in the constructor, and invoke passes all eighteen values back in
 * that order, followed by the Composer from its first argument.
 */
package app.job;

import androidx.compose.runtime.Composer;
import app.chat.ui.ExperienceIcons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FormFieldsContent implements Function2 {
    public final boolean f$0;
    public final Function1 f$1;
    public final boolean f$10;
    public final Function1 f$11;
    public final boolean f$12;
    public final Function1 f$13;
    public final boolean f$14;
    public final Function1 f$15;
    /**
     * The only String passed on, paired with the Function1 in f$17.
     */
    public final String f$16;
    public final Function1 f$17;
    public final int f$18;
    public final int f$19;
    public final boolean f$2;
    public final Function1 f$3;
    public final boolean f$4;
    public final Function1 f$5;
    public final boolean f$6;
    public final Function1 f$7;
    public final boolean f$8;
    public final Function1 f$9;

    public FormFieldsContent(boolean z, Function1 function1, boolean z2, Function1 function12, boolean z3, Function1 function13, boolean z4, Function1 function14, boolean z5, Function1 function15, boolean z6, Function1 function16, boolean z7, Function1 function17, boolean z8, Function1 function18, String str, Function1 function19, int i, int i2) {
        this.f$0 = z;
        this.f$1 = function1;
        this.f$2 = z2;
        this.f$3 = function12;
        this.f$4 = z3;
        this.f$5 = function13;
        this.f$6 = z4;
        this.f$7 = function14;
        this.f$8 = z5;
        this.f$9 = function15;
        this.f$10 = z6;
        this.f$11 = function16;
        this.f$12 = z7;
        this.f$13 = function17;
        this.f$14 = z8;
        this.f$15 = function18;
        this.f$16 = str;
        this.f$17 = function19;
        this.f$18 = i;
        this.f$19 = i2;
    }

    @Override // h5.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first int gets its lowest bit set before U.c_2.C, so 6 becomes 7, while f$19
        // goes through U.c_2.C unchanged.
        int iC = U.c_2.C(this.f$18 | 1);
        int iC2 = U.c_2.C(this.f$19);
        ExperienceIcons.OptionsStep(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, (Composer) obj, iC, iC2);
        return Unit.INSTANCE;
    }
}
