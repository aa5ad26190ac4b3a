/*
 * Composable callback that redraws one stat row by handing its stored arguments to
 * ProfileScreenKt.StatRow. The Composer comes in as the first argument, and the second must be an
 * Integer but is otherwise ignored. The icon, label, flags, content, handler triple and dismiss
 * callback are passed in the order StatRow takes them.
 */
package app.profile;

public final class ContentComposable implements kotlin.jvm.functions.Function2 {

    /**
     * changed1 gets its lowest bit set before the call. default1 goes to StatRow unchanged as its
     * last argument.
     */
    public final int changed1;
    public final int default1;
    public final String label;
    public final androidx.compose.ui.graphics.vector.ImageVector source;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.Triple handlers;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int flags;
    public final long timeout;

    public ContentComposable(final androidx.compose.ui.graphics.vector.ImageVector source, final String label, final int flags, final kotlin.jvm.functions.Function2 content, final kotlin.Triple handlers, final long timeout, final kotlin.jvm.functions.Function0 onDismiss, final int changed, final int defaults) {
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
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        // Example: a changed1 of 6 becomes 7 before U.c_2.C sees it, and a value that already has
        // the bit, such as 7, stays 7.
        final int updateChangedFlags = U.c_2.C(1 | this.changed1);

        final androidx.compose.ui.graphics.vector.ImageVector source = this.source;
        final String label = this.label;
        final kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        final int default1 = this.default1;

        ProfileScreenKt.StatRow(source, label, this.flags, this.content, this.handlers, onDismiss, composer, updateChangedFlags, default1);

        return S4.B_2.a;
    }
}
