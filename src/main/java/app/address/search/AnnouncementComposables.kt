@file:JvmName("AnnouncementComposables")
@file:JvmMultifileClass

package app.address.search

import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import app.address.i18n.localizedString
import app.theme.AppColors
import app.auth.AuthViewModel
import app.auth.ResetSentContent
import app.home.ActionTask
import app.auth.SignInFlow
import app.auth.SignUpFlow
import app.coroutine.CoroutineLauncher
import io.miletec.app.data.service.AnnouncementRow
import app.onboarding.DeferredStateAction
import kotlinx.coroutines.launch

/**
 * E-mail sign-in / sign-up dialog of the sign-in screen: e-mail, password and, for sign-up, the
 * name; a switch between the two; "forgot password" sends the reset e-mail.
 */
@Composable
fun emailAuthScreen(
    onDismiss: () -> Unit,
    onAuthenticated: () -> Unit,
    viewModel: AuthViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val isSignIn = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }

    LaunchedEffect(state.isAuthenticated) {
        if (state.isAuthenticated == true) onAuthenticated()
    }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.Card)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = localizedString(if (isSignIn.value) "auth.signIn" else "auth.signUp"),
                color = AppColors.TextPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            if (!isSignIn.value) {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    label = { Text(localizedString("auth.name")) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it },
                label = { Text(localizedString("auth.email")) },
                isError = state.emailError != null,
                supportingText = state.emailError?.let { key -> { Text(localizedString(key)) } },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                label = { Text(localizedString("auth.password")) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            AnimatedVisibility(visible = state.errorMessage != null) {
                sectionTitle(state.errorMessage ?: "")
            }
            AnimatedVisibility(visible = state.resetSent) {
                with(ResetSentContent) { Content() }
            }
            // Sign-in (isSignIn) or sign-up, run in the view model's scope.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.Accent)
                    .clickable(enabled = !state.isLoading, onClick = remember { ActionTask(viewModel, context, isSignIn, email, password, name) }),
                contentAlignment = Alignment.Center,
            ) {
                if (state.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), color = AppColors.TextPrimary, strokeWidth = 2.dp)
                } else {
                    Text(
                        text = localizedString(if (isSignIn.value) "auth.signIn" else "auth.signUp"),
                        color = AppColors.TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            Text(
                text = localizedString(if (isSignIn.value) "auth.noAccount" else "auth.haveAccount"),
                modifier = Modifier.clickable { isSignIn.value = !isSignIn.value },
                color = AppColors.Accent,
                fontSize = 14.sp,
            )
            if (isSignIn.value) {
                // A well-formed address gets the reset e-mail; otherwise only the field error shows.
                val valid = Patterns.EMAIL_ADDRESS.matcher(email.value.trim()).matches()
                Text(
                    text = localizedString("auth.forgotPassword"),
                    modifier = Modifier.clickable(onClick = DeferredStateAction(1, viewModel, "auth.emailInvalid", email, valid)),
                    color = AppColors.TextSecondary,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/** One announcement in [lang]; an ad logs its impression, and a tap logs the click and opens link_url. */
@Composable
fun announcementItem(row: AnnouncementRow, lang: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    if (row.isAd) LaunchedEffect(row.id) { AdImpressionJob(row) }
    Card(modifier.fillMaxWidth().clickable(enabled = row.linkUrl != null) {
        if (row.isAd) CoroutineLauncher.launch { AdClickJob(row) }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(row.linkUrl)))
    }) {
        Column(Modifier.padding(16.dp)) {
            row.advertiserName?.let { Text(it, fontSize = 12.sp, color = AppColors.textSecondary) }
            Text(row.localizedMessage(lang))
            row.ctaLabel?.let { Text(it, color = AppColors.primary) }
        }
    }
}

/** A small status label; [active] colours it as confirmed, else muted. */
@Composable
fun statusChip(text: String, active: Boolean) {
    Text(
        text,
        Modifier.clip(RoundedCornerShape(8.dp)).background(if (active) AppColors.confirmedColor else AppColors.border).padding(horizontal = 8.dp, vertical = 2.dp),
        fontSize = 12.sp,
    )
}

/** An announcement's [text] on a card. */
@Composable
fun announcementBanner(text: String, modifier: Modifier) {
    Card(modifier.fillMaxWidth()) { Text(text, Modifier.padding(16.dp)) }
}
