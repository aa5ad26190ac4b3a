package app.flow

import app.onboarding.OnboardingViewModel

/** The onboarding's place setter (name, latitude, longitude) bound to its view model. */
@Suppress("UNUSED_PARAMETER")
class BoundFunctionReference3(
    arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int,
) : (String, Double?, Double?) -> Unit {
    override fun invoke(value: String, lat: Double?, lng: Double?) =
        (receiver as OnboardingViewModel).setLocationWithCoords(value, lat, lng)
}
