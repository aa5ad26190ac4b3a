/*
 * Holds one static `c0.c_2`, built once with false, a fixed key and
 * `ProfileSectionLambda.smallSpacer`.
 */
package app.profile;

    /** @noinspection ALL */
    public abstract class SmallSpacerLambdas {
        public static final c0.c_2 smallSpacer = new c0.c_2(false, 36345196, ProfileSectionLambda.smallSpacer);
    }
