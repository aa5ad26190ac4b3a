package app.job

import androidx.lifecycle.w_2
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlin.jvm.internal.Ref

/**
 * Single dispose callback for several cleanup shapes; kind decides how target, owner and extra are
 * cast.
 */
class DisposeAction(
    @JvmField val target: Any?,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : U.H_2 {
    override fun dispose() {
        when (kind) {
            // Cancela o job e, havendo canal realtime, lança no scope a tarefa desse canal.
            0 -> {
                (target as C6.A0_2).d(null)
                // Reads the Ref at dispose time, so a channel assigned after this object was built
                // is still seen.
                val channel = (owner as Ref.ObjectRef<*>).element as RealtimeChannel?
                if (channel != null) {
                    C6.G_2.B(extra as C6.D_2, null, null, ChannelConnector(channel, null), 3)
                }
            }
            // Executa a limpeza e remove o observer do ciclo de vida.
            1 -> {
                (target as Function0<*>).invoke()
                (owner as w_2).i().b(extra as R.a_2)
            }
            // Se a entrada ainda for a registada, guarda o seu mapa ou remove a chave quando ele estiver vazio.
            2 -> {
                val map = target as d0.f_2
                val current = map.b.j(owner)
                val entry = extra as d0.i_2
                // Identity check, so a newer entry registered under the same key is left alone.
                if (current === entry) {
                    val eliminated = entry.b()
                    if (eliminated.isEmpty()) map.a.remove(owner) else map.a[owner] = eliminated
                }
            }
            // Remove a chave do conjunto e da estrutura associada.
            else -> {
                (target as e0.r_2).remove(owner)
                (extra as q.n_2).d.j(owner)
            }
        }
    }
}
