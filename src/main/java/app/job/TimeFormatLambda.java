/*
 * Reports the time held by a TimePickerState to a callback as an "HH:mm" style string when
 * invoked; both variants do the same.
 */
package app.job;

import androidx.compose.material3.TimePickerState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.Arrays;

public final class TimeFormatLambda implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final TimePickerState clock;

    public TimeFormatLambda(Function1 callback, TimePickerState clock, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.clock = clock;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Hour and minute are zero-padded to two digits, so hour 9 and minute 5 become
                // "09:05". The string is formatted with the default locale.
                String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{this.clock.getHour(), this.clock.getMinute()}, 2));
                // The callback receives the formatted string, not the raw numbers.
                this.callback.invoke(format);
                return Unit.INSTANCE;
            default:
                String format2 = String.format("%02d:%02d", Arrays.copyOf(new Object[]{this.clock.getHour(), this.clock.getMinute()}, 2));
                this.callback.invoke(format2);
                return Unit.INSTANCE;
        }
    }
}
