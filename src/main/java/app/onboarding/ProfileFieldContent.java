/*
 * Composable content for one onboarding profile field, chosen by index: hourly rate, full name,
 * company name, WhatsApp number, partner code, or, for any other index, a city search with a
 * status hint below it. Each branch reads the current value from the captured OnboardingState and
 * pairs it with a view-model setter wrapped as a bound function reference. That reference is
 * remembered in the composition and rebuilt only when the view-model instance changes or nothing
 * is remembered yet, so recompositions pass the same callback object. Edits flow from the input
 * back through the view model, while the values shown come only from the state captured at
 * construction.
 */
package app.onboarding;

import app.address.search.PhoneInputSupport;
import app.address.search.PlaceSearchComposables;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.coroutine.BoundFunctionReference;
import app.flow.BoundFunctionReference3;
import kotlin.Unit;
import Q.H3_2;
import kotlin.text.StringsKt;
import androidx.compose.ui.text.font.FontWeight;
import app.theme.AppColors;
import androidx.compose.ui.Modifier;
import app.util.StringResources;
import app.util.TextStyles;

public final class ProfileFieldContent implements Function2 {

    /**
     * 0 is the rate, 1 the full name, 2 the company, 3 WhatsApp and 4 the partner code; any other
     * value selects the location branch.
     */
    public final int index;

    /**
     * Read only for display; every write goes through viewModel, so a new state needs a new
     * instance of this class.
     */
    public final OnboardingState state;

    public final OnboardingViewModel viewModel;

    /**
     * The index is passed last, although it is declared first among the fields.
     */
    public ProfileFieldContent(OnboardingState state, OnboardingViewModel viewModel, int index) {
        this.index = index;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (index) {
            case 0:
                {
                    composer = (Composer) obj;
                    // When the low two bits of the changed flags equal 2 and the composer reports
                    // skipping, the whole field is skipped before anything is read from state.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    String hourlyRate = state.getHourlyRate();
                    Composer composerImpl = composer;
                    // Each branch opens its own replace group with a distinct key, which keeps its
                    // remembered slot apart from the other branches' slots.
                    composerImpl.startReplaceGroup(329270794);
                    boolean changed = composerImpl.changed(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    // The reference is rebuilt when viewModel differs from the last composition or
                    // the slot still holds the Empty sentinel. Otherwise the stored reference is
                    // reused, which keeps the callback stable across recompositions.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Wraps viewModel.setHourlyRate as a one-argument function; the two
                        // strings name the method and its JVM descriptor.
                        remembered = new BoundFunctionReference(1, viewModel, OnboardingViewModel.class, "setHourlyRate", "setHourlyRate(Ljava/lang/String;)V", 0, 4);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    // Passes "20" as the hint text and "$" and "/h" as the two text labels around
                    // the rate.
                    OnboardingComponents.renderInputField(hourlyRate, (Function1) remembered, "20", 3, "$", "/h", composerImpl, 224640, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    String fullName = state.getFullName();
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(329096008);
                    boolean changed = composerImpl.changed(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Same remember pattern as the rate field, wrapping setFullName instead.
                        remembered = new BoundFunctionReference(1, viewModel, OnboardingViewModel.class, "setFullName", "setFullName(Ljava/lang/String;)V", 0, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    // The hint comes from the localized full-name string, and both label arguments
                    // are null, so no labels are passed.
                    OnboardingComponents.renderInputField(fullName, (Function1) remembered, StringResources.stringResource("v3.onboard.fullNamePlaceholder", composerImpl), 0, null, null, composerImpl, 0, 56);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    String companyName = state.getCompanyName();
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(329105739);
                    boolean changed = composerImpl.changed(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Same pattern, wrapping setCompanyName.
                        remembered = new BoundFunctionReference(1, viewModel, OnboardingViewModel.class, "setCompanyName", "setCompanyName(Ljava/lang/String;)V", 0, 6);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    OnboardingComponents.renderInputField(companyName, (Function1) remembered, StringResources.stringResource("v3.onboard.companyNamePlaceholder", composerImpl), 0, null, null, composerImpl, 0, 56);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    String whatsapp = state.getWhatsapp();
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(329116520);
                    boolean changed = composerImpl.changed(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Same pattern, wrapping setWhatsapp.
                        remembered = new BoundFunctionReference(1, viewModel, OnboardingViewModel.class, "setWhatsapp", "setWhatsapp(Ljava/lang/String;)V", 0, 7);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    // Uses the phone-number input instead of renderInputField, passing an empty
                    // string first and the current number second.
                    PhoneInputSupport.PhoneNumberField("", whatsapp, (Function1) remembered, true, false, composerImpl, 6, 0);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    String partnerCode = state.getPartnerCode();
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(329125963);
                    boolean changed = composerImpl.changed(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Same pattern, wrapping setPartnerCode.
                        remembered = new BoundFunctionReference(1, viewModel, OnboardingViewModel.class, "setPartnerCode", "setPartnerCode(Ljava/lang/String;)V", 0, 8);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    OnboardingComponents.renderInputField(partnerCode, (Function1) remembered, StringResources.stringResource("onboard.partnerCode.placeholder", composerImpl), 0, null, null, composerImpl, 0, 56);
                    return Unit.INSTANCE;
                }
            default:
                {
                    composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    // Location branch: two callbacks are remembered separately, one for typed text
                    // and one taking a name with coordinates.
                    String str = state.getLocation();
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(329139272);
                    boolean changed = composerImpl.changed(viewModel);
                    Object remembered = composerImpl.rememberedValue();
                    // The sentinel is read once and reused for both remember checks.
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        BoundFunctionReference setLocation = new BoundFunctionReference(1, viewModel, OnboardingViewModel.class, "setLocation", "setLocation(Ljava/lang/String;)V", 0, 9);
                        composerImpl.updateRememberedValue(setLocation);
                        remembered = setLocation;
                    }
                    composerImpl.endReplaceGroup();
                    Function1 function1 = (Function1) remembered;
                    // A second group with its own key holds the three-argument reference, so the
                    // two callbacks occupy different remembered slots.
                    composerImpl.startReplaceGroup(329141426);
                    boolean coordsChanged = composerImpl.changed(viewModel);
                    Object rememberedCoords = composerImpl.rememberedValue();
                    if (coordsChanged || rememberedCoords == empty) {
                        // Wraps setLocationWithCoords, which takes a name plus latitude and
                        // longitude as nullable Doubles.
                        BoundFunctionReference3 setLocationWithCoords = new BoundFunctionReference3(3, viewModel, OnboardingViewModel.class, "setLocationWithCoords", "setLocationWithCoords(Ljava/lang/String;Ljava/lang/Double;Ljava/lang/Double;)V", 0, 1);
                        composerImpl.updateRememberedValue(setLocationWithCoords);
                        rememberedCoords = setLocationWithCoords;
                    }
                    composerImpl.endReplaceGroup();
                    PlaceSearchComposables.PlaceSearchField(str, function1, (Function3) rememberedCoords, StringResources.stringResource("v3.onboard.cityPlaceholder", composerImpl), null, false, false, composerImpl, 196608, 80);
                    // The hint below reads location and latitude again from the captured state,
                    // not from the search field.
                    String location = state.getLocation();
                    Double latitude = state.getLatitude();
                    // Exactly one hint is shown, checked in this order: an invalid location first,
                    // then typed text missing a coordinate, and otherwise the neutral hint.
                    boolean invalid = OnboardingComponents.isLocationInvalid(location, latitude);
                    Modifier modifier = Modifier.Companion;
                    if (invalid) {
                        composerImpl.startReplaceGroup(1613860707);
                        // Prepends a warning sign and two spaces to the localized US-only message,
                        // shown in the warning color.
                        H3_2.b("\u26a0  ".concat(StringResources.stringResource("v3.onboard.usOnly", composerImpl)), androidx.compose.foundation.layout.b_2.o(modifier, 0.0F, 6, 0.0F, 0.0F, 13), AppColors.getWarning(), TextStyles.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0, 131056);
                        composerImpl.endReplaceGroup();
                    } else if (StringsKt.trim((CharSequence) location).toString().length() > 0 && (latitude == null || state.getLongitude() == null)) {
                        // Text was typed but no suggestion with coordinates was picked.
                        composerImpl.startReplaceGroup(1614354785);
                        // Example: "  Austin  " with latitude set but longitude null trims to
                        // non-empty text, so this semibold highlight hint appears. A location that
                        // is all blanks falls through to the neutral hint.
                        H3_2.b(StringResources.stringResource("onboard.cityPickFromList", composerImpl), androidx.compose.foundation.layout.b_2.o(modifier, 0.0F, 6, 0.0F, 0.0F, 13), AppColors.getHighlight(), TextStyles.sp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199728, 0, 131024);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(1614966384);
                        // Reached for blank input, or when both coordinates are present and the
                        // location is not flagged invalid.
                        H3_2.b(StringResources.stringResource("onboard.cityHint", composerImpl), androidx.compose.foundation.layout.b_2.o(modifier, 0.0F, 6, 0.0F, 0.0F, 13), AppColors.getMuted(), TextStyles.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0, 131056);
                        composerImpl.endReplaceGroup();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
