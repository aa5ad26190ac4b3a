package app.coroutine

import app.onboarding.OnboardingViewModel

/**
 * A one-argument setter bound to its receiver, as remembered by the onboarding fields; [kind]
 * names the setter (1 full name, 4 hourly rate, 6 company, 7 WhatsApp, 8 partner code, 9 location).
 */
@Suppress("UNUSED_PARAMETER")
class BoundFunctionReference(
    arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val vm = receiver as OnboardingViewModel
        when (kind) {
            1 -> vm.setFullName(value)
            4 -> vm.setHourlyRate(value)
            6 -> vm.setCompanyName(value)
            7 -> vm.setWhatsapp(value)
            8 -> vm.setPartnerCode(value)
            else -> vm.setLocation(value)
        }
    }
}
