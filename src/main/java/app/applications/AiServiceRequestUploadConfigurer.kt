/*
 * Prepares a Ktor POST to a Supabase edge function from one Req, and runs as the request-builder
 * block. It adds the given headers and an x-region header, then sends the Req as text produced by
 * the Functions serializer, or NullBody when that text is null. It ends by appending x-region with
 * the fallback region.
 */
package app.applications

import io.github.jan.supabase.functions.FunctionRegion
import io.github.jan.supabase.functions.Functions
import io.miletec.app.data.service.Req
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class)
class AiServiceRequestUploadConfigurer(
    val fallbackRegion: FunctionRegion,
    val headers: Headers,
    val region: FunctionRegion,
    val functions: Functions,
    val request: Req,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val s = value as HttpRequestBuilder
        s.method = HttpMethod.Post
        s.headers.appendAll(headers)
        // Because header appends, the request ends up with two x-region entries: this one first
        // and fallbackRegion's second.
        s.header("x-region", region.value as Any)
        val body = functions.serializer.encode(typeOf<Req>(), request)
        if (body == null) {
            s.body = NullBody
            val type1 = String::class
            val type2 = try {
                typeOf<String>()
            } catch (_: Throwable) {
                null
            }
            s.bodyType = TypeInfo(type1, type2)
        } else {
            s.body = body
            val type3 = String::class
            val type4 = try {
                typeOf<String>()
            } catch (_: Throwable) {
                null
            }
            s.bodyType = TypeInfo(type3, type4)
        }
        s.header("x-region", fallbackRegion.value as Any)
        return Unit
    }
}
