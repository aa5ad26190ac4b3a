package app.ui.actions;

import java.util.List;

/**
 * Both branches draw the same card with the same arguments, so n does not change the output.
 */
public final class ContentAction implements h5.n_2 {
    public ContentAction(List intent, h5.k_2 context, g0.r_2 map, int flags, int modifier, int n) {
        this.n = n;
        this.intent = intent;
        this.context = context;
        this.map = map;
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        U.m_2 composer = (U.m_2) p1;
        switch (n) {
            case 0: {
                // Bit 0 of flags is set before the value goes through U.c_2.C. Note that modifier
                // is passed after the changed value.
                int changed = U.c_2.C(flags | 1);
                AwaitingReplyKt.AwaitingReplyCard(intent, context, map, composer, changed, modifier);
                break;
            }
            default: {
                int changed = U.c_2.C(flags | 1);
                AwaitingReplyKt.AwaitingReplyCard(intent, context, map, composer, changed, modifier);
            }
        }
        return S4.B_2.a;
    }

    public final int n;
    public final List intent;
    public final h5.k_2 context;
    public final g0.r_2 map;
    public final int flags;
    public final int modifier;
}
