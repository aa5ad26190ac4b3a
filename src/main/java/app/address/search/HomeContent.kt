package app.address.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.filled.HomeRepairService
import androidx.compose.material.icons.filled.Yard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts.heading as AppFontFamily
import app.theme.AppColors.BackgroundLight
import app.theme.AppColors.BadgeBorder
import app.theme.AppColors.BadgeRed
import app.theme.AppColors.BrownAccent
import app.theme.AppColors.BrownInk
import app.theme.AppColors.BrownPrimary
import app.theme.AppColors.SoftBorder
import androidx.compose.material.icons.filled.*
import app.util.StringResources

fun getCategories(): List<HomeCategorySpec> = categories
private val categories: List<HomeCategorySpec> = listOf(
    HomeCategorySpec("Home Office", "cat.home_office", Icons.Filled.Computer, Color(0.149f, 0.388f, 0.922f)),
    HomeCategorySpec("Cleaning", "cat.house_cleaning", Icons.Filled.CleaningServices, Color(0f, 0.4f, 1f)),
    HomeCategorySpec("Housekeeping", "cat.housekeeping", Icons.Filled.Hotel, Color(0f, 0.47f, 0.95f)),
    HomeCategorySpec("Office Cleaning", "cat.office_cleaning", Icons.Filled.Business, Color(0f, 0.55f, 0.85f)),
    HomeCategorySpec("Construction", "cat.construction", Icons.Filled.Construction, Color(0.96f, 0.62f, 0.04f)),
    HomeCategorySpec("Carpentry", "cat.carpentry", Icons.Filled.Carpenter, Color(0.7f, 0.45f, 0.2f)),
    HomeCategorySpec("Painting", "cat.painting", Icons.Filled.FormatPaint, Color(0.4f, 0.7f, 0.3f)),
    HomeCategorySpec("Landscaping", "cat.landscaping", Icons.Filled.Yard, Color(0.06f, 0.73f, 0.51f)),
    HomeCategorySpec("Moving", "cat.moving", Icons.Filled.LocalShipping, Color(0.55f, 0.6f, 0.7f)),
    HomeCategorySpec("Demolition", "cat.demolition", Icons.Filled.Hardware, Color(0.82f, 0.35f, 0.2f)),
    HomeCategorySpec("Handyman", "cat.handyman", Icons.Filled.HomeRepairService, Color(0.5f, 0.5f, 0.55f)),
    HomeCategorySpec("Delivery", "cat.delivery", Icons.Filled.DeliveryDining, Color(0.07f, 0.41f, 0.78f)),
    HomeCategorySpec("Restaurant", "cat.restaurant", Icons.Filled.Restaurant, Color(0.98f, 0.45f, 0.09f)),
    HomeCategorySpec("Caregiving", "cat.care", Icons.Filled.Elderly, Color(0.08f, 0.72f, 0.65f)),
    HomeCategorySpec("Beauty", "cat.beauty", Icons.Filled.ContentCut, Color(0.85f, 0.27f, 0.94f)),
    HomeCategorySpec("Roofing", "cat.roofing", Icons.Filled.Roofing, Color(0.05f, 0.65f, 0.91f)),
    HomeCategorySpec("Flooring", "cat.flooring", Icons.Filled.Layers, Color(0.63f, 0.38f, 0.13f)),
    HomeCategorySpec("Auto", "cat.auto", Icons.Filled.DirectionsCar, Color(0.39f, 0.4f, 0.95f)),
    HomeCategorySpec("Events", "cat.events", Icons.Filled.Celebration, Color(0.88f, 0.11f, 0.28f)),
    HomeCategorySpec("Sales", "cat.sales", Icons.Filled.Storefront, Color(0.086f, 0.639f, 0.29f)),
    HomeCategorySpec("Office", "cat.office", Icons.Filled.Work, Color(0.149f, 0.388f, 0.922f)),
    HomeCategorySpec("Driver", "cat.driver", Icons.Filled.DriveEta, Color(0.851f, 0.467f, 0.024f)),
    HomeCategorySpec("Warehouse", "cat.warehouse", Icons.Filled.Warehouse, Color(0.706f, 0.325f, 0.035f)),
    HomeCategorySpec("Security", "cat.security", Icons.Filled.Security, Color(0.278f, 0.333f, 0.412f)),
    HomeCategorySpec("Electrical", "cat.electrical", Icons.Filled.ElectricalServices, Color(0.918f, 0.702f, 0.031f)),
    HomeCategorySpec("Plumbing", "cat.plumbing", Icons.Filled.Plumbing, Color(0.031f, 0.569f, 0.698f)),
    HomeCategorySpec("Sewing", "cat.sewing", Icons.Filled.ContentCut, Color(0.745f, 0.094f, 0.365f)),
    HomeCategorySpec("Pets", "cat.pets", Icons.Filled.Pets, Color(0.659f, 0.333f, 0.969f)),
    HomeCategorySpec("Hospitality", "cat.hospitality", Icons.Filled.Hotel, Color(0.753f, 0.149f, 0.827f)),
    HomeCategorySpec("Healthcare", "cat.healthcare", Icons.Filled.LocalHospital, Color(0.863f, 0.149f, 0.149f)),
    HomeCategorySpec("HVAC", "cat.hvac", Icons.Filled.AcUnit, Color(0.024f, 0.714f, 0.831f)),
    HomeCategorySpec("Welding", "cat.welding", Icons.Filled.Whatshot, Color(0.917f, 0.345f, 0.047f)),
    HomeCategorySpec("Tutoring", "cat.tutoring", Icons.Filled.School, Color(0.486f, 0.227f, 0.929f)),
    HomeCategorySpec("Farm", "cat.farm", Icons.Filled.Agriculture, Color(0.396f, 0.639f, 0.051f)),
    HomeCategorySpec("Photography", "cat.photography", Icons.Filled.PhotoCamera, Color(0.051f, 0.58f, 0.533f)),
    HomeCategorySpec("GeneralLabor", "cat.general", Icons.Filled.Engineering, Color(0f, 0.4f, 1f)),
    HomeCategorySpec("other", "cat.other", Icons.Filled.MoreHoriz, Color(0.58f, 0.6f, 0.67f))
)

private val featuredNames = setOf(
    "Home Office", "Cleaning", "Housekeeping", "Office Cleaning", "Construction",
    "Carpentry", "Painting", "Landscaping", "Moving", "Demolition", "Handyman", "Delivery", "GeneralLabor"
)

val visibleCategories: List<HomeCategorySpec> = categories.filter {
    it.id in featuredNames || it.id == "other"
}

fun isHomeOffice(category: String?): Boolean {
    val normalized = category?.trim()?.lowercase()
    return normalized == "home office" || normalized == "homeoffice" || normalized == "home-office" || normalized == "remote" || normalized == "remoto"
}

@Composable
fun NotificationBell(unreadCount: Int, onOpenNotifications: () -> Unit) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .shadow(4.dp, CircleShape)
            .clip(CircleShape)
            .background(BackgroundLight)
            .border(0.5.dp, SoftBorder, CircleShape)
            .clickable { onOpenNotifications() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.NotificationsActive,
            contentDescription = if (unreadCount > 0) "${StringResources.localized("notif.title")}, $unreadCount ${StringResources.localized("home.bell.new")}" else StringResources.localized("notif.title"),
            tint = BrownAccent,
            modifier = Modifier.size(18.dp)
        )

        if (unreadCount > 0) {
            val isWide = unreadCount > 9
            Box(
                modifier = Modifier
                    .offset(x = 12.dp, y = (-12).dp)
                    .size(width = if (isWide) 18.dp else 18.dp, height = 18.dp)
                    .clip(CircleShape)
                    .background(BadgeRed)
                    .border(1.5.dp, BadgeBorder, CircleShape)
                    .padding(horizontal = if (isWide) 5.dp else 0.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (isWide) "9+" else unreadCount.toString(),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
fun Greeting(firstName: String, lastName: String, unreadCount: Int, onOpenNotifications: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    StringResources.localized("home.greeting"),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    color = BrownAccent
                )
                if (firstName.isNotBlank()) {
                    Text(
                        firstName,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        color = BrownPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    Text("\uD83D\uDC4B", fontSize = 22.sp)
                }
            }
            Text(
                lastName,
                fontSize = 13.sp,
                color = BrownInk,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        NotificationBell(unreadCount = unreadCount, onOpenNotifications = onOpenNotifications)
    }
}

@Composable
fun CategoryHeader(title: String, subtitle: String?, onViewAll: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = AppFontFamily,
            color = BrownAccent
        )
        subtitle?.let {
            Text(
                it,
                modifier = Modifier.clickable { onViewAll() },
                fontSize = 13.sp,
                color = BrownPrimary,
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
}
