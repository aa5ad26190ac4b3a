package app.auth

/**
 * What the sign-in screen and the e-mail dialog show. [isAuthenticated] is false until the stored
 * session has been checked and true once signed in.
 */
data class AuthUiState(
    val isLoading: Boolean,
    val errorMessage: String?,
    val resetSent: Boolean,
    val isAuthenticated: Boolean?,
    val emailError: String? = null,
    val emailInUse: Boolean = false,
)
