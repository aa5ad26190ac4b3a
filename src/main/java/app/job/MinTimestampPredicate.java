package app.job;

import Q.I2_2;

public final class MinTimestampPredicate implements I2_2 {
    public final long minimum;

    public MinTimestampPredicate(long minimum) {
        this.minimum = minimum;
    }

    @Override // Q.I2_2
    public final boolean a(long timestamp) {
        // The bound is inclusive: with minimum 1000, 1000 passes and 999 fails.
        return timestamp >= this.minimum;
    }
}
