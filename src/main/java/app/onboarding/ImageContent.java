/*
 * Replays one of two composable calls from a stored one-argument function and stored changed
 * flags. Kind 0 calls ModeSelectionKt.ModeSelectionScreen, and any other kind calls coil's
 * setSingletonImageLoaderFactory. Both branches only unbox the incoming Integer, then set bit 0 of
 * the flags before updateChangedFlags.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import coil3.compose.SingletonImageLoadersKt;

public final class ImageContent implements Function2 {
    public final int kind;
    public final Function1 content;
    public final int flags;

    /**
     * The argument order differs from the field order: the first int becomes flags and the second
     * int selects the branch.
     */
    public ImageContent(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.content = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                changed.intValue();
                ModeSelectionKt.ModeSelectionScreen(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                changed.intValue();
                SingletonImageLoadersKt.setSingletonImageLoaderFactory(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
