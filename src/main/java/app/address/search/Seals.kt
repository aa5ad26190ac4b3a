/*
 * Turns ProfileDto fields into short profile badges called seals and draws them with Compose. The
 * helpers read recent activity, signup date, pioneer rank, reply statistics, completion and
 * verification, and produce either translated strings or SealSpec entries that carry an icon and a
 * ScreenOptions variant. SealChip draws one spec as a pill whose colors and optional border come
 * from the variant. SealRow lays several specs out inline with dot separators. highlightSeals cuts
 * a profileSeals result down to at most two featured entries, and timestamps from the DTO are read
 * through parseInstant.
 */
package app.address.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.helpers.isNewPosting
import app.i18n.TranslationTable
import app.links.LanguagePreference
import app.theme.AppColors
import io.miletec.app.data.dto.ProfileDto
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

// ── Bordure dorée du variant Gold ──────────────────────────────────
private val accentColor = Color(0xFFEFD48F)

// ═══════════════════════════════════════════════════════════════════
// COMPOSANTS
// ═══════════════════════════════════════════════════════════════════

@Composable
fun SealChip(
    text: String,
    icon: ImageVector,
    variant: ScreenOptions,
    modifier: Modifier = Modifier
) {
    // The clip, background and border all use this one shape, so the fill and the outline follow
    // the same rounded edge.
    val shape = CircleShape
    // The icon and the text share this color, and Verif and Quiet map to the same muted tone. This
    // when has no else branch, so adding a ScreenOptions variant needs a branch here and in the
    // brush below.
    val color = when (variant) {
        ScreenOptions.Neutral -> Color.White
        ScreenOptions.Work -> AppColors.accent
        ScreenOptions.Good -> Color(0xFF0A6A4A)
        ScreenOptions.Verif, ScreenOptions.Quiet -> AppColors.muted
        ScreenOptions.Gold -> Color(0xFF7A5600)
    }
    // Only Verif and Gold get an outline; for every other variant this is null and no border
    // modifier is applied.
    val borderColor: Color? = when (variant) {
        ScreenOptions.Verif -> AppColors.border
        ScreenOptions.Gold -> accentColor
        else -> null
    }
    // Neutral and Gold paint two-stop linear gradients and the others a solid fill. Verif and
    // Quiet are transparent, so a Verif chip shows only its border and a Quiet chip shows no fill
    // at all.
    val brush: Brush = when (variant) {
        ScreenOptions.Neutral -> Brush.linearGradient(listOf(Color(0xFF3B82FF), Color(0xFF0066FF)))
        ScreenOptions.Work -> SolidColor(AppColors.accentSoft)
        ScreenOptions.Good -> SolidColor(Color(0xFFDFF3EA))
        ScreenOptions.Verif, ScreenOptions.Quiet -> SolidColor(Color.Transparent)
        ScreenOptions.Gold -> Brush.linearGradient(listOf(Color(0xFFFFF3D0), Color(0xFFFBE29A)))
    }

    // Clip comes before background so the gradient stays inside the pill, and padding comes last
    // so it only insets the content.
    Row(
        modifier = modifier
            .height(24.dp)
            .clip(shape)
            .background(brush, shape)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor, shape) else Modifier)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so the text beside it is what carries the meaning.
        Icon(icon, null, modifier = Modifier.size(13.dp), tint = color)
        Text(
            text,
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

@Composable
fun SealItem(
    spec: SealSpec,
    modifier: Modifier = Modifier
) {
    // Passes the spec's text, icon and variant straight through to SealChip.
    SealChip(spec.text, spec.icon, spec.variant, modifier)
}

@Composable
fun SealRow(
    seals: List<SealSpec>,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing at all, not even an empty Row.
    if (seals.isEmpty()) return
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A dot separator goes before every seal except the first, so three seals get two
        // separators.
        seals.forEachIndexed { index, seal ->
            if (index > 0) {
                Text(
                    "  ·  ",
                    color = AppColors.muted.copy(alpha = 0.5f),
                    fontSize = 12.sp
                )
            }
            // Only Work seals get the accent tint here; every other variant, Gold and Good
            // included, is drawn muted, unlike in SealChip.
            val tint = if (seal.variant == ScreenOptions.Work) AppColors.accent else AppColors.muted
            Icon(seal.icon, null, modifier = Modifier.size(11.dp), tint = tint)
            Text(
                seal.text,
                color = tint,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                modifier = Modifier.padding(start = 3.dp)
            )
        }
    }
}

// ═══════════════════════════════════════════════════════════════════
// HELPERS MÉTIER
// ═══════════════════════════════════════════════════════════════════

/** Seals d'activité récente + membre depuis */
fun activitySeals(dto: ProfileDto): ArrayList<String> {
    return buildActivitySeals(dto)
}

/** Seal trust, seulement si le profil n'est pas encore vérifié */
fun trustSeals(dto: ProfileDto): ArrayList<SealSpec> {
    val seals = ArrayList<SealSpec>()
    // The photo status must equal "approved" exactly, and a null idVerified counts as not
    // verified.
    if (dto.photoVerified == "approved" || dto.idVerified == true) return seals
    // A trust seal is added only at 75 percent or more, so 74 gives an empty list and 75 gives one
    // seal. This is the same rule as step 4 of profileSeals.
    val completion = ProfileLevelCalculator.compute(dto).percent
    if (completion >= 75) {
        seals.add(
            SealSpec("trust", TranslationTable.dynamicTranslate("seal.trust"), Icons.Filled.VerifiedUser, ScreenOptions.Verif)
        )
    }
    return seals
}

/** Seals texte uniquement : activité + profil complet */
fun allSeals(dto: ProfileDto): ArrayList<String> {
    // Copies the activity seals into a new list, then adds the completeness label only if the bio
    // has non-blank text and skills is non-null and non-empty.
    val all = ArrayList(buildActivitySeals(dto))
    val hasBio = !dto.personalBio.isNullOrBlank()
    val hasSkills = !dto.skills.isNullOrEmpty()
    if (hasBio && hasSkills) all.add(TranslationTable.dynamicTranslate("seal.complete"))
    return all
}

/** Seals avec icônes et variants */
fun profileSeals(p: ProfileDto): ArrayList<SealSpec> {
    // Seals are added in a fixed order: boost, pioneer, reply, trust. highlightSeals keeps the
    // first two matches in this order.
    val seals = ArrayList<SealSpec>()

    // 1. Boost
    if (isNewPosting(p.lastSharedAt)) {
        seals.add(SealSpec("boost", TranslationTable.dynamicTranslate("seal.boost"), Icons.Filled.Bolt, ScreenOptions.Work))
    }

    // 2. Pionnier
    val rank = p.pioneerRank ?: 0
    val city = p.pioneerCity?.takeIf { it.isNotBlank() }
    // Needs rank 1 to 20, a pioneerCitySize of at least 10 and a non-blank city, which is filled
    // into the translated template. Rank 3 with size 12 qualifies; size 9 does not.
    if (rank in 1..20) {
        val citySize = p.pioneerCitySize ?: 0
        if (citySize >= 10 && city != null) {
            seals.add(
                SealSpec("pioneer", TranslationTable.dynamicTranslate("seal.pioneer").format(city), Icons.Filled.EmojiEvents, ScreenOptions.Gold)
            )
        }
    }

    // 3. Répond bien aux contacts
    val replySample = p.replySample ?: 0
    val replyRate = p.replyRate ?: 0.0
    val medianMinutes = p.medianReplyMinutes ?: 9999
    // All three limits must hold. Five replies at rate 0.8 with a 45-minute median qualifies; a
    // 61-minute median does not.
    if (replySample >= 2 && replyRate >= 0.70 && medianMinutes <= 60) {
        seals.add(SealSpec("reply", TranslationTable.dynamicTranslate("seal.reply"), Icons.Filled.Chat, ScreenOptions.Good))
    }

    // 4. Trust, seulement si pas encore vérifié
    val isVerified = p.photoVerified == "approved" || p.idVerified == true
    if (!isVerified) {
        val completion = ProfileLevelCalculator.compute(p).percent
        if (completion >= 75) {
            seals.add(
                SealSpec("trust", TranslationTable.dynamicTranslate("seal.trust"), Icons.Filled.VerifiedUser, ScreenOptions.Verif)
            )
        }
    }

    return seals
}

/** Garde au plus 2 seals parmi boost, pionnier et reply */
fun highlightSeals(seals: ArrayList<SealSpec>): List<SealSpec> {
    // Keeps only the boost, pioneer and reply seals, in input order, then takes the first two.
    // Boost, reply and trust give boost and reply.
    val result = mutableListOf<SealSpec>()
    for (s in seals) {
        if (s.key == "boost" || s.key == "pioneer" || s.key == "reply") {
            result.add(s)
        }
    }
    return result.take(2)
}

// ═══════════════════════════════════════════════════════════════════
// HELPERS INTERNES
// ═══════════════════════════════════════════════════════════════════

fun parseInstant(value: String?): Instant? {
    // Null, empty or whitespace-only input returns null without trying to parse.
    if (value.isNullOrBlank()) return null
    return try {
        // The first attempt needs an ISO-8601 timestamp with an explicit offset.
        OffsetDateTime.parse(value).toInstant()
    } catch (_: Exception) {
        try {
            // The fallback adds Z to a value with no offset, so it is read as UTC. If this fails
            // too, the function returns null instead of throwing.
            Instant.parse(if (value.endsWith("Z")) value else "${value}Z")
        } catch (_: Exception) {
            null
        }
    }
}

fun buildActivitySeals(dto: ProfileDto): ArrayList<String> {
    val seals = ArrayList<String>()

    val lastSeen = parseInstant(dto.lastSeenAt)
    if (lastSeen != null) {
        // toDays truncates, so a last-seen time under seven full days ago, for example 6 days and
        // 23 hours, gets the active-this-week seal.
        val daysAgo = Duration.between(lastSeen, Instant.now()).toDays()
        if (daysAgo < 7) seals.add(TranslationTable.dynamicTranslate("seal.activeWeek"))
    }

    val created = parseInstant(dto.createdAt)
    if (created != null) {
        // The month name follows the app's chosen language code. The device's default time zone
        // decides which month the instant falls in.
        val lang = LanguagePreference.language.value.code
        // If formatting throws, the exception is caught and the member-since seal is skipped.
        val memberSince = runCatching {
            DateTimeFormatter.ofPattern("MMM yyyy", Locale(lang))
                .withZone(ZoneId.systemDefault())
                .format(created)
        }.getOrNull()
        if (memberSince != null) {
            seals.add(TranslationTable.dynamicTranslate("seal.inAppSince").format(memberSince))
        }
    }

    return seals
}
