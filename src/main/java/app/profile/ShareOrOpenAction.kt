/*
 * A no-argument click handler whose behavior is chosen by kind, with status and payload read as
 * different types per branch. Kind 0 closes the target flag and shares either availability or the
 * profile. For a non-primary user, it also marks the profile shared when the payload phone matches
 * title ignoring case. Other kinds tick haptics, launch region saving tagged "share", and open a
 * system chooser sending payload as plain text.
 */
package app.profile

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import w1.launchSaveRegion
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.components.RegionStatus
import app.seldazo.ShareUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareOrOpenAction(
    private val kind: Int,
    private val haptics: ShareHaptics?,
    private val title: String,
    private val scope: CoroutineScope,
    private val isPrimary: Boolean,
    private val subject: String,
    private val context: Context,
    private val target: MutableState<Boolean>?,
    private val status: Any?,
    private val payload: Any?,
) : Function0<Unit> {

    override fun invoke() {
        if (kind == 0) {
            // Kind 0 needs a non-null target, and status and payload must be MutableState
            // instances.
            target!!.value = false
            val profile = (status as MutableState<ProfileDto?>).value
            // Availability is shared only for a non-primary user with a loaded profile; otherwise
            // shareProfile runs with title, subject and isPrimary.
            if (!isPrimary && profile != null) {
                ShareUtils.shareAvailability(context, profile, null)
            } else {
                ShareUtils.shareProfile(context, title, subject, isPrimary)
            }
            if (isPrimary) {
                return
            }
            val phone = (payload as MutableState<String?>).value
            val currentUserPhone = title
            // Both sides are lowercased with Locale.ROOT, so only case differences are ignored; a
            // null phone never matches. SyncAction is launched in the scope without waiting for
            // it.
            if (phone?.lowercase(Locale.ROOT) == currentUserPhone.lowercase(Locale.ROOT)) {
                scope.launch(block = SyncAction())
            }
        } else {
            haptics!!.tickLight()
            launchSaveRegion(scope, isPrimary, subject, status as RegionStatus, "share")
            val shareIntent = Intent("android.intent.action.SEND").apply {
                type = "text/plain"
                putExtra("android.intent.extra.TEXT", payload as String?)
            }
            val chooser = Intent.createChooser(shareIntent, title).apply {
                // FLAG_ACTIVITY_NEW_TASK allows the chooser to start from a Context that is not an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Any exception from starting the chooser is discarded.
            runCatching { context.startActivity(chooser) }
        }
    }
}
