/*
 * Fetches one job by id and copies its fields into the editor's form states, or sets a translated
 * not-found message when no job comes back. load does nothing without an id. Otherwise it sets
 * loading, calls JobRepository.getJobById, stores the result in job and, on success, fills each
 * field, applying defaults and clamps. loading is cleared only at the end of a completed run; if
 * the call is cancelled or an assignment throws, it stays true.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.address.search.HomeCategorySpec
import app.address.search.getCategories
import app.applications.JobRepository
import app.i18n.TranslationTable
import kotlin.coroutines.cancellation.CancellationException
import io.miletec.app.data.dto.JobDto

class JobLoader(
    private val jobId: String?,
    private val loading: MutableState<Boolean>,
    private val job: MutableState<JobDto?>,
    private val jobTitle: MutableState<String?>,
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
    private val payType: MutableState<String>,
    private val vacancies: MutableState<Int?>,
    private val duration: MutableState<Float?>,
    private val flagA: MutableState<Boolean>,
    private val flagB: MutableState<Boolean>,
    private val flagD: MutableState<Boolean>,
    private val flagE: MutableState<Boolean>,
    private val flagF: MutableState<Boolean>,
    private val flagG: MutableState<Boolean>,
    private val flagH: MutableState<Boolean>,
    private val flagI: MutableState<Boolean>,
    private val frequency: MutableState<String>,
    private val errorMessage: MutableState<String>
) {
    suspend fun load() {
        if (jobId == null) return

        loading.value = true

        // Cancellation is passed on. Any other Throwable from the repository is treated like a
        // missing job and leads to the not-found message.
        val loadedJob = try {
            JobRepository.getJobById(jobId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        job.value = loadedJob

        if (loadedJob != null) {
            jobTitle.value = loadedJob.title
            // A blank value that matches no category leaves both category and customCategory as
            // they were.
            val cat = loadedJob.category ?: ""
            // A known category (other than "other") is selected directly; any other
            // non-blank value is shown as "other" with the value as custom text.
            val predefined = getCategories().firstOrNull {
                it.id == cat && it.id != "other"
            }
            if (predefined != null) {
                category.value = predefined
            } else if (!cat.isBlank()) {
                // getCategories() must contain an entry with id "other", or first throws
                // NoSuchElementException.
                category.value = getCategories().first { it.id == "other" }
                // In the predefined case customCategory is not touched, so it keeps any earlier
                // text.
                customCategory.value = cat
            }
            locationName.value = loadedJob.description ?: ""
            locationDetail.value = loadedJob.location ?: ""
            zipCode.value = loadedJob.latitude
            contactName.value = loadedJob.longitude
            // A longer timestamp is cut to its first 10 characters, and a blank result becomes
            // null.
            startDate.value = loadedJob.job_date
                ?.take(10)
                ?.takeUnless { it.isBlank() }
            // Keeps the first 5 characters, so "09:30:00" becomes "09:30"; a blank result becomes
            // null.
            startTime.value = loadedJob.start_time
                ?.take(5)
                ?.takeUnless { it.isBlank() }
            // pay is truncated, not rounded: 12.9 becomes "12", and a null pay gives an empty
            // string.
            salaryAmount.value = loadedJob.pay?.toInt()?.toString().orEmpty()
            payPeriod.value = loadedJob.pay_type ?: "hourly"
            // A pay of 0 or null counts as negotiable, so a stored 0.0 shows as negotiable with
            // salaryAmount "0".
            payType.value = if ((loadedJob.pay ?: 0.0) > 0.0) "amount" else "negotiable"
            // A null value gives 1; 0 becomes 1 and 25 becomes 20.
            vacancies.value = loadedJob.workers_needed?.coerceIn(1, 20) ?: 1
            // A null value gives 4 hours; 0.5 becomes 1 and 16 becomes 12.
            duration.value = loadedJob.duration_hours?.let { it.toFloat().coerceIn(1.0F, 12.0F) } ?: 4F
            // Each flag is true only for an explicit true; null and false both clear it.
            flagA.value = loadedJob.is_urgent == true
            flagB.value = loadedJob.requires_car == true
            flagD.value = loadedJob.requires_tools == true
            flagE.value = loadedJob.experience_required == true
            flagF.value = loadedJob.requires_english == true
            flagG.value = loadedJob.requires_ssn == true
            flagH.value = loadedJob.requires_itin == true
            flagI.value = loadedJob.full_time_potential == true
            frequency.value = loadedJob.job_kind ?: "onetime"
        } else {
            // On not-found the form fields keep their earlier values, and only job is reset to
            // null.
            errorMessage.value = TranslationTable.translate("job.notFound")
        }

        loading.value = false
    }
}
