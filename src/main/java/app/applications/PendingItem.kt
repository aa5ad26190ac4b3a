package app.applications

import android.net.Uri

data class PendingItem(
    val jobId: String?, val category: String?, val city: String?,
    val cta: String?, val kind: String?, val token: String?,
) {
    /**
     * The printed form starts with "Pending" instead of the class name.
     */
    override fun toString(): String =
        "Pending(jobId=$jobId, category=$category, city=$city, cta=$cta, kind=$kind, token=$token)"

    /** The in-app route the root opens for this item: the job, the batch claim, else the search. */
    val route: String get() = when {
        jobId != null -> "/job/$jobId"
        kind == "claim_batch" && token != null -> "/claim-batch/$token"
        else -> "/search?" + listOfNotNull(category?.let { "category=" + Uri.encode(it) }, city?.let { "city=" + Uri.encode(it) }).joinToString("&")
    }
}
