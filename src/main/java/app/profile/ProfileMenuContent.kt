package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.DocumentIcons
import app.phone.PhoneFormatter
import app.rating.errorState
import app.theme.AppColors
import app.util.StringResources
import app.util.TextStyles
import app.util.TypeUtils
import io.miletec.app.data.dto.ProfileDto

/**
 * Rows follow a fixed order: edit, email, WhatsApp, applications or jobs, completed, ratings.
 * There is one divider between each row and none after the last.
 */
@Composable
fun SectionScope.ProfileMenuContent(
    isEmployer: Boolean,
    profileState: MutableState<ProfileDto?>,
    onEdit: MutableState<Boolean>,
    helperReceived: MutableState<Boolean>,
    helperReceivedCount: MutableState<Boolean>,
    applicationsCount: MutableState<Int>,
    acceptedReceivedCount: MutableState<Int>,
) {
    // The edit icon is built only when DocumentIcons.editIcon is null and is then stored there, so
    // later compositions reuse the cached vector.
    val editIcon: ImageVector = DocumentIcons.editIcon ?: ImageVector.Builder("Outlined.Edit", 24.dp, 24.dp, 24f, 24f).apply { path(fill = SolidColor(Color.Black)) { moveTo(14.06f, 9.02f); lineToRelative(0.92f, 0.92f); lineTo(5.92f, 19f); lineTo(5f, 19f); verticalLineToRelative(-0.92f); lineToRelative(9.06f, -9.06f); moveTo(17.66f, 3f); curveToRelative(-0.25f, 0f, -0.51f, 0.1f, -0.7f, 0.29f); lineToRelative(-1.83f, 1.83f); lineToRelative(3.75f, 3.75f); lineToRelative(1.83f, -1.83f); curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f); lineToRelative(-2.34f, -2.34f); curveToRelative(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f); close(); moveTo(14.06f, 6.19f); lineTo(3f, 17.25f); lineTo(3f, 21f); horizontalLineToRelative(3.75f); lineTo(17.81f, 9.94f); lineToRelative(-3.75f, -3.75f); close() } }.build().also { DocumentIcons.editIcon = it }
    StatRow(icon = editIcon, label = StringResources.resolve("profile.editProfile"), action = SimpleAction(20)); SectionDivider()

    // Same caching pattern: the email icon is kept in errorState once built.
    val errorIcon: ImageVector = errorState ?: ImageVector.Builder("Outlined.Email", 24.dp, 24.dp, 24f, 24f).apply { path(fill = SolidColor(Color.Black)) { moveTo(22f, 6f); curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f); lineTo(4f, 4f); curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f); verticalLineToRelative(12f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(16f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); lineTo(22f, 6f); close(); moveTo(20f, 6f); lineToRelative(-8f, 5f); lineToRelative(-8f, -5f); horizontalLineToRelative(16f); close(); moveTo(20f, 18f); lineTo(4f, 18f); lineTo(4f, 8f); lineToRelative(8f, 5f); lineToRelative(8f, -5f); verticalLineToRelative(10f); close() } }.build().also { errorState = it }
    val emailLabel = StringResources.resolve("profile.emailLabel")
    // Only emailVerified == true shows the confirmed badge. A null profile or null flag shows the
    // confirm prompt in accent colors.
    val emailStatus = if (profileState.value?.emailVerified == true) Triple(StringResources.resolve("profile.statusConfirmed"), AppColors.confirmedColor, AppColors.confirmedColor.copy(alpha = 0.14f)) else Triple(StringResources.resolve("profile.statusConfirm"), AppColors.accentColor, AppColors.onAccentColor)
    StatRow(icon = errorIcon, label = emailLabel, status = emailStatus, action = SetFlagAction(onEdit, 27)); SectionDivider()

    val whatsappLabel = StringResources.resolve("profile.whatsappLabel")
    // Phone is used when whatsapp is null or blank. A filled number shows no badge.
    val phoneStatus = if ((profileState.value?.whatsapp?.ifBlank { null } ?: profileState.value?.phone).isNullOrBlank()) Triple(StringResources.resolve("profile.statusAdd"), AppColors.accentColor, AppColors.onAccentColor) else null
    StatRow(label = whatsappLabel, leading = {}, status = phoneStatus, action = ResetFormStateLambda(profileState, helperReceived, helperReceivedCount, 1))

    // Only non-employers see a count, taken from applicationsCount, and employers get the jobs row
    // without one. The leading divider separates this row from WhatsApp, which has none of its
    // own.
    if (!isEmployer) { SectionDivider(); val applicationsIcon = DocumentIcons.getApplicationsIcon(); StatRow(icon = applicationsIcon, label = StringResources.resolve("profile.myApplications"), value = applicationsCount.value, action = SimpleAction(21)) } else { SectionDivider(); val jobsIcon = TypeUtils.getWorkIcon(); StatRow(icon = jobsIcon, label = StringResources.resolve("profile.myJobs"), action = SimpleAction(22)) }; SectionDivider()
    // Built once and cached in PhoneFormatter.checkCircleIcon, like the icons above.
    val checkIcon: ImageVector = PhoneFormatter.checkCircleIcon ?: ImageVector.Builder("Outlined.CheckCircle", 24.dp, 24.dp, 24f, 24f).apply { path(fill = SolidColor(Color.Black)) { moveTo(12f, 2f); curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f); reflectiveCurveToRelative(4.48f, 10f, 10f, 10f); reflectiveCurveToRelative(10f, -4.48f, 10f, -10f); reflectiveCurveTo(17.52f, 2f, 12f, 2f); close(); moveTo(12f, 20f); curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f); reflectiveCurveToRelative(3.59f, -8f, 8f, -8f); reflectiveCurveToRelative(8f, 3.59f, 8f, 8f); reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f); close(); moveTo(16.59f, 7.58f); lineTo(10f, 14.17f); lineToRelative(-2.59f, -2.58f); lineTo(6f, 13f); lineToRelative(4f, 4f); lineToRelative(8f, -8f); close() } }.build().also { PhoneFormatter.checkCircleIcon = it }
    val completedLabel = StringResources.resolve(if (isEmployer) "profile.completedJobs" else "profile.completedWork")
    StatRow(icon = checkIcon, label = completedLabel, action = SimpleAction(23)); SectionDivider()

    val ratingsIcon = TextStyles.getRatingIcon()
    StatRow(icon = ratingsIcon, label = StringResources.resolve("profile.myRatings"), value = acceptedReceivedCount.value, action = SimpleAction(24))
}
