package app.applications

/** Outcome of applying a referral or partner code ([ReferralClient.applyCode]). */
enum class ApplyResult {
    INVALID, APPLIED, NOT_FOUND, SELF_REFERRAL, ALREADY_REFERRED, FAILED
}
