/*
 * Holds one static `c0.c_2`, built once with false, a fixed key and
 * `ProfileSectionLambda.largeSpacer`.
 */
package app.profile;

    /** @noinspection ALL */
public abstract class LargeSpacerLambdas {
        public static final c0.c_2 largeSpacer = new c0.c_2(false, 113943733, ProfileSectionLambda.largeSpacer);
}
