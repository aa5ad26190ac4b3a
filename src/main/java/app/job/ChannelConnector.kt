/*
 * Unsubscribes the given realtime channel through ApplicationsRepository when run.
 */
package app.job

class ChannelConnector(
    private val channel: io.github.jan.supabase.realtime.RealtimeChannel,
) {
    suspend fun run() {
        app.applications.ApplicationsRepository.unsubscribeChannel(channel)
    }
}
