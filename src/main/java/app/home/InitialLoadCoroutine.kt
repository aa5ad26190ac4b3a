/*
 * Wraps the helper home load in a suspend lambda, so a caller can hand it to a coroutine launcher
 * or effect without running it yet.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.home.HelperComposables.loadHelperHome
import io.miletec.app.data.dto.ApplicationDto

/**
 * Calling initialLoad runs nothing. Each invoke of the returned lambda calls loadHelperHome once
 * with all 24 arguments in the same order they were received. The MutableState objects are shared
 * references, so whatever loadHelperHome writes is visible to anything reading those states.
 */
fun initialLoad(
    appConfig1: MutableState<Any?>,
    cmsLoaded1: MutableState<Boolean>,
    initContext: Context,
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
): suspend () -> Unit = {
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
}
