package app.onboarding;

import C6.D_2;
import S4.B_2;
import T4.p_2;
import U.d0_2;
import U.l0_2;
import W4.c_2;
import Y4.j_2;
import h5.n_2;
import java.util.List;

public final class RegionCountCollector extends j_2 implements n_2 {
    public final OnboardingViewModel $viewModel;
    public final List $visibleStepIds;
    public final d0_2 $selectedRegions;

    public RegionCountCollector(OnboardingViewModel onboardingViewModel, List list, d0_2 mutableState, c_2 continuation) {
        super(2, continuation);
        this.$viewModel = onboardingViewModel;
        this.$visibleStepIds = list;
        this.$selectedRegions = mutableState;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        List list = this.$visibleStepIds;
        d0_2 mutableState = this.$selectedRegions;
        return new RegionCountCollector(this.$viewModel, list, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh copy and always returns unit.
        RegionCountCollector regionCountCollector = (RegionCountCollector) create((D_2) obj, (c_2) obj2);
        B_2 unit = B_2.a;
        regionCountCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = X4.a_2.COROUTINE_SUSPENDED;
        O.a_2.U(obj);
        l0_2 refresher = this.$viewModel.progressState;
        Integer num = (Integer) refresher.getValue();
        // A pending step only moves the selection forward and must stay within the list.
        if (num != null) {
            int iIntValue = num;
            d0_2 mutableState = this.$selectedRegions;
            y6.n_2 stepConfig = OnboardingComponents.stepConfig;
            // For example, with selection 2, a pending 4 moves it to 4, but a pending 1 leaves it
            // at 2.
            if (iIntValue > ((Number) mutableState.getValue()).intValue() && num.intValue() <= p_2.h0(this.$visibleStepIds)) {
                mutableState.setValue(num);
            }
        }
        // The pending step is cleared whenever it was set, applied or not, so a rejected step is
        // dropped rather than retried.
        if (num != null) {
            refresher.setValue(null);
        }
        return B_2.a;
    }
}
