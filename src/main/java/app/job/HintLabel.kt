/*
 * Shows label as placeholder text only while hint is empty, with colour and size picked by
 * variant, then always composes inner after it.
 */
package app.job

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class HintLabel(
    private val hint: String,
    private val label: String,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        // Variants 0–2 use placeholderText; 3–4 use placeholderBase at 60% alpha; any other value
        // also uses that colour at 14sp.
        when (variant) {
            0, 1, 2 -> {
                if (hint.isEmpty()) {
                    Text(label, color = AppColors.placeholderText, fontSize = 15.sp)
                }
            }

            3, 4 -> {
                if (hint.isEmpty()) {
                    Text(label, color = AppColors.placeholderBase.copy(alpha = 0.6f), fontSize = 15.sp)
                }
            }

            else -> {
                if (hint.isEmpty()) {
                    Text(label, color = AppColors.placeholderBase.copy(alpha = 0.6f), fontSize = 14.sp)
                }
            }
        }
        inner()
    }
}
