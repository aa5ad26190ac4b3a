package app.applications

import android.util.Log
import app.links.ProfileCache
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.AudiencePatch
import io.miletec.app.data.service.InitialModePatch
import io.miletec.app.data.service.LanguagePatch
import io.miletec.app.data.service.ProfileService
import io.miletec.app.data.service.UpdatePayload
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object ProfileRepository {
    /** Define a comunidade (modo) ativa inicial. No-op se não há usuário logado. */
    suspend fun setInitialMode(activeMode: String) {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return
        SupabaseHolder.client().postgrest.from("profiles")
            .update(InitialModePatch(active_mode = activeMode)) {
                filter { eq("id", userId) }
            }
    }

    /** Salva o onboarding no perfil do usuário logado. No-op sem usuário logado. */
    suspend fun saveOnboarding(payload: ProfileService.OnboardingPayload) {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return
        SupabaseHolder.client().postgrest.from("profiles")
            .update(payload) { filter { eq("id", userId) } }
    }

    /** Atualiza o perfil do usuário logado. No-op sem usuário logado. */
    suspend fun updateProfile(payload: UpdatePayload) {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return
        SupabaseHolder.client().postgrest.from("profiles")
            .update(payload) { filter { eq("id", userId) } }
    }

    /** Atualiza apenas a audiência (lista vazia ⇒ null). */
    suspend fun updateAudience(audience: List<String>?) {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return
        // An empty list is sent as null, so an empty audience and no audience are stored the same
        // way.
        val cleaned = audience?.takeIf { it.isNotEmpty() }
        SupabaseHolder.client().postgrest.from("profiles")
            .update(AudiencePatch(cleaned)) { filter { eq("id", userId) } }
    }

    /**
     * Idioma do usuário logado, lido do perfil.
     * Cai para "brazilian" se não há sessão, o perfil falha ou o valor está em branco.
     */
    suspend fun getPreferredLanguage(): String {
        // Any error while reading the profile falls back to the default instead of reaching the
        // caller.
        val community = runCatching { fetchMyProfile()?.community }.getOrNull()
        return community?.takeIf { it.isNotBlank() } ?: DEFAULT_PREFERRED_LANGUAGE
    }

    /**
     * Lê o perfil do usuário logado via `my_profile()` e guarda a comunidade no
     * [ProfileCache]. Retorna null sem sessão ou em erro.
     */
    suspend fun fetchMyProfile(): ProfileDto? {
        val session = SupabaseHolder.client().auth.currentSessionOrNull() ?: return null
        // A session without a user is treated like no session.
        session.user ?: return null
        // Request and decode errors both become null here; only the first row of the result is
        // used.
        val profile = runCatching {
            SupabaseHolder.client().postgrest.rpc("my_profile")
                .decodeList<ProfileDto>()
        }.getOrNull()?.firstOrNull() ?: return null
        // The community is cached only after a row was read, so a failed or empty read leaves the
        // earlier cached value in place.
        ProfileCache.save(profile.community)
        return profile
    }

    /**
     * Como [fetchMyProfile], mas erros da chamada são propagados.
     * Retorna null sem sessão ou quando não há perfil.
     */
    suspend fun loadMyProfile(): ProfileDto? {
        val session = SupabaseHolder.client().auth.currentSessionOrNull() ?: return null
        session.user ?: return null
        // Unlike fetchMyProfile, request and decode errors reach the caller; only a missing row
        // returns null.
        val profile = SupabaseHolder.client().postgrest.rpc("my_profile")
            .decodeList<ProfileDto>()
            .firstOrNull() ?: return null
        ProfileCache.save(profile.community)
        return profile
    }

    /** Marca que o usuário compartilhou o perfil e registra o evento `profile_shared`. */
    suspend fun markProfileShared() {
        runCatching { SupabaseHolder.client().postgrest.rpc("mark_profile_shared") }
            .onFailure { Log.w(LOG_TAG, "markProfileShared falhou", it) }
        // The event is tracked even when the RPC above failed, since that failure is only logged.
        JobRepository.trackEvent("profile_shared", emptyMap())
    }

    /** Registra a plataforma de cadastro ("android") via `stamp_signup_platform`. Falhas só são logadas. */
    suspend fun stampSignupPlatform() {
        // No session check is made here; a call without a session fails and is only logged.
        runCatching {
            SupabaseHolder.client().postgrest.rpc(
                "stamp_signup_platform",
                buildJsonObject { put("p", "android") },
            )
        }.onFailure { Log.w(LOG_TAG, "stampSignupPlatform falhou", it) }
    }

    /**
     * Chama `touch_last_seen()` para o usuário logado. Best-effort: sem sessão é
     * no-op, e falha é silenciosa.
     */
    suspend fun touchLastSeen() {
        // Skips the call when there is no session.
        if (SupabaseHolder.client().auth.currentSessionOrNull() == null) return
        runCatching { SupabaseHolder.client().postgrest.rpc("touch_last_seen") }
    }

    /**
     * Writes the language to the logged-in user's row. No-op without a session; failures are only
     * logged.
     */
    suspend fun updatePreferredLanguage(language: String) {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return
        runCatching {
            SupabaseHolder.client().postgrest.from("profiles")
                .update(LanguagePatch(preferred_language = language)) {
                    filter { eq("id", userId) }
                }
        }.onFailure { Log.w(LOG_TAG, "updatePreferredLanguage falhou", it) }
    }

    private const val LOG_TAG = "HF"
    /** Idioma padrão quando não há sessão ou o perfil não pode ser lido. */
    private const val DEFAULT_PREFERRED_LANGUAGE = "brazilian"
}
