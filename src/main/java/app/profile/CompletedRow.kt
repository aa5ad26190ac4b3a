/*
 * Holds one completed-job row: the job, the other party, place, time label, pay terms, duration
 * and status.
 */
package app.profile

data class CompletedRow(
    val jobId: String,
    val title: String,
    val otherUserId: String?,
    val otherName: String,
    val otherPhoto: String?,
    val location: String,
    val whenLabel: String,
    val pay: Double,
    val payType: String,
    val durationHours: Double,
    val status: String,
)
