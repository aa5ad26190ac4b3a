package app.onboarding;

import app.callbacks.Function2;
import app.continuation.Continuation;
import app.coroutine.CoroutineLauncher;
import app.coroutine.CoroutineScope;
import app.i18n.TranslationTable;
import app.intrinsics.CoroutineSingletons;
import app.kotlin.Unit;
import app.links.AccountType;
import app.scope.ApplicationScope;
import app.suspend.SuspendLambda;
import app.util.ResultUtils;

/**
 * One-shot coroutine body that applies the outcome of a photo upload. A null url means the upload
 * failed.
 */
public final class PhotoUploadSuspend extends SuspendLambda implements Function2 {

    public final String photoUrl;

    public final OnboardingViewModel viewModel;

    public final AccountType accountType;

    public PhotoUploadSuspend(final String str, final OnboardingViewModel onboardingViewModel, final AccountType accountType, final Continuation continuation) {
        super(2, continuation);
        this.photoUrl = str;
        this.viewModel = onboardingViewModel;
        this.accountType = accountType;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        return new PhotoUploadSuspend(this.photoUrl, this.viewModel, this.accountType, continuation);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // Each call builds a fresh instance and runs its body at once. The body never suspends, so
        // Unit is returned directly.
        PhotoUploadSuspend photoUploadSuspend = (PhotoUploadSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        photoUploadSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, before any state is touched.
        ResultUtils.throwOnFailure(obj);
        OnboardingViewModel onboardingViewModel = this.viewModel;
        String str = photoUrl;
        if (str != null) {
            AccountType accountType = this.accountType;
            // On success the url is written into state first, then the profile update is launched
            // in the application scope. This body does not wait for it.
            onboardingViewModel.updateState(OnboardingState.copy(onboardingViewModel.getState(), str, false, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, false, null, 8388606));
            CoroutineLauncher.launch(ApplicationScope.INSTANCE, null, null, new SetProfilePhotoCoroutine(str, accountType, null), 3);
        } else {
            String message = TranslationTable.translate("onboard.photoUploadFailed");
            // On failure the rest of the state stays as it was and a translated error message is
            // set.
            onboardingViewModel.updateState(OnboardingState.copy(onboardingViewModel.getState(), null, false, null, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, false, message, 4194303));
        }
        // Runs on both paths, so the saving flag is cleared either way.
        onboardingViewModel.setSaving(false);
        return Unit.INSTANCE;
    }
}
