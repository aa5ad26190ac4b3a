package app.ui.actions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import i18n.tr

/**
 * What's new in this version, shown when WhatsNewCheck sets showWhatsNew. "Got it" stores the
 * version as seen (the value WhatsNewCheck compares) and closes it.
 */
@Composable
fun WhatsNewDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    Box(
        Modifier.fillMaxSize().background(Color(0xFF0F172A).copy(alpha = 0.45f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier.padding(horizontal = 20.dp).fillMaxWidth().clip(RoundedCornerShape(32.dp))
                .background(AppColors.Card).padding(horizontal = 22.dp, vertical = 24.dp),
        ) {
            Text(tr("whatsNew.title"), color = AppColors.TextPrimary, fontSize = 23.sp, fontWeight = FontWeight.ExtraBold)
            for (i in 1..3) {
                Spacer(Modifier.height(14.dp))
                Text(tr("whatsNew.$i.title"), color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(tr("whatsNew.$i.body"), color = AppColors.TextSecondary, fontSize = 14.sp)
            }
            Spacer(Modifier.height(18.dp))
            Box(
                Modifier.fillMaxWidth().height(52.dp).clip(RoundedCornerShape(16.dp)).background(AppColors.Accent)
                    .clickable {
                        context.getSharedPreferences("hf_prefs", Context.MODE_PRIVATE).edit()
                            .putString("whatsNew_lastSeen", "1.3.1").apply()
                        onDismiss()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(tr("whatsNew.gotit"), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
