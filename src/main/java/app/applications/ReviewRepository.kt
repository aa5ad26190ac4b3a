/*
 * Reads and writes job ratings through the shared Supabase client. It inserts a five-score rating
 * for the signed-in user, checks and lists what that user has already rated, builds pending items
 * from the pending_ratings view, and loads ratings for a reviewee with short reviewer names.
 * Reviewer identity comes from the current auth session, except where an id is passed in. The
 * pending and named lists add counterpart or reviewer profiles from one batched
 * ChatService.fetchProfilesById call, keyed by user id. The read methods catch query exceptions
 * and return false or an empty result, while submitRating lets failures propagate.
 */
package app.applications

import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.miletec.app.data.dto.RatingDto
import io.miletec.app.data.service.ReviewsService

/**
 * Operações de avaliação:
 *  - `submitRating` insere na tabela `ratings`
 *  - `hasRatedJob` checar se já avaliou
 *  - `fetchPendingReviews` via view `pending_ratings`
 *  - `fetchRatingsWithNames` com enrichment por reviewer
 */
object ReviewRepository {

    /** Insere a avaliação na tabela `ratings`, revelada após 14 dias. */
    suspend fun submitRating(
        jobId: String,
        revieweeId: String,
        reviewerRole: String,
        scores: List<Number>,
        comment: String,
    ) {
        // Scores are positional: safety, punctuality, politeness, quality, cleanliness. Each is
        // truncated by toInt, so 4.7 is stored as 4.
        require(scores.size == 5) { "scores requires 5 values" }
        // With no session this throws instead of returning quietly like the read methods.
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id
            ?: throw IllegalStateException("No session")
        // 14 × 24 × 3600 = 1,209,600 seconds from now, sent as ISO-8601 UTC text from
        // Instant.toString. A blank comment is sent as null.
        val revealsAt = java.time.Instant.now().plusSeconds(14L * 24 * 3600).toString()
        SupabaseHolder.client.postgrest.from("ratings").insert(
            ReviewsService.SubmitPayload(
                jobId = jobId,
                reviewerId = uid,
                revieweeId = revieweeId,
                reviewerRole = reviewerRole,
                scoreSafety = scores[0].toInt(),
                scorePunctuality = scores[1].toInt(),
                scorePoliteness = scores[2].toInt(),
                scoreQuality = scores[3].toInt(),
                scoreCleanliness = scores[4].toInt(),
                comment = if (comment.isBlank()) null else comment,
                revealsAt = revealsAt,
            )
        )
    }

    /**
     * Returns true if any ratings row matches this job and the current reviewer. No session or a
     * failed query both yield false, so an error reads as "not rated".
     */
    suspend fun hasRatedJob(jobId: String): Boolean {
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return false
        return try {
            val rows = SupabaseHolder.client.postgrest.from("ratings")
                .select(Columns.ALL) {
                    filter {
                        eq("job_id", jobId)
                        eq("reviewer_id", uid)
                    }
                    // Only existence matters, so one row is enough.
                    limit(1)
                }.decodeList<RatingDto>()
            rows.isNotEmpty()
        } catch (e: Exception) { false }
    }

    /**
     * Pega pairs PENDING de avaliação via view `pending_ratings`.
     * Filtra no app pra os pares que precisam da avaliação do user.
     */
    suspend fun fetchPendingReviews(): List<PendingRatingRow> {
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return emptyList()
        // The view's needs-to-rate columns are compared with the lowercased uid, so a match needs
        // the view to hold lowercase ids.
        val uidLower = uid.lowercase()
        // A failed view query ends the whole call with an empty list.
        val views = try {
            SupabaseHolder.client.postgrest.from("pending_ratings")
                .select(Columns.list(
                    "job_id", "title", "employer_id", "employer_needs_to_rate",
                    "helper_id", "helper_needs_to_rate",
                )) {}.decodeList<ReviewsService.PendingViewRow>()
        } catch (e: Exception) { return emptyList() }
        val rows = views.filter {
            it.employerNeedsToRate == uidLower || it.helperNeedsToRate == uidLower
        }
        if (rows.isEmpty()) return emptyList()

        // When the user must rate as employer the counterpart is the helper, otherwise the
        // employer. If both flags match the user, the employer branch wins here and again in the
        // flatMap below.
        val otherIds = rows.mapNotNull { row ->
            when {
                row.employerNeedsToRate == uidLower -> row.helperId
                row.helperNeedsToRate == uidLower -> row.employerId
                else -> null
            }
        }.distinct()
        // Returns profiles keyed by id, looked up once for all counterparts.
        val profiles = ChatService.fetchProfilesById(otherIds)

        val seen = mutableSetOf<String>()
        return rows.flatMap { row ->
            val needsFromEmployer = row.employerNeedsToRate == uidLower
            val needsFromHelper = row.helperNeedsToRate == uidLower
            if (!needsFromEmployer && !needsFromHelper) return@flatMap emptyList()
            val otherId = if (needsFromEmployer) row.helperId else row.employerId
            // Rows without a counterpart id produce no pending item.
            if (otherId == null) return@flatMap emptyList()
            val kind = if (needsFromEmployer) "e" else "h"
            // Keeps one entry per job, role and counterpart (for example "job42-e-<otherId>"), so repeated
            // view rows for the same pair produce a single pending item.
            if (!seen.add("${row.jobId}-$kind-$otherId")) return@flatMap emptyList()
            // Falls back from fullName to companyName to the translated "common.user". A missing
            // job title becomes "fallback.job".
            val p = profiles[otherId]
            listOf(PendingRatingRow(
                jobId = row.jobId,
                jobTitle = row.title ?: TranslationTable.translate("fallback.job"),
                revieweeId = otherId,
                revieweeName = p?.fullName ?: p?.companyName ?: TranslationTable.translate("common.user"),
                revieweePhotoUrl = p?.photoUrl,
                reviewerRole = if (needsFromEmployer) "employer" else "helper",
            ))
        }
    }

    /**
     * IDs dos usuários que já foram avaliados pelo usuário logado no `jobId`.
     */
    suspend fun fetchRatedRevieweeIds(jobId: String): Set<String> {
        // With no session this returns an empty set.
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return emptySet()
        return try {
            val rows = SupabaseHolder.client.postgrest.from("ratings")
                .select(Columns.ALL) {
                    filter {
                        eq("job_id", jobId)
                        eq("reviewer_id", uid)
                    }
                }.decodeList<RatingDto>()
            // A set removes reviewees that appear in more than one row.
            rows.map { it.revieweeId }.toSet()
        } catch (e: Exception) {
            // Logs under tag "HF" and then reports nothing rated.
            android.util.Log.w("HF", "ratedRevieweeIds falhou (job=$jobId)", e)
            emptySet()
        }
    }

    /** Avaliações recebidas por `revieweeId` que já foram reveladas. */
    suspend fun fetchReviewsForReviewee(revieweeId: String): List<RatingDto> {
        return try {
            // All rows for the reviewee are fetched newest first, and unrevealed ones (null
            // revealedAt) are dropped on the client.
            SupabaseHolder.client.postgrest.from("ratings")
                .select(Columns.ALL) {
                    filter { eq("reviewee_id", revieweeId) }
                    order("submitted_at", Order.DESCENDING)
                }
                .decodeList<RatingDto>()
                .filter { it.revealedAt != null }
        } catch (e: Exception) { emptyList() }
    }

    /** Wrapper com nome do reviewer formatado. */
    suspend fun fetchRatingsWithNames(revieweeId: String): List<ReviewItem> {
        val items = fetchReviewsForReviewee(revieweeId)
        val ids = items.mapNotNull { it.reviewerId }.distinct()
        // Skips the profile request when no rating has a reviewer id.
        val profiles = if (ids.isEmpty()) emptyMap() else ChatService.fetchProfilesById(ids)
        return items.map { r ->
            val p = r.reviewerId?.let { profiles[it] }
            val rawName = p?.fullName?.trim()
            val formatted = if (rawName.isNullOrEmpty()) null else {
                // Example: " Ana Maria Souza " is trimmed and split into three words, giving "Ana
                // S.". A single word "Ana" stays "Ana". A null or empty name gives a null
                // authorName.
                val parts = rawName.split("\\s+".toRegex())
                val first = parts.first()
                val lastInitial = if (parts.size > 1) " ${parts.last().first()}." else ""
                first + lastInitial
            }
            ReviewItem(rating = r, authorName = formatted, authorPhoto = p?.photoUrl)
        }
    }

    /** Histórico de avaliações feitas por `reviewerId`. */
    suspend fun fetchRatingsByReviewer(reviewerId: String): List<RatingDto> {
        // Has no session check and no revealedAt filter, so every row by this reviewer is returned
        // newest first, or an empty list on failure.
        return try {
            SupabaseHolder.client.postgrest.from("ratings")
                .select(Columns.ALL) {
                    filter { eq("reviewer_id", reviewerId) }
                    order("submitted_at", Order.DESCENDING)
                }
                .decodeList<RatingDto>()
        } catch (e: Exception) { emptyList() }
    }
}
