/*
 * Opens this package's store listing.
 */
package update

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's store page. */
fun openUpdate(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
    // NEW_TASK lets a context that is not an activity start it.
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
