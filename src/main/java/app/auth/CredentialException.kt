/*
 * Exception type thrown by the Google credential flow, carrying an optional cause.
 */
package app.auth

internal class CredentialException(message: String, cause: Throwable?) : Exception(message, cause)
