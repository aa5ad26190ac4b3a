/*
 * Re-invokes one of three composables with the String, Function1 and Function0 it was built with,
 * chosen by $r8$classId: 0 calls ExperienceIcons.InputField, 1 calls ExperienceIcons.PickerField,
 * and any other id calls AvailabilityScreenKt.ParsedSizeImage. The Composer comes from the first
 * argument; the second is unboxed as an Integer and otherwise unused.
 */
package app.job;

import androidx.compose.runtime.Composer;
import app.chat.ui.ExperienceIcons;
import app.availability.ui.AvailabilityScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FormContentUpdater implements Function2 {
    public final int $r8$classId;
    public final String f$0;
    public final Function1 f$1;
    public final Function0 f$2;
    public final int f$3;

    public FormContentUpdater(String str, Function1 function1, Function0 callback, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = str;
        this.f$1 = function1;
        this.f$2 = callback;
        this.f$3 = i;
    }

    @Override // h5.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Sets the lowest bit of the stored int before it goes through U.c_2.C; for example 4
        // becomes 5, and 5 stays 5.
        int iC = this.f$3 | 1;
        switch (this.$r8$classId) {
            case 0:
                ((Integer) obj2).intValue();
                ExperienceIcons.InputField(this.f$0, this.f$1, this.f$2, (Composer) obj, U.c_2.C(iC));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                ExperienceIcons.PickerField(this.f$0, this.f$1, this.f$2, (Composer) obj, U.c_2.C(iC));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                AvailabilityScreenKt.ParsedSizeImage(this.f$0, this.f$1, this.f$2, (Composer) obj, U.c_2.C(iC));
                return Unit.INSTANCE;
        }
    }
}
