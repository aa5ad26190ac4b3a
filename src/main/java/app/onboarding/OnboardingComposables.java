/*
 * Holds two shared static c_2 instances built once at class initialization. Each one wraps one of
 * the OnboardingPlaceholder singletons together with a fixed integer and false.
 */
package app.onboarding;

import c0.c_2;

public abstract class OnboardingComposables {

    public static final c_2 DIVIDER_LAMBDA;

    public static final c_2 BIO_PLACEHOLDER_LAMBDA;

    static {
        OnboardingPlaceholder divider = OnboardingPlaceholder.DIVIDER;
        DIVIDER_LAMBDA = new c_2(false, 1738686552, divider);
        OnboardingPlaceholder bioPlaceholder = OnboardingPlaceholder.BIO_PLACEHOLDER;
        BIO_PLACEHOLDER_LAMBDA = new c_2(false, 1760125155, bioPlaceholder);
    }
}
