/*
 * Builds a suspend block that first does the same helper home load, then chooses between a photo
 * update prompt and a periodic photo reminder. The update path needs all four of UpdateChecker's
 * fetched photo gate, the influencer-mode flag, a remote flag and photoUpdateShown still being
 * false. The reminder path keeps a last-seen time in a private shared-preferences file, so it
 * reappears only after an interval. Both paths set photoNudgeStarted before delaying, and check
 * the influencer flag again after the delay before revealing anything.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.home.HelperComposables.isFlagSet
import app.home.HelperComposables.loadHelperHome
import app.config.RemoteFlags
import app.seldazo.NotifPrimerPrefs
import app.applications.UpdateChecker
import io.miletec.app.data.dto.ApplicationDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The block runs with a CoroutineScope receiver. Beyond the home load, it adds four states:
 * photoUpdateShown, photoNudgeStarted and the two revealed flags.
 */
fun photoNudge(
    initContext: Context,
    appConfig1: MutableState<Any?>,
    cmsLoaded1: MutableState<Boolean>,
    myApplications1: MutableState<List<ApplicationDto>>,
    pinnedActiveJobId: MutableState<String?>,
    pinnedFooterVisible: MutableState<Boolean>,
    askNotifNow1: MutableState<Boolean>,
    notifPrimerIsFirst1: MutableState<Boolean>,
    photoGate1: MutableState<Boolean>,
    cityInputEditing: MutableState<Boolean>,
    influencerMode1: MutableState<Boolean>,
    showLocationPrimer: MutableState<Boolean?>,
    pendingLocationAction: MutableState<String?>,
    resumeTick: MutableState<Int>,
    photoNudgeEligible: MutableState<Boolean>,
    photoNudgeVisible: MutableState<Boolean>,
    geoCityLabel: MutableState<String?>,
    geoStateFallback: MutableState<String?>,
    nudgeMatchCount: MutableState<Int?>,
    showNotifPrimer1: MutableState<Boolean>,
    profileComplete: MutableState<Boolean?>,
    photoUpdateMode1: MutableState<Boolean>,
    addLocationRowRevealed: MutableState<Boolean>,
    askAddLocationNow1: MutableState<Boolean>,
    photoUpdateShown: MutableState<Boolean>,
    photoNudgeStarted: MutableState<Boolean>,
    photoUpdateRevealed: MutableState<Boolean>,
    photoReminderRevealed: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = nudge@{
    // The home load is called directly rather than launched, so it finishes before any check below
    // reads the states.
    loadHelperHome(
        appConfig1,
        cmsLoaded1,
        initContext,
        myApplications1,
        pinnedActiveJobId,
        pinnedFooterVisible,
        askNotifNow1,
        notifPrimerIsFirst1,
        photoGate1,
        cityInputEditing,
        influencerMode1,
        showLocationPrimer,
        pendingLocationAction,
        resumeTick,
        photoNudgeEligible,
        photoNudgeVisible,
        geoCityLabel,
        geoStateFallback,
        nudgeMatchCount,
        showNotifPrimer1,
        profileComplete,
        photoUpdateMode1,
        addLocationRowRevealed,
        askAddLocationNow1,
    )
    // Below two sessions the block ends here; for example, a count of 1 returns, while 2 goes on.
    if (NotifPrimerPrefs.getSessionCount(initContext) < 2) return@nudge
    // The gate is fetched before photoGate is read, so the check uses that fetch's result.
    UpdateChecker.fetchPhotoGate()
    val photoGateOpen = UpdateChecker.photoGate
    // If any of the four conditions fails, the update prompt is skipped and the block falls into
    // the reminder path.
    if (!isFlagSet(influencerMode1) ||
        !photoGateOpen ||
        photoUpdateShown.value ||
        !RemoteFlags.photoNudgeEnabled.value
    ) {
        // The inner check needs influencer mode and the remote flag to be on. So the reminder only
        // runs when the update was blocked by a closed gate or by photoUpdateShown already being
        // true.
        if (!photoNudgeStarted.value &&
            isFlagSet(influencerMode1) &&
            RemoteFlags.photoNudgeEnabled.value
        ) {
            // A missing key returns the 0L default, which is treated as never shown.
            val lastSeen = initContext.applicationContext
                .getSharedPreferences("miletec_photo_nudge", Context.MODE_PRIVATE)
                .getLong("hf_photo_nudge_last_seen", 0L)
            // Show the reminder at most once every 3 days.
            if (lastSeen == 0L || System.currentTimeMillis() - lastSeen > 259200000L) {
                // Setting this before the 1200 ms delay means a run of this block during the wait
                // skips the reminder.
                photoNudgeStarted.value = true
                delay(1200)
                // Influencer mode may have been turned off during the delay. The timestamp is
                // saved only when the reminder is actually revealed.
                if (isFlagSet(influencerMode1)) {
                    photoReminderRevealed.value = true
                    initContext.applicationContext
                        .getSharedPreferences("miletec_photo_nudge", Context.MODE_PRIVATE)
                        .edit().putLong("hf_photo_nudge_last_seen", System.currentTimeMillis()).apply()
                }
            }
        }
        return@nudge
    }
    // Both flags are set before the delay. On any later run, the outer check fails on
    // photoUpdateShown and the inner check fails on photoNudgeStarted, so nothing further is
    // shown.
    photoUpdateShown.value = true
    photoNudgeStarted.value = true
    delay(1000)
    if (isFlagSet(influencerMode1)) {
        // Unlike the reminder, this path writes no last-seen timestamp.
        photoUpdateRevealed.value = true
    }
}
