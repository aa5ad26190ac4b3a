package app.job

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.address.search.HomeCategorySpec

/**
 * Hands the current form states for this job to loadJobDetails (the editor's JobLoader).
 */
class JobFormSaver(
    private val jobId: String,
    private val category: MutableState<HomeCategorySpec?>,
    private val customCategory: MutableState<String?>,
    private val locationName: MutableState<String>,
    private val locationDetail: MutableState<String>,
    private val zipCode: MutableState<Double?>,
    private val contactName: MutableState<Double?>,
    private val startDate: MutableState<String?>,
    private val startTime: MutableState<String?>,
    private val salaryAmount: MutableState<String>,
    private val payPeriod: MutableState<String>,
    private val vacancies: MutableState<Int?>,
    private val duration: MutableState<Float?>
) {
    /**
     * Nothing is caught here, so any exception from loadJobDetails reaches the caller (JobLoader itself turns a failed fetch into its not-found message).
     */
    suspend fun save() {
        // The job editor's reload; the states this form doesn't keep get throwaway holders.
        JobLoader(jobId, mutableStateOf(false), mutableStateOf(null), mutableStateOf(null), category, customCategory, locationName, locationDetail, zipCode, contactName, startDate, startTime, salaryAmount, payPeriod, mutableStateOf(""),
            vacancies, duration, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(""), mutableStateOf("")).load()
    }
}
