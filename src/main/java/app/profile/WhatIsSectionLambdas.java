/*
 * Holds one static `c0.c_2`, assigned once in the static initializer with false, a fixed key and
 * `ConfirmDialogLambda.WHAT_IS_SECTION`.
 */
package app.profile;

    /** @noinspection ALL */
    public abstract class WhatIsSectionLambdas {
        public static final c0.c_2 whatIsSection;

        static {
            whatIsSection = new c0.c_2(false, 1722933470, ConfirmDialogLambda.WHAT_IS_SECTION);
        }
}
