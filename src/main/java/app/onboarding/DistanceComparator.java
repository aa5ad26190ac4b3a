/*
 * Orders kotlin Pair values by their second element, read as a Double, using compareValues, so a
 * null second element sorts before any number.
 */
package app.onboarding;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    @Override
    public final int compare(Object pair, Object pair2) {
        return ComparisonsKt.compareValues((Double) ((Pair) pair).getSecond(), (Double) ((Pair) pair2).getSecond());
    }
}
