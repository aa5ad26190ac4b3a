package app.scroll

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import io.miletec.app.data.dto.JobDto

/** Map marker contents: a cluster's job count, or one job's title and pay. */
object ApplicationCard {
    @JvmStatic
    @Composable
    fun ClusterContent(count: Int, selected: Boolean) {
        Box(Modifier.size(40.dp).background(if (selected) AppColors.secondary else AppColors.primary, CircleShape), contentAlignment = Alignment.Center) {
            Text("$count", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }

    @JvmStatic
    @Composable
    fun JobContent(job: JobDto, selected: Boolean) {
        Column(Modifier.background(if (selected) AppColors.primary else AppColors.surface, RoundedCornerShape(12.dp)).padding(8.dp)) {
            Text(job.title, color = if (selected) Color.White else AppColors.TextPrimary, fontWeight = FontWeight.Bold)
            job.pay?.let { Text("$" + it.toInt(), color = if (selected) Color.White else AppColors.TextSecondary) }
        }
    }
}
