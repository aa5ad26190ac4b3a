/*
 * Validates a profile edit form held in Compose MutableState objects and, if it passes, starts a
 * SaveProfileAction coroutine. A call first turns on the loading state, then collects translated
 * labels for blank required fields, then checks the city and latitude with the onboarding location
 * rule. The first failing step writes a translated message to errorState and stops. On success the
 * state objects themselves, not their current values, go to the coroutine along with onSuccess.
 */
package app.profile;

/**
 * Each invoke reads every state again, so the checks reflect the form as it is at the moment of
 * the call.
 */
public final class FormValidationAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState addressState;  // MutableState for address
    public final androidx.compose.runtime.MutableState cityState;  // MutableState for city/state
    public final androidx.compose.runtime.MutableState countryState;  // MutableState for country
    public final androidx.compose.runtime.MutableState companyState;  // MutableState for company name
    public final androidx.compose.runtime.MutableState emailState;  // MutableState for email
    public final androidx.compose.runtime.MutableState errorState;  // MutableState for error message
    public final boolean isIndividual;  // Boolean for individual role check
    public final androidx.compose.runtime.MutableState latitudeState;  // MutableState for latitude
    public final androidx.compose.runtime.MutableState loadingState;  // MutableState for loading spinner
    public final androidx.compose.runtime.MutableState longitudeState;  // MutableState for longitude
    public final androidx.compose.runtime.MutableState nameState;  // MutableState for personal name
    public final androidx.compose.runtime.MutableState phoneState;  // MutableState for phone number
    public final androidx.compose.runtime.MutableState postalCodeState;  // MutableState for postal code
    public final androidx.compose.runtime.MutableState referenceState;  // MutableState for reference ID
    public final androidx.compose.runtime.MutableState regionState;  // MutableState for region
    public final kotlin.jvm.functions.Function0 onSuccess;  // Callback on successful submission
    public final kotlinx.coroutines.CoroutineScope scope;  // Coroutine scope for async ops
    public final androidx.compose.runtime.MutableState taxIdState;  // MutableState for EIN
    public final androidx.compose.runtime.MutableState websiteState;  // MutableState for website

    /**
     * The argument order differs from the order in which the states are passed to
     * SaveProfileAction below, so match them by name when editing either.
     */
    public FormValidationAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loadingState, boolean isIndividual, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState companyState, androidx.compose.runtime.MutableState cityState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState latitudeState, androidx.compose.runtime.MutableState longitudeState, kotlin.jvm.functions.Function0 onSuccess, androidx.compose.runtime.MutableState addressState, androidx.compose.runtime.MutableState postalCodeState, androidx.compose.runtime.MutableState phoneState, androidx.compose.runtime.MutableState emailState, androidx.compose.runtime.MutableState websiteState, androidx.compose.runtime.MutableState taxIdState, androidx.compose.runtime.MutableState referenceState, androidx.compose.runtime.MutableState countryState, androidx.compose.runtime.MutableState regionState) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.isIndividual = isIndividual;
        this.nameState = nameState;
        this.companyState = companyState;
        this.cityState = cityState;
        this.errorState = errorState;
        this.latitudeState = latitudeState;
        this.longitudeState = longitudeState;
        this.onSuccess = onSuccess;
        this.addressState = addressState;
        this.postalCodeState = postalCodeState;
        this.phoneState = phoneState;
        this.emailState = emailState;
        this.websiteState = websiteState;
        this.taxIdState = taxIdState;
        this.referenceState = referenceState;
        this.countryState = countryState;
        this.regionState = regionState;
    }

    @Override
    public final Object invoke() {
        // Show loading spinner
        loadingState.setValue(true);

        // Detect all empty required fields
        java.util.List<String> missingFields = new java.util.ArrayList<>();
        // isBlank treats empty and whitespace-only text as missing, so a name of two spaces fails.
        // The label depends on the role: individuals get the full-name label and others the
        // responsible-name label.
        if (kotlin.text.StringsKt.isBlank((String) nameState.getValue())) {
            String labelKey = isIndividual ? "edit.missLong.fullName" : "edit.missLong.responsibleName";
            missingFields.add(app.i18n.TranslationTable.translate(labelKey));
        }
        // Company name is required only for non-individual profiles; for individuals it is not
        // checked at all.
        if (!isIndividual) {
            if (kotlin.text.StringsKt.isBlank((String) companyState.getValue())) {
                missingFields.add(app.i18n.TranslationTable.translate("edit.missLong.companyName"));
            }
        }
        // City is checked last, so when it is blank its label always ends the joined list.
        if (kotlin.text.StringsKt.isBlank((String) cityState.getValue())) {
            missingFields.add(app.i18n.TranslationTable.translate("edit.missLong.cityState"));
        }

        java.util.List<String> missingSnapshot = missingFields;

        if (!missingSnapshot.isEmpty()) {
            // Labels are joined in check order, e.g. a non-individual with a blank name and city
            // gives the responsible-name label, a comma and space, then the city-and-state label.
            String joined = String.join(", ", missingSnapshot);
            // The message is the translated prefix, a space, the joined labels and a full stop.
            // The early return means no location check or save happens until every required field
            // is filled.
            errorState.setValue(app.i18n.TranslationTable.translate("edit.missingFields") + " " + joined + ".");
            return kotlin.Unit.INSTANCE;
        }

        // Validate US-only location
        String city = (String) cityState.getValue();
        // Read as a nullable Double, and a null is passed on to isLocationInvalid as is.
        Double lat = (Double) latitudeState.getValue();
        Double lon = (Double) longitudeState.getValue();
        // Only the city text and latitude take part in this check; a failure reports the US-only
        // message and skips the save.
        if (app.onboarding.OnboardingComponents.isLocationInvalid(city, lat)) {
            errorState.setValue(app.i18n.TranslationTable.translate("v3.onboard.usOnly"));
            return kotlin.Unit.INSTANCE;
        }

        // All required fields present: launch the submission with the collected fields
        SaveProfileAction handler = new SaveProfileAction(
                isIndividual, onSuccess, addressState, errorState,
                nameState, companyState, postalCodeState, cityState,
                latitudeState, longitudeState, phoneState, emailState,
                websiteState, taxIdState, referenceState, countryState,
                regionState);
        // launch returns without waiting, so invoke returns Unit while the save runs in scope.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, handler);
        return kotlin.Unit.INSTANCE;
    }
}
