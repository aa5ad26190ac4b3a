/*
 * Names the Material icons the cards use in one place, so cards refer to a role such as bookmark
 * or share rather than to a concrete icon.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.Public
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * These are the filled and outline variants of the bookmark icon.
 */
val BookmarkFilledIcon: ImageVector get() = Icons.Filled.Bookmark
val BookmarkIcon: ImageVector get() = Icons.Outlined.BookmarkBorder
/**
 * The chevron is auto-mirrored, so it points the other way in right-to-left layouts.
 */
val ChevronRightIcon: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
/**
 * Each icon is declared with get(), so every read goes back to the Icons object instead of holding
 * a field.
 */
val LocationIcon: ImageVector get() = Icons.Outlined.LocationOn
val ResponsesIcon: ImageVector get() = Icons.Outlined.People
val ShareIcon: ImageVector get() = Icons.Outlined.Share
val StarIcon: ImageVector get() = Icons.Filled.Star
/**
 * The send icon is also auto-mirrored, like the chevron and the reply icon.
 */
val sendIcon: ImageVector get() = Icons.AutoMirrored.Filled.Send
val VerifiedIcon: ImageVector get() = Icons.Filled.Verified

// Region expansion card (w1)
val regionIcon: ImageVector get() = Icons.Outlined.Place
/**
 * These are the rest of the card icons. replyIcon below is a function rather than a property, but
 * it returns its icon the same way.
 */
val jobAlertIcon: ImageVector get() = Icons.Outlined.NotificationsActive
val postJobIcon: ImageVector get() = Icons.Filled.Add
val remoteJobIcon: ImageVector get() = Icons.Outlined.Public
val copyIcon: ImageVector get() = Icons.Outlined.ContentCopy

/** The awaiting-reply card's button icon. */
fun replyIcon(): ImageVector = Icons.AutoMirrored.Filled.Reply
