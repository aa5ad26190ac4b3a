package app.onboarding;

import app.kotlin.Pair;
import app.util.TypeUtils;

import java.util.Comparator;

/**
 * Orders Pair entries by their second component, which must be a Double or the cast throws.
 */
public final class DistanceComparator implements Comparator {
    @Override
    public final int compare(Object pair, Object pair2) {
        return TypeUtils.compareValues((Double) ((Pair) pair).second, (Double) ((Pair) pair2).second);
    }
}
