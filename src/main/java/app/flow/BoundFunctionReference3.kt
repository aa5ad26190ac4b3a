package app.flow

import app.onboarding.OnboardingViewModel

/** The onboarding's place setter (name, latitude, longitude) bound to its view model. */
class BoundFunctionReference3(
    @Suppress("UNUSED_PARAMETER") arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @Suppress("UNUSED_PARAMETER") kind: Int,
) : (String, Double?, Double?) -> Unit {
    override fun invoke(value: String, lat: Double?, lng: Double?) =
        (receiver as OnboardingViewModel).setLocationWithCoords(value, lat, lng)
}
