package app.myratings

import app.applications.PendingRatingRow
import app.helpers.HelperItem
import app.seldazo.HiringStats
import b7.a0_2
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.RatingDto
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestKt
import io.ktor.http.URLBuilder
import io.ktor.http.auth.HttpAuthHeaderKt

/**
 * p1 must have the type that the chosen kind casts to, otherwise a ClassCastException is thrown.
 */
class RatingsMapper(val kind: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> (p1 as RatingDto).id
        1 -> { val r = p1 as PendingRatingRow; "${r.jobId}-${r.userId}" }
        // The cast still throws for a non-String, even though the result is always Unit.
        2 -> { p1 as String; Unit }
        3 -> (p1 as HelperItem).id
        4 -> (p1 as HelperItem).id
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
        10 -> BuildersJvmKt.n(p1 as HttpRequestBuilder)
        11 -> BuildersJvmKt.m(p1 as HttpRequestBuilder)
        12 -> BuildersJvmKt.d(p1 as HttpRequestBuilder)
        13 -> BuildersJvmKt.a(p1 as HttpRequestBuilder)
        14 -> BuildersJvmKt.p(p1 as HttpRequestBuilder)
        15 -> BuildersJvmKt.g(p1 as HttpRequestBuilder)
        16 -> BuildersJvmKt.i(p1 as HttpRequestBuilder)
        17 -> BuildersJvmKt.o(p1 as HttpRequestBuilder)
        18 -> BuildersJvmKt.l(p1 as HttpRequestBuilder)
        19 -> BuildersJvmKt.h(p1 as HttpRequestBuilder)
        20 -> BuildersJvmKt.f(p1 as HttpRequestBuilder)
        21 -> BuildersJvmKt.k(p1 as HttpRequestBuilder)
        22 -> BuildersJvmKt.c(p1 as HttpRequestBuilder)
        23 -> BuildersJvmKt.e(p1 as HttpRequestBuilder)
        24 -> BuildersJvmKt.j(p1 as HttpRequestBuilder)
        25 -> BuildersJvmKt.b(p1 as HttpRequestBuilder)
        26 -> HttpRequestKt.b(p1 as URLBuilder)
        27 -> HttpRequestKt.a(p1 as URLBuilder)
        28 -> HttpAuthHeaderKt.a(p1 as y6.j_2)
        else -> O.c_2.O(p1 as o5.d) ?: if (a0_2.g(p1 as o5.d)) X6.d(p1 as o5.d) else null
    }
}
