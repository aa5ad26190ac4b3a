package app.helpers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import io.miletec.app.data.dto.JobDto

/** A map marker's look: kind 0 a cluster's job count, any other kind the job's title; [selected] draws it in the accent colour. */
internal fun MarkerContent(selected: Boolean, kind: Int, item: Any?): @Composable () -> Unit = {
    Text(
        if (kind == 0) "${(item as ClusteredItem).jobs.size}" else (item as JobDto).title,
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) AppColors.Accent else AppColors.CardBackground)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (selected) Color.White else AppColors.TextPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}
