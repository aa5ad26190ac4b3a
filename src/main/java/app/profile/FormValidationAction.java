package app.profile;

public final class FormValidationAction implements kotlin.jvm.functions.Function0 {
    public final U.d0_2 addressState;  // MutableState for address
    public final U.d0_2 cityState;  // MutableState for city/state
    public final U.d0_2 countryState;  // MutableState for country
    public final U.d0_2 companyState;  // MutableState for company name
    public final U.d0_2 emailState;  // MutableState for email
    public final U.d0_2 errorState;  // MutableState for error message
    public final boolean isIndividual;  // Boolean for individual role check
    public final U.d0_2 latitudeState;  // MutableState for latitude
    public final U.d0_2 loadingState;  // MutableState for loading spinner
    public final U.d0_2 longitudeState;  // MutableState for longitude
    public final U.d0_2 nameState;  // MutableState for personal name
    public final U.d0_2 phoneState;  // MutableState for phone number
    public final U.d0_2 postalCodeState;  // MutableState for postal code
    public final U.d0_2 referenceState;  // MutableState for reference ID
    public final U.d0_2 regionState;  // MutableState for region
    public final kotlin.jvm.functions.Function0 onSuccess;  // Callback on successful submission
    public final C6.D_2 scope;  // Coroutine scope for async ops
    public final U.d0_2 taxIdState;  // MutableState for EIN
    public final U.d0_2 websiteState;  // MutableState for website

    public FormValidationAction(C6.D_2 scope, U.d0_2 loadingState, boolean isIndividual, U.d0_2 nameState, U.d0_2 companyState, U.d0_2 cityState, U.d0_2 errorState, U.d0_2 latitudeState, U.d0_2 longitudeState, kotlin.jvm.functions.Function0 onSuccess, U.d0_2 addressState, U.d0_2 postalCodeState, U.d0_2 phoneState, U.d0_2 emailState, U.d0_2 websiteState, U.d0_2 taxIdState, U.d0_2 referenceState, U.d0_2 countryState, U.d0_2 regionState) {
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

    /**
     * Checks the required fields, then the location, and only then hands everything to
     * LaunchSaveAction. loadingState is set true first, and neither early return below clears it.
     */
    @Override
    public final Object invoke() {
        // Show loading spinner
        loadingState.setValue(true);

        // Detect all empty required fields
        U4.b_2 missingFields = O.e_2.o();
        // Name is always required. The message calls it full name for individuals and responsible
        // name otherwise.
        if (y6.q_2.P((String) nameState.getValue())) {
            String labelKey = isIndividual ? "edit.missLong.fullName" : "edit.missLong.responsibleName";
            missingFields.add(app.i18n.TranslationTable.translate(labelKey));
        }
        // Company name is required only when not an individual.
        if (!isIndividual) {
            if (y6.q_2.P((String) companyState.getValue())) {
                missingFields.add(app.i18n.TranslationTable.translate("edit.missLong.companyName"));
            }
        }
        if (y6.q_2.P((String) cityState.getValue())) {
            missingFields.add(app.i18n.TranslationTable.translate("edit.missLong.cityState"));
        }

        // Messages are added in the order name, company, city, and the joined text keeps that
        // order.
        U4.b_2 missingSnapshot = O.e_2.j(missingFields);

        if (!missingSnapshot.isEmpty()) {
            String joined = T4.o_2.M0(missingSnapshot, ", ", null, null, null, 62);
            // For example, an individual missing name and city gets the translated prefix, a
            // space, the two labels joined by ", " and a final period.
            errorState.setValue(app.i18n.TranslationTable.translate("edit.missingFields") + " " + joined + ".");
            return kotlin.Unit.INSTANCE;
        }

        // Validate US-only location
        String city = (String) cityState.getValue();
        Double lat = (Double) latitudeState.getValue();
        Double lon = (Double) longitudeState.getValue();
        // Reached only when no required field was flagged. Only city and latitude go to the check.
        if (app.onboarding.OnboardingComponents.isLocationInvalid(city, lat)) {
            errorState.setValue(app.i18n.TranslationTable.translate("v3.onboard.usOnly"));
            return kotlin.Unit.INSTANCE;
        }

        // All required fields present: launch the submission with the collected fields
        LaunchSaveAction handler = new LaunchSaveAction(
                isIndividual, onSuccess, addressState, errorState,
                nameState, companyState, postalCodeState, cityState,
                latitudeState, longitudeState, phoneState, emailState,
                websiteState, taxIdState, referenceState, countryState,
                regionState, null);
        // onSuccess is not called here. It goes to LaunchSaveAction with the collected states, and
        // this method returns right after scheduling.
        C6.G_2.B(scope, null, null, handler, 3);
        return kotlin.Unit.INSTANCE;
    }
}
