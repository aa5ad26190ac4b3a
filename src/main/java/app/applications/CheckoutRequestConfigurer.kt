/*
 * Sets up a Ktor POST to a Supabase edge function whose body is a BillingService.CheckoutBody.
 * Headers go in this order: the caller's headers, then x-region for region, then after the body a
 * second x-region for fallbackRegion. The body is the Functions serializer's text with String as
 * its TypeInfo, and a null result sends NullBody instead.
 */
package app.applications

import io.github.jan.supabase.functions.FunctionRegion
import io.github.jan.supabase.functions.Functions
import io.miletec.app.data.service.BillingService
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class)
class CheckoutRequestConfigurer(
    val fallbackRegion: FunctionRegion,
    val headers: Headers,
    val region: FunctionRegion,
    val functions: Functions,
    val checkout: BillingService.CheckoutBody,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Anything other than an HttpRequestBuilder here throws ClassCastException.
        val s = value as HttpRequestBuilder
        s.method = HttpMethod.Post
        s.headers.appendAll(headers)
        s.header("x-region", region.value as Any)
        val body = functions.serializer.encode(typeOf<BillingService.CheckoutBody>(), checkout)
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
            // If typeOf fails, TypeInfo keeps only the String class and a null KType.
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
