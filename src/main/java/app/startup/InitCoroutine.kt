/*
 * Runs the update check with the held context whenever this object is launched as a coroutine
 * body.
 */
package app.startup

import android.content.Context
import app.applications.UpdateChecker
import kotlinx.coroutines.CoroutineScope

class InitCoroutine(val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UpdateChecker.checkForUpdate(context)
    }
}
