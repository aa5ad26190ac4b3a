/*
 * Runs once as a coroutine body. It applies a step index left pending in the view model's progress
 * state to the screen's step state, then clears the pending value. create copies the captured view
 * model, visible step list and step state into a fresh instance. invoke runs that body straight
 * away with Unit and never suspends.
 */
package app.onboarding;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class RegionCountCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel $viewModel;
    public final List $visibleStepIds;
    public final MutableState $step;

    public RegionCountCollector(OnboardingViewModel onboardingViewModel, List list, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = onboardingViewModel;
        this.$visibleStepIds = list;
        this.$step = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.$visibleStepIds;
        MutableState mutableState = this.$step;
        return new RegionCountCollector(this.$viewModel, list, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RegionCountCollector regionCountCollector = (RegionCountCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        regionCountCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MutableState progressState = this.$viewModel.getProgressState();
        Integer num = (Integer) progressState.getValue();
        // A pending step only moves the selection forward and must stay within the list.
        if (num != null) {
            int pendingStep = num;
            MutableState mutableState = this.$step;
            // Example: the current step is 1 and there are four visible ids, so the last index is
            // 3. A pending 3 is applied, while a pending 1 or 4 is not. With an empty list the
            // last index is -1, so nothing is ever applied. The step state must hold a non-null
            // Number or the comparison throws.
            if (pendingStep > ((Number) mutableState.getValue()).intValue() && num.intValue() <= CollectionsKt.getLastIndex(this.$visibleStepIds)) {
                mutableState.setValue(num);
            }
        }
        // A non-null pending value is cleared even when it was rejected, so the next run reads
        // null and leaves the step unchanged.
        if (num != null) {
            progressState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
