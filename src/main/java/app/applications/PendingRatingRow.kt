package app.applications

/**
 * Avaliação pendente: o job e a outra parte a ser avaliada.
 */
data class PendingRatingRow(
    val jobId: String,
    val jobTitle: String,
    val revieweeId: String,
    val revieweeName: String,
    val revieweePhotoUrl: String? = null,
    val reviewerRole: String,
)
