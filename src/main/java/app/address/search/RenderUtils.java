/*
 * Static helpers that build strings for labels and origin names, and thin wrappers that call
 * composer methods in a fixed order around a string lookup or a callback.
 */
package app.address.search;

public abstract class RenderUtils {
    public static String measureLabel(
            g0.o_2 modifierCompanion,
            float maxWidth,
            U.q_2 composer,
            String label,
            U.q_2 resources) {
        // The y.c_2.d call with the sized modifier happens before the label string is produced,
        // and only the string is returned.
        y.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, maxWidth));
        String result = O.i_2.O0(label, resources);
        return result;
    }

    public static String formatLabel(
            U.q_2 composer,
            int key,
            String label,
            U.m_2 resources,
            boolean value) {
        // composer.Z(key) runs before O.i_2.O0 and composer.q(value) runs after it, so the lookup
        // sits between the two calls.
        composer.Z(key);
        String result = O.i_2.O0(label, resources);
        composer.q(value);

        return result;
    }
    public static Object awaitResult(int key, U.q_2 composer) {
        Object result;
        // composer.t() runs before composer.Z(key), and the value from composer.N() is returned as
        // is.
        composer.t();

        composer.Z(key);
        result = composer.N();
        return result;
    }

    public static String originName(int kind) {
        String overrideName;
        if (kind != 1) {
            // Maps 1 to DECLARATION, 2 to FAKE_OVERRIDE, 3 to DELEGATION and 4 to SYNTHESIZED. Any
            // other kind, such as 0 or 5, yields the four-letter string "null", not a null
            // reference.
            overrideName = kind != 2 ? (kind != 3) ? (kind != 4 ? "null" : "SYNTHESIZED") : "DELEGATION" : "FAKE_OVERRIDE";
        } else {
            overrideName = "DECLARATION";
        }
        return overrideName;
    }

    public static void invokeWithInt(int value, c0.c_2 label, U.q_2 composer, boolean param) {
        // value is boxed before label is invoked with the composer, and composer.q(param) runs
        // only after the callback returns.
        label.invoke(composer, Integer.valueOf(value));
        composer.q(param);
    }

    public static void checkRanges(int startRow, int startCol, int endRow, int endCol, int offset) {
        // Each of the five ints goes to w.r_2.d in turn, starting with startRow, and nothing is
        // returned.
        w.r_2.d(startRow);
        w.r_2.d(startCol);
        w.r_2.d(endRow);
        w.r_2.d(endCol);
        w.r_2.d(offset);
    }

    public static analytics.W0_2 createDatabaseEntry(z3.h0_2 databaseTransaction) {
        // G0 and then K0 are called on the object from n() before it is returned.
        analytics.W0_2 entry = databaseTransaction.n();
        entry.G0();
        entry.K0();
        return entry;
    }

    public static String concatWithObject(x7.B_2 value, String label) {
        // With Java string concatenation, a null label or value appears as "null" in the result.
        return label + value;
    }

    public static String concatWithLong(String label, String suffix, long value) {
        // For label "took ", value 42 and suffix " ms", the result is "took 42 ms".
        return label + value + suffix;
    }
}
