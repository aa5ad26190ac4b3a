package app.myratings

import app.applications.PendingRatingRow
import app.helpers.HelperItem
import app.seldazo.HiringStats
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.RatingDto

/**
 * p1 must have the type that the chosen kind casts to, otherwise a ClassCastException is thrown.
 */
class RatingsMapper(val kind: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> (p1 as RatingDto).id
        1 -> { val r = p1 as PendingRatingRow; "${r.jobId}-${r.revieweeId}" }
        // The cast still throws for a non-String, even though the result is always Unit.
        2 -> { p1 as String; Unit }
        3 -> (p1 as HelperItem).userId
        4 -> (p1 as HelperItem).userId
        5 -> (p1 as JobDto).id
        // This is true only when total is 0.
        6 -> (p1 as HiringStats).total == 0
        // This is true when some exist but none are completed, for example total 3 with completed
        // 0.
        7 -> { val s = p1 as HiringStats; s.total > 0 && s.completed == 0 }
        // Every "*" is removed before trimming, so " * a * " gives "a".
        8 -> (p1 as String).replace("*", "").trim()
        // Blank text and text starting with "http", including "https", give false.
        9 -> !(p1 as String).isBlank() && !p1.startsWith("http")
        // Kinds 10 to 28 and the rest were ktor request and kotlin-reflect lambdas that R8 merged in
        // here; the served ktor and kotlin-reflect carry them, and nothing in the app asks for them.
        else -> null
    }
}
