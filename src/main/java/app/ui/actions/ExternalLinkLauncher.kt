package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.seldazo.EmployerTip
import update.openUpdate

/** Opens the pages the profile settings and tips link to. */
object ExternalLinkLauncher {
    fun openPrivacyPolicy(context: Context) = open(context, "https://app.example/privacy")

    fun openTermsOfUse(context: Context) = open(context, "https://app.example/terms")

    /** The app's store page, to rate it. */
    fun openStoreListing(context: Context) = openUpdate(context)

    /** Runs the tip's action, when it has one. */
    fun openTip(context: Context, tip: EmployerTip) {
        tip.action?.invoke()
    }

    private fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
