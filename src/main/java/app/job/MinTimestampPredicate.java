/*
 * Lets a Material3 date picker accept only timestamps at or above a fixed minimum, inclusive: with
 * a minimum of 1000, 1000 passes and 999 fails.
 */
package app.job;

import androidx.compose.material3.SelectableDates;

public final class MinTimestampPredicate implements SelectableDates {
    public final long minimum;

    public MinTimestampPredicate(long minimum) {
        this.minimum = minimum;
    }

    @Override // Q.I2_2
    public final boolean isSelectableDate(long timestamp) {
        return timestamp >= this.minimum;
    }
}
