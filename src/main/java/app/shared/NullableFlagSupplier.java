/*
 * Supplies a boxed Boolean, so callers may get null and must check before unboxing.
 */
package app.shared;

public interface NullableFlagSupplier {
    Boolean isEnabled();
}
