package app.applications

/**
 * Avaliação pendente: o job e a outra parte a ser avaliada.
 */
data class PendingRatingRow(
    val jobId: String,
    val jobTitle: String,
    val otherUserId: String,
    val otherName: String,
    val otherPhoto: String? = null,
    val reviewerRole: String,
)
