/*
 * Wraps a call to JobsScreen.loadJobs as a suspend function object, so the job list load can run
 * as a coroutine body that carries its own arguments. It holds a Context and twenty-one
 * MutableState holders and passes them on unchanged, in constructor order.
 */
package app.jobs

import android.content.Context
import androidx.compose.runtime.MutableState

class JobsLoaderCoroutine(
    private val jobsState: MutableState<Any?>,
    private val context: Context,
    private val filterState: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val searchState: MutableState<Any?>,
    private val regionState: MutableState<Any?>,
    private val salaryState: MutableState<Any?>,
    private val skillState: MutableState<Any?>,
    private val locationState: MutableState<Any?>,
    private val experienceState: MutableState<Any?>,
    private val companyState: MutableState<Any?>,
    private val favoriteState: MutableState<Any?>,
    private val appliedState: MutableState<Any?>,
    private val savedState: MutableState<Any?>,
    private val hiddenState: MutableState<Any?>,
    private val alertState: MutableState<Any?>,
    private val dateState: MutableState<Any?>,
    private val typeState: MutableState<Any?>,
    private val modeState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Every state has the type MutableState<Any?>, so swapping two of them here or at
        // construction still compiles. The order must match the parameters of loadJobs exactly.
        JobsScreen.loadJobs(
            jobsState,
            context,
            filterState,
            sortState,
            pageState,
            searchState,
            regionState,
            salaryState,
            skillState,
            locationState,
            experienceState,
            companyState,
            favoriteState,
            appliedState,
            savedState,
            hiddenState,
            alertState,
            dateState,
            typeState,
            modeState,
            loadingState,
            errorState
        )
    }
}
