/*
 * Continuation frame for OnboardingViewModel.submit, with slots for a view model, an account type
 * and the resume result. When resumed, it records the result, sets the sign bit of stateBits, and
 * calls submit again with null and itself.
 */
package app.onboarding;

import app.links.ActiveMode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallbackContinuation extends ContinuationImpl {
    public OnboardingViewModel savedViewModel;
    public ActiveMode savedAccountType;
    public Object result;
    public int stateBits;
    public final OnboardingViewModel viewModel;

    public SuspendCallbackContinuation(OnboardingViewModel onboardingViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The bit is set by OR, so any other bits already in stateBits are kept.
        stateBits |= Integer.MIN_VALUE;
        return this.viewModel.submit(null, this);
    }
}
