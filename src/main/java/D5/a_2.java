/*
 * Holds one eagerly created shared instance and a mutable static T1_2 field, which starts as null.
 */
package D5;

import com.google.android.gms.internal.measurement.T1_2;

public final class a_2 {
    public static T1_2 b;
    public static final a_2 a = new a_2();
}
