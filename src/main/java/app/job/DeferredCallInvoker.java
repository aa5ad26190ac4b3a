/*
 * Holds the captured arguments of one of nine composable calls and replays that call with the
 * Composer it is given, choosing the target by kind. The four Object slots are reused with
 * different types for each kind, and each branch casts them back. A slot filled with the wrong
 * type for its kind therefore fails with ClassCastException only at invoke time. Every branch sets
 * bit 0 of the saved changed mask and passes it through U.c_2.C before handing it to the
 * composable.
 */
package app.job;

import actions.ActionBars;
import actions.ActionItems;
import androidx.compose.runtime.Composer;
import details.DetailRows;
import fields.TextFields;
import filters.FilterOption;
import history.HistoryCards;
import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.service.ServicesService;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lists.ListHeaders;
import lists.OptionLists;
import ui.SelectionSheets;

public final class DeferredCallInvoker implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object first;
    /**
     * Changed-bit mask saved from the original call. It is only read with its lowest bit set.
     */
    public final int changed;

    /**
     * All-callback form, always kind 2. The last Function0 argument lands in first, which
     * ActionBar receives as its fourth argument.
     */
    public DeferredCallInvoker(Function0 second, Function0 third, Function0 fourth, Function0 first, int changed) {
        this.kind = 2;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Always kind 5. The history row goes in first and the string in fourth, matching the order
     * ServiceHistoryCard reads them.
     */
    public DeferredCallInvoker(ServicesService.ServiceHistoryRow first, String fourth, Function0 second, Function0 third, int changed) {
        this.kind = 5;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Form for kinds whose callback sits in second, such as ActionItem, ListHeader and
     * SelectionSheet. The caller passes kind explicitly.
     */
    public DeferredCallInvoker(Object first, Object third, Object fourth, Function0 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Generic form with the slots in natural order. The caller supplies kind.
     */
    public DeferredCallInvoker(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.kind) {
            case 0: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                // Kind 0 expects a JobDto followed by three callbacks, read in slot order.
                PostSuccessScreens.showPostSuccess((JobDto) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                TextFields.FieldPair((String) this.first, (String) this.second, (Function1) this.third, (Function1) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                // Slot first is passed last here, matching the all-callback constructor.
                ActionBars.ActionBar((Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.first, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                // The callback from second moves to the last position, and third and fourth carry
                // the t0.f_2 and g0.r_2 values.
                ActionItems.ActionItem((String) this.first, (t0.f_2) this.third, (g0.r_2) this.fourth, (Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                // first must hold an ArrayList, not just any List, or the cast fails.
                OptionLists.OptionList((ArrayList) this.first, (FilterOption) this.second, (Function1) this.third, (Function1) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                // Reads fourth before second and third, so the string stored by the kind-5
                // constructor becomes the second argument.
                HistoryCards.ServiceHistoryCard((ServicesService.ServiceHistoryRow) this.first, (String) this.fourth, (Function0) this.second, (Function0) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                ListHeaders.ListHeader((String) this.first, (Function0) this.second, (Function0) this.third, (g0.r_2) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                DetailRows.DetailRow((String) this.first, (String) this.second, (String) this.third, (g0.r_2) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int flags = U.c_2.C(this.changed | 1);
                // Reached by any kind outside 0 to 7. It takes the list from first and moves the
                // callback from second to the last position.
                SelectionSheets.SelectionSheet((List) this.first, (String) this.third, (Function1) this.fourth, (Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
