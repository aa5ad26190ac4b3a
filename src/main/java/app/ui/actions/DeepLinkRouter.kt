/*
 * Routes the deep link held in uriState. handle first lets ImageIntentFactory open links whose
 * first path segment is "vaga" or "p". It then asks DeepLinkResolver for an internal route string
 * and passes it to route, which dispatches on the path prefix. Routes act by writing the shared
 * screenState and rateState holders, emitting through ActionStore, opening ProfileCache targets,
 * switching ActiveModeManager, or calling JobRepository and ChatService and showing a toast.
 * handle suspends because claims and chat lookups do.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState as d0_2
import android.content.Context
import android.net.Uri
import app.address.search.ToastHelper
import app.address.search.ToastKind
import app.applications.ChatService
import app.applications.ConversationFilter
import app.applications.JobRepository
import app.supabase.SupabaseHolder
import app.defaults.ImageIntentFactory
import app.i18n.TranslationTable
import app.links.ActionStore
import app.links.ActiveModeManager
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import app.links.DeepLinkResolver
import app.links.ActiveMode as EmptyPlaceholder
import app.links.HighlightApplications
import app.links.JobSearch
import app.links.ProfileCache
import app.links.PublicProfile
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.ConversationDto

/**
 * The three MutableState holders belong to the caller: routes write screen names such as "home" or
 * "chat" into screenState and set rateState to true, while context serves preferences, toasts and
 * ImageIntentFactory.
 */
class DeepLinkRouter(
    private val uriState: d0_2<String?>,
    private val screenState: d0_2<String>,
    private val rateState: d0_2<Boolean?>,
    private val context: Context,
) {
    suspend fun handle() {
        // A null link returns at once, before the pending link is cleared.
        val uri = uriState.value ?: return
        // Any exception from parsing or from openDeepLink is swallowed here, so resolution below
        // still runs for every non-null link.
        try {
            val parsed = Uri.parse(uri)
            val segments = parsed.pathSegments ?: emptyList<String>()
            val kind = segments.firstOrNull()
            when (kind) {
                "vaga" -> {
                    // The long name "ref" wins over the short "r"; with neither present nothing is
                    // opened for this link.
                    val ref = parsed.getQueryParameter("ref") ?: parsed.getQueryParameter("r")
                    if (ref != null) {
                        ImageIntentFactory.openDeepLink(context, ref, parsed.getQueryParameter("type") ?: "job", null)
                    }
                }
                "p" -> {
                    val ref = parsed.getQueryParameter("ref") ?: parsed.getQueryParameter("r")
                    if (ref != null) {
                        // Example: "/p/abc?r=9" passes ref "9", type "profile" and "abc" as the
                        // extra segment; without a second segment null is passed.
                        ImageIntentFactory.openDeepLink(context, ref, parsed.getQueryParameter("type") ?: "profile", segments.getOrNull(1))
                    }
                }
            }
        } catch (_: Throwable) {
            // ignore malformed links
        }

        // The pending link is cleared whether or not it resolves to a route.
        val route = DeepLinkResolver.resolveRoute(uri)
        if (route != null) route(route)
        DeepLinkResolver.pendingDeepLink.value = null
    }

    /**
     * Branches are tried in order and the first match wins; prefix branches test path with the
     * query stripped, while the r == branches compare the whole string, so "/profile?tab=x"
     * matches none and falls to else.
     */
    private suspend fun route(r: String) {
        val path = r.substringBefore("?")
        when {
            // All three job prefixes hand the trailing id to ActionStore.emitNone; a bare prefix
            // such as "/job/" with an empty id does nothing.
            path.startsWith("/job/") -> {
                val id = path.substringAfter("/job/")
                if (id.isNotEmpty()) {
                    ActionStore.emitNone(id)
                }
            }
            path.startsWith("/employer-job/") -> {
                val id = path.substringAfter("/employer-job/")
                if (id.isNotEmpty()) {
                    ActionStore.emitNone(id)
                }
            }
            path.startsWith("/j/") -> {
                val id = path.substringAfter("/j/")
                if (id.isNotEmpty()) {
                    ActionStore.emitNone(id)
                }
            }
            path.startsWith("/user/") -> {
                val id = path.substringAfter("/user/")
                if (id.isNotEmpty()) {
                    ProfileCache.open(PublicProfile(id))
                }
            }
            path.startsWith("/ref/") -> {
                val code = path.substringAfter("/ref/")
                if (code.isNotEmpty()) {
                    val prefs = context.getSharedPreferences("hf_referral", Context.MODE_PRIVATE)
                    // The code is stored uppercased, so "/ref/ab12" saves "AB12"; apply writes
                    // asynchronously and overwrites any earlier pending code.
                    prefs.edit().putString("hf_pending_referral_code", code.uppercase()).apply()
                }
            }
            path.startsWith("/claim/") -> {
                val jobId = path.substringAfter("/claim/")
                if (jobId.isNotEmpty()) {
                    val result = JobRepository.claimCapturedJob(jobId)
                    if (result.isFailure) {
                        val message = result.exceptionOrNull()?.message ?: ""
                        // Checks run in order on the failure message and the first match wins; a
                        // null message becomes empty and maps to the retry text.
                        val msg = when {
                            message.contains("phone_mismatch") -> TranslationTable.translate("claim.phoneMismatch")
                            message.contains("no_contact_phone") -> TranslationTable.translate("claim.noPhone")
                            message.contains("not_claimable") -> TranslationTable.translate("claim.already")
                            else -> TranslationTable.translate("claim.retry")
                        }
                        ToastHelper.showError(context, msg)
                    } else {
                        // On success the app switches to employer mode, shows home and a success
                        // toast.
                        ActiveModeManager.setActiveMode(EmptyPlaceholder.Employer)
                        screenState.value = "home"
                        ToastHelper.show(context, TranslationTable.translate("claim.success"), ToastKind.Success)
                    }
                }
            }
            path.startsWith("/claim-batch/") -> {
                val batchId = path.substringAfter("/claim-batch/")
                if (batchId.isNotEmpty()) {
                    val result = JobRepository.claimJobsBatch(batchId)
                    if (result.isFailure) {
                        val message = result.exceptionOrNull()?.message ?: ""
                        val msg = when {
                            message.contains("phone_mismatch") -> TranslationTable.translate("claim.phoneMismatch")
                            // Unlike a single claim, a batch maps "not_found" to the
                            // already-claimed text and has no no-phone case.
                            message.contains("not_found") -> TranslationTable.translate("claim.already")
                            else -> TranslationTable.translate("claim.retry")
                        }
                        ToastHelper.showError(context, msg)
                    } else {
                        ActiveModeManager.setActiveMode(EmptyPlaceholder.Employer)
                        screenState.value = "home"
                        ToastHelper.show(context, TranslationTable.translate("claim.batchSuccess"), ToastKind.Success)
                    }
                }
            }
            path.startsWith("/chat/") -> {
                val id = path.substringAfter("/chat/")
                // A missing session, an empty id, a failed lookup or a conversation absent from
                // the active list all fall back to the plain chat screen.
                val myId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id
                val conv: ConversationDto? = if (id.isNotEmpty()) {
                    // runCatching turns a failure in the lookup into null instead of aborting the
                    // route.
                    runCatching {
                        ChatService.listConversations(ConversationFilter.ACTIVE)
                            .find { it.id == id }
                    }.getOrNull()
                } else null

                if (conv == null || myId == null) {
                    screenState.value = "chat"
                    return
                }
                // Example: if myId equals helper_id, otherId is employer_id and otherIsEmployer
                // below is true; otherwise the helper is the other side.
                val meIsHelper = myId == conv.helper_id
                val otherId = if (meIsHelper) conv.employer_id else conv.helper_id
                val profile = runCatching {
                    ChatService.fetchProfilesById(listOf(otherId))
                }.getOrNull()?.get(otherId)
                // The helper sees the company name first, the employer sees the full name first,
                // each falling back to the other field and finally to an empty name.
                val otherName = when {
                    meIsHelper -> profile?.companyName ?: profile?.fullName
                    else -> profile?.fullName ?: profile?.companyName
                }
                // Either of the two plan values marks the other user as pro; an unfetched profile
                // gives no photo and false.
                AnalyticsTracker.openConversation(
                    ConversationTarget(
                        conversationId = id,
                        otherName = otherName ?: "",
                        otherPhoto = profile?.photoUrl,
                        otherIsPro = profile?.plan == "pro_monthly" || profile?.plan == "pro_yearly",
                        otherUserId = otherId,
                        otherIsEmployer = meIsHelper,
                    )
                )
            }
            r == "/chat" -> screenState.value = "chat"
            path.startsWith("/applications") -> {
                // Searches the whole link, so "/applications?app=42&x=1" gives focus "42"; without
                // "app=" the focus is null.
                val params = r.substringAfter("app=", "").substringBefore("&")
                val focus = params.takeIf { it.isNotEmpty() }
                // An employer's applications are those to his jobs: the applications tab.
                if (focus == null && ActiveModeManager.activeMode.value == EmptyPlaceholder.Employer) screenState.value = "applications"
                else ProfileCache.open(HighlightApplications(focus))
            }
            r == "/post-job" || r == "/post" -> {
                ActiveModeManager.setActiveMode(EmptyPlaceholder.Employer)
                ActionStore.emitRefresh()
            }
            r == "/post-availability" -> {
                ActionStore.emitDismiss()
            }
            r == "/profile" -> screenState.value = "profile"
            path.startsWith("/search") -> {
                val query = r.substringAfter('?', "")
                if (query.isNotEmpty()) {
                    // Example: "/search?category=a%20b&city=Rio" yields category "a b" and city
                    // "Rio"; blank keys are dropped, a repeated key keeps its last value, and a
                    // missing key passes null to setFilters.
                    val params = query.split("&").mapNotNull { s ->
                        val k = s.substringBefore('=')
                        val v = s.substringAfter('=', "")
                        if (k.isBlank()) null else k to Uri.decode(v)
                    }.toMap()
                    JobSearch.setFilters(params["category"], params["city"])
                }
                // The jobs screen opens even when no query was given.
                screenState.value = "jobs"
            }
            r == "/rate" -> rateState.value = true
            // Notifications have no screen of their own here and land on home.
            r == "/" || r == "/home" || r == "/notifications" -> screenState.value = "home"
            else -> Unit
        }
    }
}
