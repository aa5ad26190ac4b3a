/*
 * Supplies the content block for a clickable element. invoke either renders through z2_2.f with
 * the captured onClick and a BUTTON_CONTENT constant, or skips the group when Compose allows it.
 * Variant 0 uses JobActionCallback.BUTTON_CONTENT, and any other variant uses
 * HandshakeFlags.BUTTON_CONTENT.
 */
package app.job;

import Q.z2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.chat.HandshakeFlags;

public final class SurfaceContentLambda implements Function2 {
    public final int variant;
    public final Function0 onClick;

    public SurfaceContentLambda(int variant, Function0 onClick) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Function0 callback = this.onClick;
        int variant = this.variant;
        Composer composer = (Composer) p1;
        switch (variant) {
            case 0:
                // Skips only when the low two bits of the changed value equal 2 and the composer
                // reports skipping. For example, 6 & 3 is 2 and may skip, while 7 & 3 is 3 and
                // always renders.
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    z2_2.f(callback, null, false, null, null, null, null, null, null, JobActionCallback.BUTTON_CONTENT, (Composer) composer, 805306368, 510);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    z2_2.f(callback, null, false, null, null, null, null, null, null, HandshakeFlags.BUTTON_CONTENT, (Composer) composer, 805306368, 510);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
