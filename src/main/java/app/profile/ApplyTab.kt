package app.profile

/** The tabs of the helper's applications list, each with its label key. */
enum class ApplyTab(val labelKey: String) {
    All("v3.apps.tabAll"),
    Pending("v3.apps.tabPending"),
    Confirmed("v3.apps.tabConfirmed"),
    Other("v3.apps.tabOther");

    /** Waiting: pending or selected on a job still open; confirmed: matched or done; other: the rest. */
    fun matches(status: String?, jobStatus: String?): Boolean {
        val waiting = (status == "pending" || status == "selected") &&
            (jobStatus == null || jobStatus == "open" || jobStatus == "paused")
        val confirmed = status == "matched" || status == "accepted" || status == "completed"
        return when (this) {
            All -> true
            Pending -> waiting
            Confirmed -> confirmed
            Other -> !waiting && !confirmed
        }
    }
}
