package app.job

import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt

/**
 * Runs delegate according to kind; kinds 0 and 1 always return Unit, and the other kinds return
 * whatever their helper returns.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // A null or non-Float arg throws ClassCastException here.
            delegate.invoke(arg as Float)
            Unit
        }
        // Mantém apenas os dígitos e o ponto decimal.
        1 -> {
            val text = arg as String
            // For example "a1.5b" becomes "1.5"; commas are dropped like any other non-digit.
            delegate.invoke(buildString { text.forEach { if (it.isDigit() || it == '.') append(it) } })
            Unit
        }
        2 -> MonitoringEvent.a(delegate, arg)
        3 -> BuildersKt.j(delegate, arg as SSEConfig)
        4 -> io.ktor.client.plugins.websocket.BuildersKt.k(delegate, arg as WebSockets.Config)
        5 -> io.ktor.client.plugins.websocket.BuildersKt.q(delegate, arg as HttpRequestBuilder)
        else -> CodecsKt.a(delegate, arg as U6.a_2)
    }
}
