package app.job.details

import androidx.compose.runtime.MutableState

object JobDetailsScreen {
    fun counterValue(s: MutableState<Int>): Int = s.value
}
