package app.auth

import com.google.android.libraries.identity.googleid.GetGoogleIdOption

/** The web (server) client id the Google ID token is issued for: a shipped setting. */
const val GOOGLE_WEB_CLIENT_ID = "local-web-client.apps.googleusercontent.com"

/** Credential option for a Google ID token; with [allowReAuth] only accounts used before are offered. */
fun googleIdOption(allowReAuth: Boolean): GetGoogleIdOption =
    GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(allowReAuth)
        .setServerClientId(GOOGLE_WEB_CLIENT_ID)
        .build()
