/*
 * Builds three c0.c_2 values once, at class initialization, each from false, a fixed int and one
 * of Success.first, second or third.
 */
package app.address.search;

public abstract class PresetStyles {
    public static final c0.c_2 styleA;
    public static final c0.c_2 styleB;
    public static final c0.c_2 styleC;

    static {
        styleA = new c0.c_2(false, 867412308, Success.first);
        styleB = new c0.c_2(false, -1872583000, Success.second);
        styleC = new c0.c_2(false, -481498491, Success.third);
    }
}
