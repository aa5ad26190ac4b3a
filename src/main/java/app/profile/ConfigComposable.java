/*
 * Composable callback that calls one of three sections, picked by mode: 0 for
 * PunctualityContainer, 1 for ApplicationSection and any other value for ContentRow. Each call
 * receives config cast to Function2, the composer, and the stored flags with the lowest bit set
 * and passed through U.c_2.C.
 */
package app.profile;

import app.applications.ApplicationCard;
import app.seals.JobUiComponents;

public final class ConfigComposable implements kotlin.jvm.functions.Function2 {

    public final int mode;
    public final c0.c_2 config;
    public final int flags;

    public ConfigComposable(final c0.c_2 config, final int flags, final int mode) {
        this.mode = mode;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object row, final Object flags) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) row;
        ((Integer) flags).getClass();

        switch (mode) {
            case 0: {
                // config is declared as c0.c_2 but must also be a Function2, or the cast in the
                // call throws ClassCastException. The second invoke argument must be an Integer:
                // it is cast and then ignored.
                int i = U.c_2.C(this.flags | 1);
                // Leaf pass-through call.
                PunctualityUiKt.PunctualityContainer((kotlin.jvm.functions.Function2) config, composer, i);
                break;
            }

            case 1: {
                int i = U.c_2.C(this.flags | 1);
                // Leaf pass-through call.
                ApplicationCard.ApplicationSection((kotlin.jvm.functions.Function2) config, composer, i);
                break;
            }

            default: {
                int i = U.c_2.C(this.flags | 1);
                // Leaf pass-through call.
                JobUiComponents.INSTANCE.ContentRow((kotlin.jvm.functions.Function2) config, composer, i);
            } break;
        }

        return S4.B_2.a;
    }
}
