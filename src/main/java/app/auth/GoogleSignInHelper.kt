/*
 * Obtains a Google ID token by asking the Android Credential Manager for a credential built from
 * googleIdOption and unwrapping the result. Any GetCredentialException, and any returned
 * credential that is not a Google ID token credential, is rethrown as CredentialException, so
 * callers catch a single type.
 */
package app.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import app.i18n.TranslationTable
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * Requests a Google ID token through the Credential Manager.
 */
internal object GoogleSignInHelper {
    /** Runs the Credential Manager flow and returns the Google ID token. */
    suspend fun requestGoogleIdToken(context: Context, allowReAuth: Boolean): String {
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption(allowReAuth))
            .build()
        val response = try {
            CredentialManager.create(context).getCredential(context, request)
        } catch (e: GetCredentialException) {
            // The message joins a translated cancellation text with the platform message, and the
            // original exception is kept as the cause.
            throw CredentialException("${TranslationTable.translate("auth.signInCancelled")}: ${e.message}", e)
        }
        val credential = response.credential
        if (credential !is CustomCredential ||
            credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            throw CredentialException("Credencial inesperada: ${credential.type}", null)
        }
        return GoogleIdTokenCredential.createFrom(credential.data).idToken
    }
}
