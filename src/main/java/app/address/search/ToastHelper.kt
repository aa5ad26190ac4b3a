package app.address.search

import android.content.Context
import android.widget.Toast

/** How a toast reads: a plain note, a success or an error. */
enum class ToastKind { Neutral, Success, Error }

/** Short on-screen messages. */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, message: String, kind: ToastKind = ToastKind.Neutral) {
        val duration = if (kind == ToastKind.Error) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun showError(context: Context, message: String) = show(context, message, ToastKind.Error)

    @JvmStatic
    fun showInfo(context: Context, message: String) = show(context, message)
}
