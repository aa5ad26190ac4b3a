/*
 * Runs once as a coroutine body that copies the screen's current step into the view model and then
 * starts its fetch. create builds a fresh instance around the same view model and step state.
 * invoke runs the body at once and returns Unit without suspending.
 */
package app.onboarding;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel $viewModel;
    public final MutableState $step;

    public StateUpdater(OnboardingViewModel onboardingViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = onboardingViewModel;
        this.$step = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateUpdater(this.$viewModel, this.$step, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateUpdater stateUpdater = (StateUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Order matters: the saved step is updated before launchFetch is called. Swapping the two
        // lines would start the fetch while the previous saved step is still stored.
        this.$viewModel.setSavedStep(OnboardingComponents.currentStep(this.$step));
        this.$viewModel.launchFetch();
        return Unit.INSTANCE;
    }
}
