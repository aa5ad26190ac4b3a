/*
 * Builds one of two card layouts in a single invoke call, chosen by variant: 0 gives the add-phone
 * card, and any other value gives the marketing-terms card. Both branches follow the same path:
 * cast the two arguments, maybe return early, then open nested containers on one composer object
 * and emit text, images and the two actions. Each container runs the same setup sequence and is
 * matched by one later impl.q(true) call, so the blocks nest in the order they appear. onConfirm
 * goes straight to the primary button, while onCancel is wrapped in a stored object that is built
 * again only under the check shown near the end of each branch. Every path returns the shared unit
 * value.
 */
package app.address.search

import Q.H3_2

/**
 * Content of the add-phone prompt (variant 0) and of the marketing terms prompt (any other variant).
 * [onConfirm] is the primary button's action, [onCancel] the action of the secondary text link.
 */
class AddPhoneContent(
    val onConfirm: h5.a_2<S4.B_2>,
    val onCancel: h5.a_2<S4.B_2>,
    val variant: Int,
) : h5.n_2<Any?, Any?, Any?> {
    /**
     * o1 must be a U.m_2 and o2 a Number in both branches, because the casts are unchecked and
     * throw ClassCastException otherwise.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val unit = S4.B_2.a
        // `empty` is compared by identity against the stored slot value before the cancel wrapper
        // is reused.
        val empty = U.l_2.a
        val rectangleShape = n0.O_2.a
        val modifier = g0.o_2.a
        // Only 0 selects the add-phone layout; negative values and every other value fall to the
        // marketing-terms branch.
        when (this.variant) {
            0 -> {
                val composer = o1 as U.m_2
                // Only the low two bits of o2 are tested; for example o2 = 6 gives 6 and 3 = 2, so
                // the early-return check runs, while o2 = 3 gives 3 and the full layout is built.
                if (((o2 as Number).toInt() and 3) == 2) {
                    val skippable = composer as U.q_2
                    // Even when the bits equal 2, the branch returns early only if D() is true,
                    // calling T() first; otherwise it builds everything.
                    if (skippable.D()) {
                        skippable.T()
                        return unit
                    }
                }

                // ── Card column ────────────────────────────────────────────────────
                val cardModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.a_2.b(O.b_2.i(modifier, G.e_2.b(22f)), L4.b_2.b, rectangleShape), 24f)
                val centerHorizontally = g0.c_2.G
                // The value 54 is passed unchanged to every column and row builder in this file,
                // while the spacing differs: 16 here, 8 for text and 6 for the chip row.
                val column = y.u_2.a(y.j_2.h(16f), centerHorizontally, composer, 54)
                // impl is the same object as composer, cast to U.q_2, and the code uses both
                // references interchangeably from here on.
                val impl = composer as U.q_2
                // This value is captured before d0() and compared with impl.N() at the hash step
                // below.
                val columnHash = impl.P
                val columnLocals = impl.n()
                val columnModifier = g0.a_2.d(composer, cardModifier)
                val factory = F0.j_2.b
                impl.d0()
                // O_3 picks between m(factory) and n0(), and it also forces the l1.h.y call
                // further down whatever N() returns.
                if (impl.O_3) {
                    impl.m(factory)
                } else {
                    impl.n0()
                }
                val setMeasurePolicy = F0.j_2.f
                // The four setters run in a fixed order (measure policy, locals, hash, modifier),
                // and every later block repeats that order with its own values.
                U.c_2.y(composer, setMeasurePolicy, column)
                val setLocals = F0.j_2.e
                U.c_2.y(composer, setLocals, columnLocals)
                val setHash = F0.j_2.g
                // l1.h.y runs when O_3 is true or when N() differs from the hash read before d0().
                if (impl.O_3 || impl.N() != columnHash) {
                    l1.h.y(columnHash, impl, columnHash, setHash)
                }
                val setModifier = F0.j_2.d
                U.c_2.y(composer, setModifier, columnModifier)

                // ── Phone icon in a gradient circle ────────────────────────────────
                val circle = O.b_2.i(androidx.compose.foundation.layout.c_2.m(modifier, 64f), G.e_2.a)
                val start = L4.b_2.n
                val accent = L4.b_2.j
                // The gradient takes exactly two colors in this order: start first, then accent.
                val gradientColors = T4.p_2.i0(arrayOf(n0.u_2(start), n0.u_2(accent)))
                val gradientCircle = androidx.compose.foundation.a_2.a(circle,
                    n0.F_2(gradientColors, null, 0L, 9187343241974906880L, 0), null, 6)
                // The same y.n_2.d(g0.c_2.x, false) policy is used later for the logo box; the
                // safety note uses g0.c_2.t instead.
                val boxPolicy = y.n_2.d(g0.c_2.x, false)
                val boxHash = impl.P
                val boxLocals = impl.n()
                val boxModifier = g0.a_2.d(composer, gradientCircle)
                impl.d0()
                if (impl.O_3) {
                    impl.m(factory)
                } else {
                    impl.n0()
                }
                U.c_2.y(composer, setMeasurePolicy, boxPolicy)
                U.c_2.y(composer, setLocals, boxLocals)
                if (impl.O_3 || impl.N() != boxHash) {
                    l1.h.y(boxHash, impl, boxHash, setHash)
                }
                U.c_2.y(composer, setModifier, boxModifier)
                // The vector is built once and cached in the shared field.
                var phoneIcon = e3.f_2.m
                // e3.f_2.m is a shared field and not an instance field, so the vector is built
                // only on the first call that finds it null, and later calls from any instance
                // reuse it.
                if (phoneIcon == null) {
                    // The builder gets a 24 by 24 size and viewport, and the path numbers below
                    // are coordinates on that grid.
                    val builder = t0.e_2("Filled.PhoneAndroid", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = t0.G_2.a
                    val fill = n0.W_2(n0.u_2.b)
                    val path = i2.a_2.s(16.0f, 1.0f, 8.0f, 1.0f)
                    path.g(6.34f, 1.0f, 5.0f, 2.34f, 5.0f, 4.0f)
                    path.t(16.0f)
                    path.h(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    path.j(8.0f)
                    path.h(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    path.k(19.0f, 4.0f)
                    path.h(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    path.f()
                    path.m(14.0f, 21.0f)
                    path.j(-4.0f)
                    path.t(-1.0f)
                    path.j(4.0f)
                    path.t(1.0f)
                    path.f()
                    path.m(17.25f, 18.0f)
                    path.k(6.75f, 18.0f)
                    i2.a_2.t(path, 6.75f, 4.0f, 10.5f, 14.0f)
                    // The path is added to the builder before b() is called, and the result is
                    // stored in the shared field before use so later calls skip this whole block.
                    t0.e_2.a(builder, path.a, 0, fill)
                    val built = builder.b()
                    e3.f_2.m = built
                    phoneIcon = built
                }
                val white = n0.u_2.c
                // The 26-unit icon sits inside the 64-unit gradient circle and is tinted white.
                Q.p1_2.b(phoneIcon, null, androidx.compose.foundation.layout.c_2.m(modifier, 26f), white, composer, 3504, 0)
                // This closes the icon box, so the text column below becomes a sibling of the
                // circle inside the card column.
                impl.q(true)

                // ── Title and body ─────────────────────────────────────────────────
                val textSpacing = 8f
                // textSpacing (8f) also sets the b_2.k value on the secondary link further down,
                // so changing it moves both.
                val textColumn = y.u_2.a(y.j_2.h(textSpacing), centerHorizontally, composer, 54)
                val textHash = impl.P
                val textLocals = impl.n()
                val textModifier = g0.a_2.d(composer, modifier)
                impl.d0()
                if (impl.O_3) {
                    impl.m(factory)
                } else {
                    impl.n0()
                }
                U.c_2.y(composer, setMeasurePolicy, textColumn)
                U.c_2.y(composer, setLocals, textLocals)
                if (impl.O_3 || impl.N() != textHash) {
                    l1.h.y(textHash, impl, textHash, setHash)
                }
                U.c_2.y(composer, setModifier, textModifier)
                // This branch reads strings through O.i_2.O0 with the composer, while the
                // marketing branch uses u4.a_2.c without one.
                val title = O.i_2.O0("addPhone.profile.title", composer)
                val titleSize = O.g_2.M(19)
                val bold = U0.z_2.A
                // Title and body both pass b1.k_2(3); the social label does not.
                H3_2.b(title, null, L4.b_2.g, titleSize, null, bold, null, 0L, null, b1.k_2(3), 0L, 0, false, 0, 0, null,
                    null, composer, 200064, 0, 130514)
                val body = O.i_2.O0("addPhone.profile.body", composer)
                val bodySize = O.g_2.M(14)
                val muted = L4.b_2.h
                H3_2.b(body, null, muted, bodySize, null, null, null, 0L, null, b1.k_2(3), 0L, 0, false, 0, 0, null, null,
                    composer, 3456, 0, 130546)
                impl.q(true)

                // ── Social row ─────────────────────────────────────────────────────
                val centerVertically = g0.c_2.D
                val rowSpacing = y.j_2.h(6f)
                val chipRadius = 12f
                // chipRadius 12 is used for both G.e_2.b shapes in the chain, and accent is passed
                // to n0.u_2.c with 0.08f for the first and 0.18f for the second.
                val chipModifier = androidx.compose.foundation.layout.b_2.l(O.h.O(androidx.compose.foundation.a_2.b(
                    O.b_2.i(modifier, G.e_2.b(chipRadius)), n0.u_2.c(accent, 0.08f), rectangleShape), 0.5f,
                    n0.u_2.c(accent, 0.18f), G.e_2.b(chipRadius)), 14f, 10f)
                // This container is a row (y.l0_2) with vertical alignment, unlike the columns
                // above it.
                val row = y.l0_2.a(rowSpacing, centerVertically, composer, 54)
                val rowHash = impl.P
                val rowLocals = impl.n()
                val rowModifier = g0.a_2.d(composer, chipModifier)
                impl.d0()
                if (impl.O_3) {
                    impl.m(factory)
                } else {
                    impl.n0()
                }
                U.c_2.y(composer, setMeasurePolicy, row)
                U.c_2.y(composer, setLocals, rowLocals)
                if (impl.O_3 || impl.N() != rowHash) {
                    l1.h.y(rowHash, impl, rowHash, setHash)
                }
                U.c_2.y(composer, setModifier, rowModifier)
                // The 13-unit icon uses the same accent color as the label that follows, so both
                // change together.
                Q.p1_2.b(o5.G_2.L(), null, androidx.compose.foundation.layout.c_2.m(modifier, 13f), accent, composer, 3504, 0)
                val social = O.i_2.O0("addPhone.social", composer)
                val socialSize = O.g_2.M(11)
                val semiBold = U0.z_2.y
                H3_2.b(social, null, accent, socialSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 200064, 0, 131026)
                impl.q(true)

                // ── Primary button ─────────────────────────────────────────────────
                val ctaNow = O.i_2.O0("addPhone.cta.now", composer)
                val ctaIcon = p7.l_2.n()
                val buttonStyle = X_2.Hero
                val buttonSize = V_2.Md
                // onConfirm is handed over as is, with no stored wrapper, and this branch passes
                // the Hero style and an icon.
                h.e(ctaNow, onConfirm, null, ctaIcon, buttonStyle, buttonSize, false, false, false, composer, 221184, 452)

                // ── Secondary text link ────────────────────────────────────────────
                val ctaLater = O.i_2.O0("addPhone.cta.later", composer)
                val laterSize = O.g_2.M(13)
                // This Z call with a constant key is paired with q(false) below, and the marketing
                // branch uses a different key.
                impl.Z(-1809715786)
                val changed = impl.h(onCancel)
                var remembered = impl.N()
                // The wrapper is rebuilt and stored with k0 when h(onCancel) reports true or when
                // the slot still holds the `empty` sentinel; otherwise the earlier object is
                // reused.
                if (changed || remembered === empty) {
                    remembered = I4.s_2(17, onCancel)
                    impl.k0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onLaterClick = remembered as h5.a_2<S4.B_2>
                impl.q(false)
                // onLaterClick enters the modifier through a_2.f with 7, then b_2.k applies
                // textSpacing (8f) to the link.
                H3_2.b(ctaLater,
                    androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(7, modifier, onLaterClick, null,
                        false), textSpacing), muted, laterSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 200064, 0, 131024)
                // This q(true) matches the card column opened with the first d0(), and it must run
                // before returning.
                impl.q(true)
                return unit
            }
            else -> {
                val composer = o1 as U.m_2
                // This is the same two-bit check as in variant 0, for example o2 = 2 or 6 can skip
                // and o2 = 1 cannot.
                if (((o2 as Number).toInt() and 3) == 2) {
                    val skippable = composer as U.q_2
                    if (skippable.D()) {
                        skippable.T()
                        return unit
                    }
                }

                // ── Card column ────────────────────────────────────────────────────
                val cardModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.a_2.b(O.b_2.i(modifier, G.e_2.b(22f)), L4.b_2.b, rectangleShape), 24f)
                val centerHorizontally = g0.c_2.G
                // spacing (12f) serves as the column gap here and again as the safety note's
                // corner radius and its b_2.l argument.
                val spacing = 12f
                val column = y.u_2.a(y.j_2.h(spacing), centerHorizontally, composer, 54)
                val impl = composer as U.q_2
                val columnHash = impl.P
                val columnLocals = impl.n()
                val columnModifier = g0.a_2.d(composer, cardModifier)
                val factory = F0.j_2.b
                impl.d0()
                if (impl.O_3) {
                    impl.m(factory)
                } else {
                    impl.n0()
                }
                val setMeasurePolicy = F0.j_2.f
                U.c_2.y(composer, setMeasurePolicy, column)
                val setLocals = F0.j_2.e
                U.c_2.y(composer, setLocals, columnLocals)
                val setHash = F0.j_2.g
                if (impl.O_3 || impl.N() != columnHash) {
                    l1.h.y(columnHash, impl, columnHash, setHash)
                }
                val setModifier = F0.j_2.d
                U.c_2.y(composer, setModifier, columnModifier)

                // ── Logo box ───────────────────────────────────────────────────────
                val logoShape = O.b_2.i(androidx.compose.foundation.layout.c_2.m(modifier, 64f), G.e_2.b(18f))
                val surface = L4.b_2.l
                val logoBackground = androidx.compose.foundation.a_2.b(logoShape, surface, rectangleShape)
                val boxPolicy = y.n_2.d(g0.c_2.x, false)
                val boxHash = impl.P
                val boxLocals = impl.n()
                val boxModifier = g0.a_2.d(composer, logoBackground)
                impl.d0()
                if (impl.O_3) {
                    impl.m(factory)
                } else {
                    impl.n0()
                }
                U.c_2.y(composer, setMeasurePolicy, boxPolicy)
                U.c_2.y(composer, setLocals, boxLocals)
                if (impl.O_3 || impl.N() != boxHash) {
                    l1.h.y(boxHash, impl, boxHash, setHash)
                }
                U.c_2.y(composer, setModifier, boxModifier)
                // The image is 42 units inside the 64-unit box, loaded through j5.a_2.x with the
                // composer.
                O.b_2.c(j5.a_2.x(2131165390, composer, 0), null, androidx.compose.foundation.layout.c_2.m(modifier, 42f), null,
                    null, 0.0f, null, composer, 432, 120)
                impl.q(true)

                // ── Heading ────────────────────────────────────────────────────────
                val title = u4.a_2.c("mktTerms.title")
                val titleSize = O.g_2.M(20)
                val bold = U0.z_2.A
                val primaryText = L4.b_2.g
                H3_2.b(title, null, primaryText, titleSize, null, bold, null, 0L, null, b1.k_2(3), 0L, 0, false, 0, 0, null,
                    null, composer, 200064, 0, 130514)

                // ── Terms copy ─────────────────────────────────────────────────────
                val firstParagraph = u4.a_2.c("mktTerms.p1")
                val firstSize = O.g_2.M(14)
                val muted = L4.b_2.h
                // Both paragraphs use size 14 with line height 20, and each has its own M() call.
                val firstLineHeight = O.g_2.M(20)
                H3_2.b(firstParagraph, null, muted, firstSize, null, null, null, 0L, null, b1.k_2(3), firstLineHeight, 0,
                    false, 0, 0, null, null, composer, 3456, 6, 129522)
                val secondParagraph = u4.a_2.c("mktTerms.p2")
                val secondSize = O.g_2.M(14)
                val secondLineHeight = O.g_2.M(20)
                H3_2.b(secondParagraph, null, muted, secondSize, null, null, null, 0L, null, b1.k_2(3), secondLineHeight, 0,
                    false, 0, 0, null, null, composer, 3456, 6, 129522)

                // ── Safety note ────────────────────────────────────────────────────
                val safetyModifier = androidx.compose.foundation.layout.b_2.l(O.h.O(androidx.compose.foundation.a_2.b(
                    O.b_2.i(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), G.e_2.b(spacing)), surface,
                    rectangleShape), 0.5f, n0.u_2.c(L4.b_2.j, 0.18f), G.e_2.b(spacing)), 14f, spacing)
                // This box uses g0.c_2.t instead of the g0.c_2.x used by the logo box.
                val safetyPolicy = y.n_2.d(g0.c_2.t, false)
                val safetyHash = impl.P
                val safetyLocals = impl.n()
                val safetyBoxModifier = g0.a_2.d(composer, safetyModifier)
                impl.d0()
                if (impl.O_3) {
                    impl.m(factory)
                } else {
                    impl.n0()
                }
                U.c_2.y(composer, setMeasurePolicy, safetyPolicy)
                U.c_2.y(composer, setLocals, safetyLocals)
                if (impl.O_3 || impl.N() != safetyHash) {
                    l1.h.y(safetyHash, impl, safetyHash, setHash)
                }
                U.c_2.y(composer, setModifier, safetyBoxModifier)
                val safety = u4.a_2.c("mktTerms.safety")
                val safetySize = O.g_2.M(13)
                val safetyLineHeight = O.g_2.M(18)
                // The text takes the same c_2.d(modifier, 1.0f) width value as the surrounding
                // box, with size 13 and line height 18.
                H3_2.b(safety, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), primaryText, safetySize, null, null,
                    null, 0L, null, b1.k_2(3), safetyLineHeight, 0, false, 0, 0, null, null, composer, 3504, 6, 129520)
                impl.q(true)

                // ── CTAs ───────────────────────────────────────────────────────────
                val apply = u4.a_2.c("mktTerms.apply")
                val buttonSize = V_2.Md
                // Unlike variant 0, no icon or style is passed, and the flag values differ
                // (196608, 476).
                h.e(apply, onConfirm, null, null, null, buttonSize, false, false, false, composer, 196608, 476)
                val cancel = u4.a_2.c("mktTerms.cancel")
                val cancelSize = O.g_2.M(14)
                val medium = U0.z_2.z
                // The key and the number passed to I4.s_2 (24) differ from variant 0, while the
                // rebuild rule stays the same.
                impl.Z(1878926375)
                val changed = impl.h(onCancel)
                var remembered = impl.N()
                if (changed || remembered === empty) {
                    remembered = I4.s_2(24, onCancel)
                    impl.k0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onCancelClick = remembered as h5.a_2<S4.B_2>
                impl.q(false)
                // The cancel link uses 6f here instead of variant 0's 8f, and medium weight
                // instead of semiBold.
                H3_2.b(cancel,
                    androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(7, modifier, onCancelClick, null,
                        false), 6f), muted, cancelSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 200064, 0, 131024)
                // This closes the card column opened at the top of this branch before the unit
                // value is returned.
                impl.q(true)
                return unit
            }
        }
    }
}
