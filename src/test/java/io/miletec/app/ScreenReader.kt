package io.miletec.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Reads what an activity shows (Compose semantics + plain Views), clicks by label, saves a PNG. */
object ScreenReader {
    fun composeRoots(activity: Activity): List<ViewRootForTest> = composeRoots(activity.window.decorView)

    fun composeRoots(view: View): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The semantics nodes of the dialog on top (a dialog or a sheet is a window of its own). */
    fun dialogNodes(merged: Boolean = true): List<SemanticsNode> {
        val root = ShadowDialog.getLatestDialog()?.window?.decorView ?: return emptyList()
        return composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
    }

    /** Clicks the clickable node whose text is [label] in the dialog on top. */
    fun clickInDialog(label: String): Boolean {
        val node = dialogNodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { s -> s.text } == label &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        return node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    /** Clicks the clickable node labelled [label] in any window (a menu or a dialog is one of its own), the top one first. */
    fun clickInAnyWindow(label: String): Boolean {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        for (view in ReflectionHelpers.getField<List<View>>(global, "mViews").reversed()) {
            for (root in composeRoots(view)) root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { n ->
                label(n) == label && n.config.getOrNull(SemanticsActions.OnClick) != null
            }?.let { return it.config[SemanticsActions.OnClick].action!!() }
        }
        return false
    }

    private fun label(n: SemanticsNode): String? {
        val c = n.config
        val text = c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val desc = c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        return text ?: desc
    }

    fun describe(activity: Activity): String = buildString {
        appendLine("=== ${activity.javaClass.simpleName} (${activity.window.decorView.width}x${activity.window.decorView.height}px) ===")
        for (root in composeRoots(activity)) {
            for (n in root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)) {
                val l = label(n) ?: continue
                val clickable = n.config.getOrNull(SemanticsActions.OnClick) != null
                val b = n.boundsInRoot
                appendLine("  ${if (clickable) "[button]" else "[text]  "} \"$l\" at (${b.left.toInt()},${b.top.toInt()})-(${b.right.toInt()},${b.bottom.toInt()})")
            }
        }
        fun walk(v: View) {
            if (v is TextView && v.isShown) appendLine("  [view]   \"${v.text}\"")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
    }

    /** With frames paused nothing lays the views out again, and a lazy list only makes its rows when measured. */
    fun layOut(activity: Activity) {
        val v = activity.window.decorView
        fun force(x: View) { x.forceLayout(); if (x is ViewGroup) for (i in 0 until x.childCount) force(x.getChildAt(i)) }
        force(v)
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.width, v.height)
    }

    /** Clicks the first clickable Compose node whose own or merged text is or begins with [label]. */
    fun click(activity: Activity, label: String): Boolean {
        for (root in composeRoots(activity)) {
            val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { label(it)?.let { l -> l == label || l.startsWith("$label ") } == true && it.config.getOrNull(SemanticsActions.OnClick) != null }
            val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: continue
            return action()
        }
        return false
    }

    /** The share button of the first job card (a node with a long press): the first unlabelled button inside it. */
    fun cardShareButton(activity: Activity): SemanticsNode {
        val nodes = composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val card = nodes.first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        return nodes.first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && label(n) == null && card.boundsInRoot.contains(n.boundsInRoot.center)
        }
    }

    /** A real tap (down, then up) at the centre of [node], sent to the Compose view that holds it. */
    fun tap(activity: Activity, node: SemanticsNode) {
        val view = composeRoots(activity).first { r -> r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).any { it.id == node.id } }.view
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for ((action, t) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, t, action, at.x, at.y, 0).also { it.source = InputDevice.SOURCE_TOUCHSCREEN })
        }
    }

    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
