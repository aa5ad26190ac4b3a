package app.applications

data class PendingItem(
    val jobId: String?, val category: String?, val city: String?,
    val cta: String?, val kind: String?, val token: String?,
) {
    /**
     * The printed form starts with "Pending" instead of the class name.
     */
    override fun toString(): String =
        "Pending(jobId=$jobId, category=$category, city=$city, cta=$cta, kind=$kind, token=$token)"
}
