package app.address.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.TranslationTable
import app.phone.PhoneFormatter
import app.profile.savePhone
import app.theme.AppColors
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.PhoneVerificationService
import kotlinx.coroutines.launch

/**
 * The profile's WhatsApp sheet in three steps: the number (saved as phone and whatsapp), the SMS
 * code, and done (phone_verified).
 */
@Composable
fun PhoneSheet(profile: MutableState<ProfileDto?>, visible: MutableState<Boolean>) {
    val scope = rememberCoroutineScope()
    val step = remember { mutableStateOf(1) }
    val phone = remember { mutableStateOf(profile.value?.whatsapp?.ifBlank { null } ?: profile.value?.phone ?: "") }
    val code = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    fun t(key: String) = TranslationTable.translate(key)

    // Sends the code to the saved number; a refused or failed send shows smsUnavailable.
    suspend fun sendCode() {
        val target = PhoneFormatter.normalize(phone.value) ?: return
        val sent = runCatching { PhoneVerificationService.sendCode(target).sent == true }.getOrDefault(false)
        error.value = if (sent) null else t("phone.error.smsUnavailable")
    }

    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("${t("phone.step")} ${step.value} ${t("phone.stepOf")} 3", color = AppColors.textMuted, fontSize = 12.sp)
        when (step.value) {
            1 -> {
                Text(t("phone.eyebrow"), color = AppColors.accent, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                Text(t("phone.title.phone"), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(t("phone.subtitle.phone"), color = AppColors.textMuted, fontSize = 13.sp)
                PhoneNumberField(t("phone.label.phone"), phone.value, { phone.value = it }, !loading.value)
                Text(t("phone.privacy"), color = AppColors.textMuted, fontSize = 12.sp)
                TextButton(enabled = !loading.value, onClick = {
                    scope.launch {
                        savePhone(
                            { profile.value = profile.value?.copy(phone = PhoneFormatter.normalize(phone.value), whatsapp = PhoneFormatter.normalize(phone.value)) },
                            { step.value = 2 },
                            error, loading, phone,
                        )
                        if (step.value == 2) sendCode()
                    }
                }) { Text(t("phone.save")) }
            }
            2 -> {
                Text(t("phone.title.code"), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text("${t("phone.subtitle.code.prefix")} ${PhoneFormatter.normalize(phone.value).orEmpty()}. ${t("phone.subtitle.code.suffix")}", color = AppColors.textMuted, fontSize = 13.sp)
                OutlinedTextField(
                    value = code.value,
                    onValueChange = { typed -> code.value = typed.filter(Char::isDigit).take(6) },
                    placeholder = { Text(t("phone.codeHint")) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                )
                TextButton(enabled = !loading.value && code.value.length == 6, onClick = {
                    scope.launch {
                        loading.value = true
                        val verified = runCatching { PhoneVerificationService.verifyCode(code.value).verified == true }.getOrDefault(false)
                        loading.value = false
                        if (verified) {
                            error.value = null
                            profile.value = profile.value?.copy(phoneVerified = true)
                            step.value = 3
                        } else {
                            error.value = t("phone.error.invalidCode")
                        }
                    }
                }) { Text(t("phone.verify")) }
                TextButton(enabled = !loading.value, onClick = { scope.launch { sendCode() } }) { Text(t("phone.resend")) }
            }
            else -> {
                Text(t("phone.title.done"), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text(t("phone.subtitle.done"), color = AppColors.textMuted, fontSize = 13.sp)
                TextButton(onClick = { visible.value = false }) { Text(t("phone.done")) }
            }
        }
        error.value?.let { Text(it, color = AppColors.danger, fontSize = 13.sp) }
        if (step.value < 3) TextButton(onClick = { visible.value = false }) { Text(t("common.cancel")) }
    }
}
