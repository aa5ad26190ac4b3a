/*
 * Coroutine body that finishes a profile-photo upload for the onboarding view model. create copies
 * the captured URL, view model and account type into a fresh instance, and invoke runs that
 * instance's invokeSuspend once and returns Unit. A non-null photoUrl is written into the view
 * model state, and setProfilePhoto is launched for the account type. A null photoUrl instead
 * writes a translated failure message as the error. On both paths saving is set back to false at
 * the end.
 */
package app.onboarding;

import app.coroutine.CoroutineLauncher;
import app.i18n.TranslationTable;
import app.links.ActiveMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PhotoUploadSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Null marks a failed upload and selects the error branch of invokeSuspend.
     */
    public final String photoUrl;

    public final OnboardingViewModel viewModel;

    public final ActiveMode accountType;

    public PhotoUploadSuspend(final String str, final OnboardingViewModel onboardingViewModel, final ActiveMode accountType, final Continuation continuation) {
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
        // invokeSuspend here only returns Unit and never suspends, so its result is dropped and
        // Unit is returned directly.
        PhotoUploadSuspend photoUploadSuspend = (PhotoUploadSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        photoUploadSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any state is touched.
        ResultKt.throwOnFailure(obj);
        OnboardingViewModel onboardingViewModel = this.viewModel;
        String str = photoUrl;
        if (str != null) {
            ActiveMode accountType = this.accountType;
            OnboardingState s = onboardingViewModel.getState();
            // copy takes every state field positionally and only the first argument is new, so
            // photoUrl becomes str and all other fields are carried over. Adding a field to
            // OnboardingState requires updating this call and the one below in the same order.
            onboardingViewModel.updateState(s.copy(str, s.getUploading(), s.getFullName(), s.getCompanyName(), s.getWhatsapp(), s.getPartnerCode(), s.getLocation(), s.getLatitude(), s.getLongitude(), s.getSelectedSkills(), s.getServiceCategoryId(), s.getCustomCategory(), s.getHourlyRate(), s.getHasCar(), s.getHasTools(), s.getHasEnglish(), s.getPersonalBio(), s.getCompanyBio(), s.getBusinessCategoryId(), s.getBusinessCategoryOther(), s.getCommunity(), s.getSaving(), s.getErrorMsg()));
            // The launch returns at once: saving is cleared below without waiting for
            // setProfilePhoto to finish.
            BuildersKt.launch(CoroutineLauncher.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SetProfilePhotoCoroutineKt.setProfilePhoto(str, accountType, cont));
        } else {
            String message = TranslationTable.translate("onboard.photoUploadFailed");
            OnboardingState s = onboardingViewModel.getState();
            // Same positional copy, but only the last argument changes, so errorMsg becomes the
            // translated message and photoUrl keeps its old value.
            onboardingViewModel.updateState(s.copy(s.getPhotoUrl(), s.getUploading(), s.getFullName(), s.getCompanyName(), s.getWhatsapp(), s.getPartnerCode(), s.getLocation(), s.getLatitude(), s.getLongitude(), s.getSelectedSkills(), s.getServiceCategoryId(), s.getCustomCategory(), s.getHourlyRate(), s.getHasCar(), s.getHasTools(), s.getHasEnglish(), s.getPersonalBio(), s.getCompanyBio(), s.getBusinessCategoryId(), s.getBusinessCategoryOther(), s.getCommunity(), s.getSaving(), message));
        }
        // Runs on both paths, after the state update.
        onboardingViewModel.setSaving(false);
        return Unit.INSTANCE;
    }
}
