/*
 * Hides one job through the hide_job Postgres RPC, shows a translated toast for success or
 * failure, and increments a shared Compose counter state only on success.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.JobDto
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class HideJobAction(
    private val context: Context,
    private val job: JobDto,
    private val refreshCounter: MutableState<Int>
) {
    /**
     * Oculta o job via RPC "hide_job" e avisa o resultado com um toast.
     */
    suspend operator fun invoke() {
        // runCatching turns any exception from the RPC into a failed Result instead of letting it
        // escape, so the toast below still shows.
        val hideResult = kotlin.runCatching {
            SupabaseHolder.client.postgrest.rpc(
                "hide_job",
                buildJsonObject { put("p_job_id", job.id) }
            )
        }
        ToastHelper.showInfo(
            context,
            TranslationTable.translate(if (hideResult.isFailure) "common.error" else "v3.myJobs.deletedToast")
        )
        // Only a successful hide changes the counter, for example 3 becomes 4; after a failure it
        // keeps its value.
        if (hideResult.isSuccess) refreshCounter.value++
    }
}
