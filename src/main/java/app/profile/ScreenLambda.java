/*
 * Composable callback that draws one of two views from the same visible and enabled flags. Mode 0
 * calls ReferralComposablesKt.showStepDot with state as a Modifier. Any other mode calls
 * ChatComposables.showQrChatIntro with state as a Function1. The stored flags get their lowest bit
 * set through U.c_2.C before either call.
 */
package app.profile;

import app.chat.ui.ChatComposables;

public final class ScreenLambda implements kotlin.jvm.functions.Function2 {

    public final int mode;
    public final boolean visible;
    public final boolean enabled;
    public final int flags;
    /**
     * state is typed Object because its meaning follows mode. Passing the wrong kind makes the
     * cast in invoke throw ClassCastException.
     */
    public final Object state;

    public ScreenLambda(final boolean visible, final boolean enabled, final Object state, final int flags, final int mode) {
        this.mode = mode;
        this.visible = visible;
        this.enabled = enabled;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object row, final Object flags) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) row;
        ((Integer) flags).intValue();

        switch (mode) {
            case 0: {
                int i = U.c_2.C(this.flags | 1);
                boolean enabled = this.enabled;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.state;
                ReferralComposablesKt.showStepDot(visible, enabled, modifier, composer, i);
                break;
            }

            default: {
                int i = U.c_2.C(this.flags | 1);
                // Leaf pass-through call.
                ChatComposables.showQrChatIntro(visible, enabled, (kotlin.jvm.functions.Function1) this.state, composer, i);
                break;
            }
        }

        return S4.B_2.a;
    }
}
