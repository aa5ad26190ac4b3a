/*
 * Holds five argument slots and a changed mask for one of four composables picked by mode, and
 * each invoke calls that composable again with the given Composer. Each constructor fixes the mode
 * and the slot layout that the matching branch casts back out. A slot holding the wrong type
 * therefore fails with ClassCastException at invoke, not at construction. The first constructor
 * takes the mode as a parameter; the other three set modes 2, 3 and 1.
 */
package app.job;

import app.notifications.ui.NotificationsKt;
import app.rating.AppIconsKt;
import app.chat.ui.ChatComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.UserNotificationDto;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class ComposeBlockWrapper implements Function2 {
    public final int mode;
    /**
     * What each slot holds depends on mode: mode 1 keeps the job in first and the notification in
     * fifth, and modes 2 and 3 keep callbacks in second, plus third in mode 3.
     */
    public final Object first, second, third, fourth, fifth;
    public final int changed;

    public ComposeBlockWrapper(Object first, Object second, Object third, Object fourth, Function fifth, int changed, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Layout for mode 2: first, third, fourth and fifth are strings and second is the callback, so
     * third holds a string here but a callback in mode 3.
     */
    public ComposeBlockWrapper(int changed, Function0 callback, String first, String third, String fourth, String fifth) {
        this.mode = 2;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = callback;
        this.changed = changed;
    }

    /**
     * Layout for mode 3: three strings in first, fourth and fifth, and two callbacks in second and
     * third.
     */
    public ComposeBlockWrapper(String first, String fourth, String fifth, Function0 callback, Function0 callback2, int changed) {
        this.mode = 3;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = callback;
        this.third = callback2;
        this.changed = changed;
    }

    /**
     * Layout for mode 1: the job goes in first and the notification in fifth. The three callbacks
     * fill second to fourth in the order JobNotificationItem takes them.
     */
    public ComposeBlockWrapper(UserNotificationDto notification, JobDto job, Function0 callback, Function0 callback2, Function0 callback3, int changed) {
        this.mode = 1;
        this.fifth = notification;
        this.first = job;
        this.second = callback;
        this.third = callback2;
        this.fourth = callback3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        // Any mode outside 0 to 3 reaches the default branch. The default draws nothing here: its
        // composable is in no file (README: "Branches left out of built files").
        switch (this.mode) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The mask handed on comes from the stored changed value with bit 0 set, for
                // example 6 becomes 7 before c_2.updateChangedFlags.
                JobDetailScreen.JobDetailsSection((JobDto) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, c_2.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NotificationsKt.JobNotificationItem((UserNotificationDto) this.fifth, (JobDto) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, c_2.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // RatingSheet takes the strings in slot order first, third, fourth, fifth and the
                // callback after them, so second is read last.
                AppIconsKt.RatingSheet((String) this.first, (String) this.third, (String) this.fourth, (String) this.fifth, (Function0) this.second, composer, c_2.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ChatComposables.showHandshakeSheet((String) this.first, (String) this.fourth, (String) this.fifth, (Function0) this.second, (Function0) this.third, composer, c_2.updateChangedFlags(this.changed | 1));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
