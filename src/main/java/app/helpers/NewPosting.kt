@file:JvmName("SearchScreenKt")
@file:JvmMultifileClass

package app.helpers

import java.time.Duration
import java.time.Instant

/** Whether the profile was shared (boosted) in the last 7 days; [at] is an ISO-8601 time. */
fun isNewPosting(at: String?): Boolean = at != null &&
    runCatching { Duration.between(Instant.parse(at), Instant.now()) < Duration.ofDays(7) }.getOrDefault(false)
