package app.dispatch

import A5.A_2
import A5.W_2
import A5.e_2
import A5.h
import A5.l_2
import A5.m_2
import A5.o_2
import A5.r_2
import A5.z_2
import C.y0_2
import U.d0_2
import android.content.Context
import app.address.search.CarrierOption
import app.address.search.FilterSelection
import app.applications.PendingRatingRow
import app.chat.ConversationRow
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import app.profile.HelpTopic
import app.seldazo.ShareUtils
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.MessageDto
import java.io.IOException
import java.util.Collections
import r5.r0_2
import r5.s0_2

/** Zero-argument callback whose behaviour is picked by [selector]. */
@Suppress("UNCHECKED_CAST")
class TaskThunk(
    val selector: Int,
    val first: Any?,
    val second: Any?,
    @Suppress("UNUSED_PARAMETER") unused: Boolean,
) : Function0<Any?> {

    /**
     * Always builds selector 12, with scope in first and holder in second.
     */
    constructor(scope: K5.A_2, descriptor: D5.t_2, holder: kotlin.jvm.internal.y_2<*>) :
        this(12, scope, holder, false)

    /**
     * second comes before selector here, so callers pass (second, selector, first).
     */
    constructor(second: Any?, selector: Int, first: Any?) : this(selector, first, second, false)

    override fun invoke(): Any? {
        // Each branch casts first and second to fixed types; mismatched fields fail with
        // ClassCastException at invoke time.
        return when (selector) {
            0 -> {
                val attributes = m6.G_2.v
                val constructor = (second as l_2).w()
                val scopeFactory = e_2(1, this)
                val storageManager = l6.l_2.e
                m6.c_2.v(f6.k_2(storageManager, scopeFactory), Collections.emptyList(), attributes, constructor, false)
            }
            1 -> {
                val result = v6.f_2<Any?>()
                for (descriptor in (second as z_2).n() as Collection<x5.t_2>) {
                    result.add(descriptor.c_4(first as m6.U_2))
                }
                result
            }
            2 -> {
                val typeAlias = first as W_2
                val storageManager = typeAlias.W
                val original = second as m_2
                val annotations = (original as P5.c_2).annotations
                val function = original as z_2
                val kind = function.e()
                val aliasDescriptor = typeAlias.X
                val source = (aliasDescriptor as r_2).f()
                val constructor: z_2 = W_2(storageManager, typeAlias.X, original, typeAlias, annotations, kind, source)
                val abbreviated = aliasDescriptor as k6.s_2
                // Without J0() there is no substitutor, and the branch returns null instead of a
                // constructor.
                val substitutor = if (abbreviated.J0() == null) null else m6.U_2.d(abbreviated.K0())
                if (substitutor != null) {
                    val dispatchReceiver = function.C?.c(substitutor)
                    val contextReceivers = function.P().map { (it as A_2).c(substitutor) }
                    val aliasImpl = aliasDescriptor as h
                    constructor.O0(
                        null, dispatchReceiver, contextReceivers, aliasImpl.o(), typeAlias.s0(), typeAlias.z!!,
                        x5.x_2.FINAL, aliasImpl.y
                    )
                    constructor
                } else {
                    null
                }
            }
            3 -> {
                val topic = second as HelpTopic
                val selected = first as e0.r_2<String>
                // Toggles the topic id: an id already present is removed, and an absent one is
                // added.
                if (selected.contains(topic.id)) {
                    selected.remove(topic.id)
                } else {
                    selected.add(topic.id)
                }
                Unit
            }
            4 -> {
                ShareUtils.shareJob(first as Context, second as JobDto)
                Unit
            }
            5 -> ((first as y0_2).u as J5.a_2).o.w.j((second as H5.b_2).a).i()
            6 -> {
                (second as d0_2<PendingRatingRow?>).value = first as PendingRatingRow
                Unit
            }
            7 -> {
                val annotations = (second as x5.g_2).annotations
                val context = first as y0_2
                val components = context.u as J5.a_2
                val qualifiers = (context.x as Lazy<*>).value as G5.v_2
                components.q.b(qualifiers, annotations)
            }
            8 -> {
                val context = first as y0_2
                val annotations = second as y5.h
                val components = context.u as J5.a_2
                val qualifiers = (context.x as Lazy<*>).value as G5.v_2
                components.q.b(qualifiers, annotations)
            }
            9 -> K5.r_2((first as J5.d).a, second as D5.x_2)
            10 -> {
                val state = second as d0_2<FilterSelection>
                val current = state.value
                val selectedId = state.value.carrierFilter
                val optionId = (first as CarrierOption).id
                // Tapping the selected carrier clears the filter. With filter "a", tapping "a"
                // gives null and tapping "b" gives "b".
                state.value = current.copy(carrierFilter = if (selectedId == optionId) null else optionId)
                Unit
            }
            11 -> {
                // no package is resolved for this name
                val finder = ((first as y0_2).u as J5.a_2).b
                val packageFqName = (second as K5.w_2).o.x
                null
            }
            12 -> {
                // no declaration is resolved for this descriptor
                val components = (first as K5.A_2).b.u as J5.a_2
                val descriptor = (second as kotlin.jvm.internal.y_2<*>).t as x5.M
                val resolver = components.h_2
                null
            }
            13 -> {
                val context = (first as app.shared.C_2).a
                val loader = (context.a as i6.i_2).e
                val nameResolver = context.b as S5.f_2
                loader.a(second as Q5.Q_2, nameResolver)
            }
            14 -> {
                val classDescriptor = first as k6.h
                val loader = (classDescriptor.E.a as i6.i_2).e
                (loader.k(classDescriptor.O_3, second as Q5.t_2) as Iterable<*>).toList()
            }
            15 -> {
                val type = (second as m6.x_2).v.invoke() as p6.d
                val refiner = first as n6.g_2
                type as m6.v_2
            }
            16 -> {
                // A null supertype list is treated as empty.
                val supertypes = ((first as n6.j_2).e as Lazy<*>).value as List<*>?
                (supertypes ?: emptyList<Any>()).map { (it as m6.Z_2).A0(second as n6.g_2) }
            }
            17 -> {
                val connection = second as o7.n_2
                val reader = first as o7.r_2
                // The first read, made with true, must succeed or the connection fails. Later
                // reads loop until b returns false, and all the work happens inside b.
                try {
                    if (!reader.b(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.b(false, this)) {
                    }
                } catch (e: IOException) {
                    connection.b(2, 2, e)
                    i7.b_2.c(reader)
                    return Unit
                } catch (e: Throwable) {
                    connection.b(3, 3, null)
                    i7.b_2.c(reader)
                    throw e
                }
                // Reached only when reading ended without an exception.
                connection.b(1, 9, null)
                i7.b_2.c(reader)
                Unit
            }
            18 -> {
                val function = first as r5.J_2
                val container = function.z
                val name = second as String
                val signature = function.A
                val members: Collection<*>
                val matching = ArrayList<Any?>()
                // "<init>" selects constructors, which are matched by JVM signature rather than by
                // name.
                if (name == "<init>") {
                    members = (container.n() as Iterable<*>).toList()
                    for (member in members) {
                        val constructor = member as x5.j_2
                        // For constructors where C() holds and the owner passes Y5.h.d, the
                        // signature must look like "constructor-impl(...)V". The trailing V is
                        // then replaced by the string U5.b_2.b builds from the owner's class id,
                        // so "constructor-impl(I)V" becomes "constructor-impl(I)" plus that
                        // string.
                        val memberSignature = if (constructor.C()) {
                            val owner = constructor.m()
                            if (Y5.h.d(owner)) {
                                val jvmSignature = r5.A0_2.c(constructor).h()
                                require(jvmSignature.startsWith("constructor-impl") && jvmSignature.endsWith(")V")) {
                                    "Invalid signature of $constructor: $jvmSignature"
                                }
                                val classId = c6.e_2.f(constructor.m())!!
                                jvmSignature.removeSuffix("V") + U5.b_2.b(classId.b())
                            } else {
                                r5.A0_2.c(constructor).h()
                            }
                        } else {
                            r5.A0_2.c(constructor).h()
                        }
                        if (memberSignature == signature) {
                            matching.add(member)
                        }
                    }
                } else {
                    members = container.o(V5.e_2.e(name))
                    for (member in members) {
                        if (r5.A0_2.c(member as x5.t_2).h() == signature) {
                            matching.add(member)
                        }
                    }
                }
                // Exactly one member must match. None or several throw, and the message lists
                // every candidate, or says " no members found" when there are none.
                if (matching.size != 1) {
                    val described = members.joinToString("\n", transform = r5.b_2.C as (Any?) -> CharSequence)
                    throw C6.F_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (described.length == 0) " no members found" else "\n$described")
                    )
                }
                matching.single() as x5.t_2
            }
            19 -> {
                val type = first as s0_2
                val arguments = type.t.E()
                // With no arguments this returns an empty list without creating the lazy Java
                // type.
                if (arguments.isEmpty()) {
                    emptyList<Any>()
                } else {
                    // PUBLICATION may compute the value more than once under contention but keeps
                    // the first result returned.
                    val javaType = lazy(LazyThreadSafetyMode.PUBLICATION, r0_2(type, 1))
                    arguments.mapIndexed { index, argument ->
                        val projection = argument as m6.O_2
                        if (projection.c()) {
                            o5.y_2.c
                        } else {
                            val argumentType = projection.b()
                            // The per-argument Java type is attached only when second is non-null.
                            val argumentJavaType = if (second == null) null else i6.q_2(type, index, javaType)
                            val kType = s0_2(argumentType, argumentJavaType)
                            // Ordinals 0, 1 and 2 map to O.c_2.D, IN and OUT; any other ordinal
                            // throws.
                            when (projection.a().ordinal) {
                                0 -> O.c_2.D(kType)
                                1 -> o5.y_2(o5.z_2.IN, kType)
                                2 -> o5.y_2(o5.z_2.OUT, kType)
                                else -> throw C6.v_2(0)
                            }
                        }
                    }
                }
            }
            20 -> {
                val builder = StringBuilder()
                builder.append('@')
                builder.append((first as Class<*>).canonicalName)
                (second as Map<*, *>).entries.joinTo(builder, ", ", "(", ")", transform = s5.e_2.t)
                builder.toString()
            }
            21 -> {
                val factory = first as w5.g_2
                val module = factory.a
                val containingDeclaration = factory.b.invoke(module) as x5.k_2
                val storageManager = second as l6.l_2
                val classDescriptor = o_2(
                    containingDeclaration, w5.g_2.g, x5.x_2.ABSTRACT, x5.f_2.INTERFACE,
                    O.e_2.K(module.w.e()), storageManager
                )
                classDescriptor.E(w5.a_2(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }
            22 -> {
                val builtIns: u5.i_2 = first as w5.j_2
                val module = builtIns.l()
                val settings = r5.O_2(3, builtIns)
                w5.n_2(module, second as l6.l_2, settings)
            }
            23 -> {
                val settings = first as w5.n_2
                val module = settings.g().a
                val classId = w5.g_2.h
                val finderModule = settings.g().a
                x5.v_2.f(module, classId, y0_2(second as l6.l_2, finderModule)).i()
            }
            24 -> {
                val javaClass = first as K5.j_2
                val context = javaClass.C
                val components = context.u as J5.a_2
                // Builds a new J5.a_2 from the same component fields, so the child context gets
                // its own instance rather than the parent's.
                val copy = J5.a_2(
                    components.a, components.b, components.c, components.d_2, components.e, components.f,
                    components.h_2, components.i, components.j, components.k, components.l, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w
                )
                val childContext = y0_2(copy, context.v as J5.f_2, context.x as Lazy<G5.v_2?>)
                val containingDeclaration = javaClass.m_3()
                K5.j_2(childContext, containingDeclaration, javaClass.A, second as x5.e_2)
            }
            25 -> {
                val expanded = second as d0_2<Set<String>>
                val current = expanded.value
                val messageId = (first as MessageDto).id
                // Toggles the id by assigning a new set; for example, {m1, m2} with m1 tapped
                // gives {m2}.
                expanded.value = if (current.contains(messageId)) {
                    expanded.value - messageId
                } else {
                    expanded.value + messageId
                }
                Unit
            }
            26 -> {
                (first as (String) -> Any?).invoke(second as String)
                Unit
            }
            else -> {
                val row = first as ConversationRow
                // The list is rewritten only when the row is unread, clearing that flag on the row
                // with the same id; the chat opens either way.
                if (row.unread) {
                    val rows = second as d0_2<List<ConversationRow>>
                    rows.value = rows.value.map { if (it.id == row.id) it.copy(unread = false) else it }
                }
                AnalyticsTracker.openConversation(
                    ConversationTarget(
                        row.id, row.otherName, row.otherPhoto, row.otherIsPro, row.otherId,
                        row.otherIsEmployer
                    )
                )
                Unit
            }
        }
    }
}
