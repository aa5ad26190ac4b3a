package app.onboarding;

import C6.D_2;
import S4.B_2;
import U.d0_2;
import W4.c_2;
import Y4.j_2;
import h5.n_2;

public final class StateUpdater extends j_2 implements n_2 {
    public final OnboardingViewModel $viewModel;
    public final d0_2 $visibleStepIds;

    public StateUpdater(OnboardingViewModel onboardingViewModel, d0_2 mutableState, c_2 continuation) {
        super(2, continuation);
        this.$viewModel = onboardingViewModel;
        this.$visibleStepIds = mutableState;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new StateUpdater(this.$viewModel, this.$visibleStepIds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateUpdater stateUpdater = (StateUpdater) create((D_2) obj, (c_2) obj2);
        B_2 unit = B_2.a;
        stateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = X4.a_2.COROUTINE_SUSPENDED;
        O.a_2.U(obj);
        // savedStep is written before launchFetch, so the fetch starts after the current step is
        // recorded. Swapping the two lines changes that order.
        this.$viewModel.savedStep = OnboardingComponents.currentStep(this.$visibleStepIds);
        this.$viewModel.launchFetch();
        return B_2.a;
    }
}
