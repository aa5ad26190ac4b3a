package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide scope for fire-and-forget work that outlives any screen (`CoroutineLauncher.launch { }`). */
object CoroutineLauncher : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
