/*
 * Orders PhoneCountry values by the length of their dial string, with longer ones first.
 */
package app.address.search;

import java.util.Comparator;

public final class LengthComparator implements Comparator {
    // Longer codes sort first.
    @Override
    public final int compare(Object left, Object right) {
        int leftLength;
        int rightLength;
        leftLength = ((PhoneCountry) right).getDial().length();
        rightLength = ((PhoneCountry) left).getDial().length();
        // For dials "+1" and "+44", compare returns Integer.compare(3, 2) = 1, which places "+1"
        // after "+44".
        return Integer.compare(leftLength, rightLength);
    }
}
