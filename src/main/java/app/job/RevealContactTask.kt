/*
 * Calls the reveal_captured_contact database function for a job. When it yields a phone or email,
 * the task builds an introduction message and subject into revealedContact and logs a click event.
 * Empty results and errors show a generic failure toast, except a profile_incomplete error, which
 * sets profileIncomplete instead. onLoadingChange stays true for the whole call.
 */
package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import io.miletec.app.data.dto.JobDto
import io.miletec.app.ui.screens.job.RevealRow
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun RevealContactTask(
    jobId: String,
    context: Context,
    onLoadingChange: MutableState<Boolean>,
    jobDto: MutableState<JobDto?>,
    revealedContact: MutableState<RevealedContact?>,
    profileIncomplete: MutableState<Boolean>,
) {
    onLoadingChange.value = true
    try {
        val rows = app.supabase.SupabaseHolder.client.postgrest.rpc(
        function = "reveal_captured_contact",
        parameters = buildJsonObject { put("p_job_id", jobId) },
        ).decodeList<RevealRow>()
        // Only the first row is used, and an empty list yields blank phone and email.
        val row = rows.firstOrNull()
        // Non-digits are stripped, so "(11) 9 8765-4321" becomes "11987654321".
        val phone = (row?.phone ?: "").filter { it.isDigit() }
        val email = (row?.email ?: "").trim()

        if (phone.isNotEmpty() || email.isNotEmpty()) {
            val title = jobDto.value?.title ?: ""
            // Monta a apresentação a partir do primeiro nome do perfil.
            val me = app.applications.ProfileRepository.fetchMyProfile()
            // A missing or blank name gives an empty first name, which selects the greeting
            // without a name.
            val firstName = (me?.fullName ?: "").trim()
                .split(" ").firstOrNull() ?: ""
            // Dashes are removed and the last 8 characters kept, so
            // "a1b2c3d4-e5f6-7890-abcd-ef1234567890" gives "34567890".
            val shortId = jobId.replace("-", "").takeLast(8)
            val claimLink = "https://vagas.example/reivindicar/$shortId"
            val apresentacao = (if (firstName.isEmpty()) "Oi! \uD83D\uDC4B" else "Oi! Sou $firstName \uD83D\uDC4B") +
                "\n\nVi sua vaga de \"$title\" no app Vagas Já e me interessei. " +
                "Tenho disponibilidade e queria saber mais sobre o serviço.\n\n" +
                "Quando dá pra gente conversar?\n\n" +
                "Pra ver os candidatos dessa vaga e responder de graça, é só criar " +
                "sua conta no Vagas Já:\n" +
                claimLink
            revealedContact.value = RevealedContact(
                phone = phone,
                email = email,
                msg = apresentacao,
                subject = "Interesse na vaga: $title",
            )
            // Registro do evento é best-effort: uma falha não interrompe a revelação do contato.
            runCatching {
                app.applications.JobRepository.trackEvent("external_contact_click", mapOf(
                    "job_id" to jobId,
                    "source" to "job_detail",
                ))
            }
        } else {
            android.util.Log.w("VJ", "reveal_captured_contact retornou sem contato (job=$jobId)")
            app.address.search.ToastHelper.showInfo(
                context,
                app.i18n.TranslationTable.translate("common.actionFailed"),
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as an action failure.
        throw e
    } catch (e: Exception) {
        // The profile error is recognised by text in the exception message, not by exception type.
        if ((e.message ?: "").contains("profile_incomplete")) profileIncomplete.value = true
        else {
            android.util.Log.w("VJ", "reveal_captured_contact falhou", e)
            app.address.search.ToastHelper.showInfo(
                context,
                app.i18n.TranslationTable.translate("common.actionFailed"),
            )
        }
    } finally {
        // Runs after success, error or cancellation, so the loading flag is cleared in every case.
        onLoadingChange.value = false
    }
}
