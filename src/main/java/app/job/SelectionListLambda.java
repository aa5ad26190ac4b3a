/*
 * Re-runs JobDetailScreen.SelectionList with the captured list, label map, selection set, paid
 * flag and three callbacks. It uses the Composer from invoke and passes the captured mask, with
 * its lowest bit set, through U.c_2.C.
 */
package app.job;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class SelectionListLambda implements Function2 {
    public final ArrayList items;
    public final Map labels;
    public final Set selection;
    public final boolean isPaid;
    public final Function1 onToggle;
    public final Function1 onSecondaryToggle;
    public final Function0 onDone;
    public final int changed;

    /**
     * The collections are stored as given, without copying, so changes the caller makes to them
     * are visible on the next invoke.
     */
    public SelectionListLambda(ArrayList items, Map labels, Set selection, boolean isPaid, Function1 onToggle, Function1 onSecondaryToggle, Function0 onDone, int changed) {
        this.items = items;
        this.labels = labels;
        this.selection = selection;
        this.isPaid = isPaid;
        this.onToggle = onToggle;
        this.onSecondaryToggle = onSecondaryToggle;
        this.onDone = onDone;
        this.changed = changed;
    }

    /**
     * There is no variant switch; every call goes to the same composable.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        JobDetailScreen.SelectionList(this.items, this.labels, this.selection, this.isPaid, this.onToggle, this.onSecondaryToggle, this.onDone, composer, U.c_2.C(this.changed | 1));
        return Unit.INSTANCE;
    }
}
