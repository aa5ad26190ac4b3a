/*
 * Draws a round call button that, when tapped, sets the shared loading flag and launches
 * DialPhoneSuspend, which clears that same flag once its contact lookup returns.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.util.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ContactCallButton(providerPhone: String?, scope: CoroutineScope,
    context: Context, loadingState: MutableState<Boolean>) {
    // With no phone number the function returns early, so no button is drawn at all.
    val phone = providerPhone ?: return
    Box(modifier = Modifier.size(40.dp).clip(CircleShape).background(AppColors.iconButtonBackground)
        .clickable(enabled = !loadingState.value) {
            // The flag is set before launching so the button disables and shows the spinner at
            // once.
            loadingState.value = true
            scope.launch(block = DialPhoneSuspend(phone, context, loadingState))
        },
        contentAlignment = Alignment.Center) {
        // The spinner replaces the call icon for as long as the flag stays true.
        if (loadingState.value) CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppColors.iconTint, strokeWidth = 2.dp)
        else Icon(imageVector = Icons.Filled.Call, contentDescription = stringResource("v3.contact.call"),
            modifier = Modifier.size(18.dp), tint = AppColors.iconTint)
    }
}
