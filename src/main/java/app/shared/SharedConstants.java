/*
 * Holds one shared Kind(6) instance, created once in the static initializer.
 */
package app.shared;

public final class SharedConstants {
    public static final Kind kindSix;

    static {
        kindSix = new Kind(6);
    }
}
