/*
 * Packs many small one-argument lambda bodies into one class. The integer kind picks a branch of
 * invoke, and that branch casts both the incoming argument and the captured value to the types it
 * expects. It then either returns a computed value or returns Unit after a side effect. Each kind
 * must be paired with a matching captured object, because a mismatch only shows up as a
 * ClassCastException when invoke runs.
 */
package app.job

import android.content.Context

import coil3.disk.DiskLruCache
import coil3.request.ImageRequests_androidKt
import coil3.transform.Transformation

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.github.jan.supabase.storage.resumable.ResumableCacheEntry
import io.github.jan.supabase.storage.resumable.ResumableClientImpl
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.websocket.PingPongKt

import java.io.IOException

import kotlinx.serialization.descriptors.SerialDescriptor

/** Runs the one-argument lambda body selected by [kind] on the [captured] value. */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : (Any?) -> Any? {

    /**
     * Fixes kind to 25, so invoking the result runs O.g_2.B on node and ignores the argument
     * passed to invoke.
     */
    constructor(node: F0.L_2, layer: q0.b_2) : this(25, node)

    /**
     * Kinds 0 through 27 have their own branch, and any other value, negative ones included, falls
     * to the else branch, which expects an Int argument.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { val ctx = captured as Context; C.K_2(3, ctx) }

        1 -> {
            val lazyRow = arg as A.j_2
            val items = captured as ArrayList<*>
            val count = items.size
            val contentType = D.w_2(7, items)
            val itemContent = A.i_2(1, items)
            // The count comes from items.size, and the same list backs both the content-type
            // lambda and the item-content lambda, so both index into the list that fixed the
            // count.
            lazyRow.o(count, null, contentType, c0.c_2(true, -632812321, itemContent))
            Unit
        }

        2 -> {
            val pos = arg as k4.g_2
            val target = captured as LatLng
            // Positional arguments are target, zoom 10, tilt 0 and bearing 0, so the camera is set
            // to the captured point at a fixed zoom whatever the previous camera was.
            pos.e(CameraPosition(target, 10.0f, 0.0f, 0.0f))
            Unit
        }

        3 -> {
            val other = arg
            // Comparing by identity lets an element that is the owning collection print as a
            // marker instead of calling toString on the owner itself; for example, a list holding
            // itself prints that slot as (this Collection).
            val owner = captured as T4.a_2
            (if (other === owner) "(this Collection)" else other.toString())
        }

        4 -> {
            val other = arg
            val e = other as Map.Entry<*, *>
            // Key and value are checked separately, so an entry whose value is the map itself
            // renders as key=(this Map).
            val self = captured as T4.f_2
            "${if (e.key === self) "(this Map)" else e.key}=${if (e.value === self) "(this Map)" else e.value}"
        }

        5 -> {
            val other = arg
            val self = other as Z6.a_2
            Z6.a_2.b(self, "type", b7.o0_2.b, false, 12)
            // The value element's serial name wraps the captured object's a.m() result; a result
            // of Foo gives kotlinx.serialization.Polymorphic<Foo>.
            Z6.a_2.b(
                self,
                "value",
                O.c_2.n(
                    "kotlinx.serialization.Polymorphic<" + (captured as X6.d).a.m() + ">",
                    Z6.h.d,
                    arrayOf<SerialDescriptor>()
                ),
                false,
                12
            )
            self.b = T4.x_2.t
            Unit
        }

        6 -> {
            val other = arg
            val idx = other as Int
            // Builds name: value for one index from the parallel arrays f and g, and an index
            // outside either array throws.
            val self = captured as Z6.g_2
            "${self.f[idx]}: ${self.g[idx].g()}"
        }

        7 -> {
            val other = arg
            val self = other as Z6.a_2
            // Kind 7 only performs this assignment and adds no elements, unlike kind 5.
            self.b = T4.x_2.t
            Unit
        }

        8 -> {
            val idx = arg as Int
            val self = captured as b7.c0_2
            "${self.e[idx]}: ${self.l(idx).g()}"
        }

        9 -> {
            val other = arg
            val b = other as Z6.a_2
            val self = captured as b7.p0_2
            Z6.a_2.b(b, "first", self.a.descriptor, false, 12)
            Z6.a_2.b(b, "second", self.b.descriptor, false, 12)
            Z6.a_2.b(b, "third", self.c.descriptor, false, 12)

            Unit
        }

        10 -> {
            val other = arg
            val it = other as IOException
            val self = captured as DiskLruCache
            DiskLruCache.b(self, it)
        }

        11 -> {
            val other = arg
            val it = other as Transformation
            val self = captured as kotlin.jvm.internal.w_2
            ImageRequests_androidKt.b(self, it)
        }

        12 -> {
            val other = arg
            val v = other as kotlinx.serialization.json.b_2
            val self = captured as d7.z_2
            // The key is whatever T4.o_2.O0 returns for self.a, cast to String, and a non-String
            // result throws before M is reached.
            val lastKey = T4.o_2.O0(self.a) as String
            self.M(lastKey, v)

            Unit
        }

        13 -> {
            val other = arg
            val v = other as kotlinx.serialization.json.b_2
            val self = captured as kotlin.jvm.internal.y_2
            // Stores the element into t, overwriting any earlier value, and returns Unit.
            self.t = v

            Unit
        }

        14 -> {
            val it = arg
            val self = captured as PostgrestRequest
            RestRequestExecutor.a(self, it as HttpRequestBuilder)
        }

        15 -> {
            val it = arg
            val entry = captured as ResumableCacheEntry
            ResumableClientImpl.a(entry, it as UploadOptionBuilder)
        }

        16 -> {
            val other = arg
            val it = other as Throwable?
            val self = captured as HttpClient
            HttpClient.b(self, it)
        }

        17 -> {
            val other = arg
            val it = other as HttpClient
            val self = captured as HttpClientPlugin<*, *>
            HttpClientConfig.b(self, it)
        }

        18 -> {
            val other = arg
            val it = other as Throwable?
            val self = captured as HttpClientEngine
            HttpClientKt.a(self, it)
        }

        19 -> {
            val other = arg
            val it = other as Throwable?
            val self = captured as h7.E_2
            OkHttpEngine.g(self, it)
        }

        20 -> {
            val other = arg
            val it = other as ResponseObserverConfig
            val self = captured as Function2<*, *, *>
            ResponseObserverKt.b(self, it)
        }

        21 -> {
            val other = arg as Byte
            val self = captured as StringBuilder
            CodecsKt.d(self, other)
        }

        22 -> {
            val other = arg
            val it = other as Throwable?
            PingPongKt.a(captured as C6.m0_2, it)
        }

        23 -> {
            val target = arg as w3.e_2
            val self = captured as k4.r_2
            // Returns the first element of A that is a k4.b0_2 whose b equals target, or null when
            // none matches or A is empty.
            self.A.firstOrNull { it is k4.b0_2 && it.b == target } as k4.b0_2?
        }

        24 -> {
            val it = arg as o5.y_2
            val v = it.a
            // A null a renders as a lone asterisk. Otherwise the switch map entry for a's ordinal
            // picks the bare string, an in prefix or an out prefix, and any other mapped value
            // throws.
            if (v == null) "*" else {
                val t = it.b
                val s = (t as? kotlin.jvm.internal.F_2)?.f(true) ?: t.toString()
                when (kotlin.jvm.internal.E_2.`$SwitchMap$o5$z_2`[v.ordinal]) {
                    1 -> s
                    2 -> "in $s"
                    3 -> "out $s"
                    else -> throw C6.v_2(0)
                }
            }
        }

        25 -> {
            O.g_2.B(captured as F0.L_2)
            Unit
        }

        26 -> {
            val it = arg as p0.e_2
            val self = captured as n4.D_2
            A3.b_2.z(it, self.g)
            Unit
        }

        27 -> {
            val scope = arg as p0.c_2
            val drawScope = scope as F0.L_2
            drawScope.c()
            // The upper 32 bits of the packed value from t.b() are reinterpreted as a float width.
            // With width 200 and a state value of 0.5, start is 100 and shimmerWidth is 90, so the
            // gradient runs from 10 to 190.
            val width = Float.fromBits((drawScope.t.b() shr 32).toInt())
            val shimmerWidth = 0.45f * width
            val start = ((captured as r.G_2).w.value as Number).toFloat() * width
            val edgeColor = n0.u_2.f
            val colors = arrayOf(
                n0.u_2(edgeColor),
                n0.u_2(n0.u_2.c(n0.u_2.c, 0.26f)),
                n0.u_2(edgeColor)
            )

            p0.e_2.l0(
                scope,
                androidx.lifecycle.b0_2.s(T4.p_2.i0(colors), start - shimmerWidth, start + shimmerWidth, 8),
                0L, 0L, 0.0f, null, null, 0, 126
            )

            Unit
        }

        else -> {
            val other = arg
            val it = other as Int
            val self = captured as Z.l_2
            // Catches every kind not listed above; arg must be an Int, which is passed to e on the
            // captured object.
            self.e(it)
        }
    }
}
