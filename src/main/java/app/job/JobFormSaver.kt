package app.job

import androidx.compose.runtime.MutableState
import app.address.search.HomeCategorySpec

/**
 * Hands the current form states for this job to loadJobDetails.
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
     * Nothing is caught here, so any exception from loadJobDetails reaches the caller.
     */
    suspend fun save() {
        loadJobDetails(jobId, category, customCategory, locationName, locationDetail, zipCode, contactName, startDate, startTime, salaryAmount, payPeriod, vacancies, duration)
    }
}
