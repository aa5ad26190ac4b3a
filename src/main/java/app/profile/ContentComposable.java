package app.profile;

import app.screens.ProfileScreenKt;

/**
 * Captures every StatRow argument and forwards them unchanged when invoked.
 */
public final class ContentComposable implements h5.n_2 {

    public final int changed1;
    public final int default1;
    public final String label;
    public final t0.f_2 source;
    public final h5.n_2 content;
    public final S4.q_2 handlers;
    public final h5.a_2 onDismiss;
    public final int flags;
    public final long timeout;

    public ContentComposable(final t0.f_2 source, final String label, final int flags, final h5.n_2 content, final S4.q_2 handlers, final long timeout, final h5.a_2 onDismiss, final int changed, final int defaults) {
        this.source = source;
        this.label = label;
        this.flags = flags;
        this.content = content;
        this.handlers = handlers;
        this.timeout = timeout;
        this.onDismiss = onDismiss;
        this.changed1 = changed;
        this.default1 = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second argument must be an Integer: any other type fails the cast, and null throws
        // on getClass. Its value is never read.
        final U.m_2 composer = (U.m_2) o;
        ((Integer) o2).getClass();
        // Bit 0 is forced on before U.c_2.C, so a changed1 of 6 goes in as 7. default1 is passed
        // through untouched.
        final int updateChangedFlags = U.c_2.C(1 | this.changed1);

        final t0.f_2 source = this.source;
        final String label = this.label;
        final h5.a_2 onDismiss = this.onDismiss;
        final int default1 = this.default1;

        ProfileScreenKt.StatRow(source, label, this.flags, this.content, this.handlers, this.timeout, onDismiss, composer, updateChangedFlags, default1);

        return S4.B_2.a;
    }
}
