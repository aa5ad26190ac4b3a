/*
 * JobStatus that carries two ints, count and days, with value equality, hashing and text form
 * derived from both.
 */
package app.address.search;

public final class Waiting extends JobStatus {
    public final int count;
    public final int days;

    public Waiting(int count, int days) {
        this.count = count;
        this.days = days;
    }

    @Override
    public final boolean equals(Object rhs) {
        // A Waiting is equal only to another Waiting with the same count and the same days, and
        // count is compared first.
        boolean result = true;
        if (this == rhs) {
            result = true;
        } else if (!(rhs instanceof Waiting)) {
            result = false;  } else {
                int n = this.count;
                int n2 = ((Waiting) rhs).count;
                if (n != n2) {
                    result = false;
                } else {
                    n = this.days;
                    n2 = ((Waiting) rhs).days;
                    if (n != n2) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }
            return result;
        }

    @Override
    public final int hashCode() {
        // The hash is days + 31 * count, so count 2 with days 5 gives 5 + 62 = 67. The pairs (1,
        // 0) and (0, 31) both give 31, and equals still tells them apart.
        return Integer.hashCode(this.days) + Integer.hashCode(this.count) * 31;
    }

    @Override
    public final java.lang.String toString() {
        // For count 2 and days 5 the output is Waiting(count=2, days=5).
        return "Waiting(count=" + this.count + ", days=" + this.days + ")";
    }
}
