/*
 * Draws a dimmed full-screen overlay holding a rounded card that confirms a posted job, with a
 * WhatsApp share button, a done button and a celebration effect drawn on top. showPostSuccess
 * builds the card and calls showJobSummary, which turns the nullable JobDto into a thumbnail, live
 * badge, title and formatted price row. All text comes from StringResources keys and all colours
 * from AppColors. A null dto still renders, with a default title, the price-to-be-decided label
 * and whatever image the category resolvers give for null inputs. Taps are only passed out through
 * callbacks, and no state is held here.
 */
@file:JvmName("PostSuccessScreens")

package app.job

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import io.miletec.app.data.dto.JobDto
import androidx.compose.material3.Text
import app.address.search.getFallbackDrawableRes
import app.address.search.resolveCategory
import app.address.search.resolveCategoryImageUrl
import app.icons.WhatsAppLogo as WhatsAppIcon
import app.theme.AppColors
import app.theme.AppFonts
import app.util.StringResources
import effects.CelebrationEffect as CelebrationOverlay

/**
 * Shared accent for the live badge, the price, the WhatsApp button fill and the done label, so
 * changing it recolours all four.
 */
val successColor: Color = AppColors.accent

@Composable
internal fun showJobSummary(dto: JobDto?) {
    // toInt truncates, so 12.9 becomes 12. A null dto, a null pay or any value below 1 gives 0 or
    // less, which selects the translated "price TBD" text.
    val pay = dto?.pay?.toInt() ?: 0
    val price = if (pay <= 0) StringResources.translated("search.priceTBD") else {
        // Example: pay 25 with "daily" gives "$25/dia", with "fixed" gives "$25", and with null or
        // any other type gives "$25/h". The escaped dollar sign is printed literally rather than
        // starting a template.
        val suffix = when (dto?.pay_type) { "daily" -> "/dia"; "fixed" -> ""; else -> "/h" }
        "\$$pay$suffix"
    }
    Spacer(modifier = Modifier.height(16.dp))
    // Clip comes before background so the fill follows the 16dp corners. The final padding sits
    // inside the border.
    Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppColors.surfaceVariant).border(1.dp, AppColors.outline, RoundedCornerShape(16.dp)).padding(10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        val slug = resolveCategory(dto?.image_slug, dto?.category, dto?.title)
        // A bundled drawable wins whenever one exists for the slug, and the remote image is
        // requested only when this is null.
        val fallback = getFallbackDrawableRes(slug, dto?.title)
        // Both image paths use matchParentSize with Crop, so either source fills the 54dp rounded
        // square.
        Box(modifier = Modifier.size(54.dp).clip(RoundedCornerShape(12.dp))) {
            if (fallback != null) {
                Image(painter = painterResource(id = fallback), contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
            } else {
                AsyncImage(
                model = resolveCategoryImageUrl(dto?.image_slug, dto?.category, dto?.title), contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
            }
        }
        // weight(1f) gives the text column whatever width the thumbnail leaves, so a long title is
        // cut to one ellipsized line instead of widening the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(AppColors.highlight))
                Text(text = StringResources.translated("post.success.liveBadge"), color = successColor, fontSize = 10.sp, fontWeight = FontWeight.Bold)
            }
            // Without a dto or a title, the card falls back to the screen's success heading text.
            Text(text = dto?.title ?: StringResources.translated("post.success.title"), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(text = price, color = successColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun showPostSuccess(dto: JobDto?, onShareWhatsApp: () -> Unit, onShareMore: () -> Unit, onDone: () -> Unit) {
    // A 55% black scrim covers the whole screen, and the card is centred within it.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.55f)), contentAlignment = Alignment.Center) {
        // The first padding acts as an outer 24dp margin. Clip, background and border then shape
        // the card, and the last padding insets its content.
        Column(modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().clip(RoundedCornerShape(28.dp)).background(AppColors.surface).border(1.dp, Color.Black.copy(alpha = 0.05f), RoundedCornerShape(28.dp)).padding(horizontal = 20.dp, vertical = 22.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.height(140.dp), contentAlignment = Alignment.Center) {
                // Soft glow behind the illustration
                Box(modifier = Modifier.size(130.dp).clip(CircleShape).background(AppColors.highlight.copy(alpha = 0.12f)).blur(10.dp))
                Image(painter = painterResource(id = 2131165425), contentDescription = null, modifier = Modifier.size(148.dp, 136.dp), contentScale = ContentScale.Fit)
            }
            Text(text = StringResources.translated("post.success.title"), color = AppColors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.heading, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(7.dp))
            Text(text = StringResources.translated("post.success.subtitle"), color = AppColors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
            // It adds its own 16dp top gap.
            showJobSummary(dto = dto)
            Spacer(modifier = Modifier.height(18.dp))
            // clickable comes after clip, so the touch area and ripple follow the rounded shape.
            Row(modifier = Modifier.fillMaxWidth().height(54.dp).clip(RoundedCornerShape(16.dp)).background(successColor).clickable { onShareWhatsApp() }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                WhatsAppIcon(20.dp, true)
                Spacer(modifier = Modifier.width(9.dp))
                Text(text = StringResources.translated("post.success.whatsapp"), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            // The done action is text only, and heightIn keeps its tap target at least 42dp tall.
            Box(modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp).clickable { onDone() }, contentAlignment = Alignment.Center) { Text(text = StringResources.translated("post.success.done"), color = successColor, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
        }
        // Declared after the card in the same Box, so the celebration effect draws over it, pinned
        // to the top centre of the screen.
        Box(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter), contentAlignment = Alignment.TopCenter) {
            CelebrationOverlay(320)
        }
    }
}
