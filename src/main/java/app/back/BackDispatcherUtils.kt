/*
 * Thin wrappers over platform back-dispatch, bundle and accessibility APIs, plus helpers that add
 * or remove a back callback. Callbacks go either at overlay priority on a BackOwner's dispatcher
 * or at default priority on a dispatcher passed in untyped.
 */
package app.back

import callbacks.BackCallbackImpl
import android.app.Activity
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import results.ParcelableClass
import views.BackOwner

fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher =
    activity.onBackInvokedDispatcher

/**
 * Uses the class-typed getParcelable overload and returns null when the key has no value.
 */
fun getParcelableArg(key: String, arguments: Bundle): ParcelableClass? =
    arguments.getParcelable(key, ParcelableClass::class.java)

fun isTextSelectable(node: AccessibilityNodeInfo): Boolean =
    node.isTextSelectable

fun uniqueIdOf(node: AccessibilityNodeInfo): String? =
    node.uniqueId

/**
 * Registra o callback com prioridade [OnBackInvokedDispatcher.PRIORITY_OVERLAY]
 * no dispatcher encontrado a partir deste [BackOwner]; não faz nada se o callback
 * for nulo ou se não houver dispatcher.
 */
internal fun BackOwner.registerBackCallback(callback: BackCallbackImpl?) {
    if (callback == null) return
    val dispatcher = findOnBackInvokedDispatcher() ?: return
    dispatcher.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_OVERLAY,
        callback,
    )
}

/**
 * Counterpart of registerBackCallback: it looks the dispatcher up again instead of keeping it,
 * with the same early returns on a null callback or missing dispatcher.
 */
internal fun BackOwner.unregisterBackCallback(callback: BackCallbackImpl?) {
    if (callback == null) return
    val dispatcher = findOnBackInvokedDispatcher() ?: return
    dispatcher.unregisterOnBackInvokedCallback(callback)
}

/**
 * Both arguments are typed Any and cast here, so a wrong type throws ClassCastException. Callbacks
 * land at default priority, below those added by registerBackCallback at overlay priority.
 */
internal fun registerCallback(dispatcher: Any, callback: Any) {
    (dispatcher as OnBackInvokedDispatcher)
        .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback as OnBackInvokedCallback)
}

internal fun unregisterCallback(dispatcher: Any, callback: Any) {
    (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
}
