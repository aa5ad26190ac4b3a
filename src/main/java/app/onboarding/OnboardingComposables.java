package app.onboarding;

import app.compose.runtime.internal.ComposableBlock;

/**
 * Wraps the placeholder bodies once, at class load, so every caller shares the same block
 * instances.
 */
public abstract class OnboardingComposables {

    public static final ComposableBlock DIVIDER_LAMBDA;

    public static final ComposableBlock BIO_PLACEHOLDER_LAMBDA;

    static {
        OnboardingPlaceholder divider = OnboardingPlaceholder.DIVIDER;
        DIVIDER_LAMBDA = new ComposableBlock(false, 1738686552, divider);
        OnboardingPlaceholder bioPlaceholder = OnboardingPlaceholder.BIO_PLACEHOLDER;
        BIO_PLACEHOLDER_LAMBDA = new ComposableBlock(false, 1760125155, bioPlaceholder);
    }
}
