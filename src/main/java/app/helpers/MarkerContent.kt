package app.helpers

import androidx.compose.runtime.Composable

/** A map marker's look: kind 0 a cluster's job count, any other kind the job (JobListContent, in its compiled form). */
@Suppress("UNCHECKED_CAST")
internal fun MarkerContent(selected: Boolean, kind: Int, item: Any?): @Composable () -> Unit =
    JobListContent(selected, kind, item) as @Composable () -> Unit
