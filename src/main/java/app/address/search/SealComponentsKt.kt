/*
 * Draws three Compose UI pieces (a round avatar with an image or initials, a pull-to-refresh
 * container and a verified seal badge) and adds small helpers for a press-scale clickable
 * modifier, interleaving two strings and building an iterator. Each composable reads its `changed`
 * and `defaults` bit fields, fills in any field that is still empty from the composer's checks,
 * and runs its body unless the masked flags say every argument is unchanged and D() returns true.
 * Remembered values such as the coroutine scope, the refresh flag, the preferences, the animation
 * values and the callbacks are kept in composer slots. A slot is created only while it still holds
 * the U.l_2.a marker. The three UI functions end by storing a lambda that holds their resolved
 * arguments on the value returned by v().
 */
package app.address.search

import Q.H3_2
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.job.MultiCaseLambda
import app.jobs.QueryFilterAction
import app.onboarding.ProfileSectionRenderer
import app.startup.ProfileRepository
import coil3.compose.SingletonAsyncImageKt

// Round avatar: shows the image when a URL is given, otherwise the initials of the name on a gradient chosen from the name.
fun drawAvatarOrInitials(imageUrl: String?, name: String?, size: Float, highlighted: Boolean, composer: U.m_2, changed: Int, defaults: Int) {
    // Each parameter owns a field of `changed`: imageUrl mask 6, name 48, size 384, highlighted
    // 3072. When a field is zero, it is filled from the composer's check on that argument. The
    // check gives the higher value (4, 32, 256, 2048) when it returns true and the lower one
    // otherwise.
    val composerImpl = composer as U.q_2
    composerImpl.b0(-802257735)
    var realChanged = changed
    if ((changed and 6) == 0) {
        realChanged = realChanged or if (composerImpl.h(imageUrl)) 4 else 2
    }
    if ((changed and 48) == 0) {
        realChanged = realChanged or if (composerImpl.h(name)) 32 else 16
    }
    if ((changed and 384) == 0) {
        realChanged = realChanged or if (composerImpl.e(size)) 256 else 128
    }
    // Bit 8 of defaults marks highlighted as omitted; its field is then preset to 3072 and the
    // value is reset to false in the body.
    if ((defaults and 8) != 0) {
        realChanged = realChanged or 3072
    } else if ((changed and 3072) == 0) {
        realChanged = realChanged or if (composerImpl.i(highlighted)) 2048 else 1024
    }
    var realHighlighted = highlighted
    // The body is skipped only when the masked flags equal 1170 and D() is true. Example:
    // imageUrl, name, size and highlighted yield 2, 16, 128 and 1024, and bit 1 of changed is
    // clear. Then 2 + 16 + 128 + 1024 = 1170, and T() runs instead.
    if ((realChanged and 1171) != 1170 || !composerImpl.D()) {
        if ((defaults and 8) != 0) {
            realHighlighted = false
        }
        // The outer container uses alignment g0.c_2.x and the plain modifier g0.o_2.a. Measure
        // policy, locals, key hash and modifier are written in that order. The key hash is written
        // only when O_3 is true or the stored value differs.
        val measurePolicy = y.n_2.d(g0.c_2.x, false)
        val currentCompositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val modifier = g0.a_2.d(composerImpl, g0.o_2.a)
        val applyFunction = F0.j_2.b
        composerImpl.d0()
        if (composerImpl.O_3) {
            composerImpl.m(applyFunction)
        } else {
            composerImpl.n0()
        }
        U.c_2.y(composerImpl, F0.j_2.f, measurePolicy)
        U.c_2.y(composerImpl, F0.j_2.e, localMap)
        val property = F0.j_2.g
        if (composerImpl.O_3 || composerImpl.N() != currentCompositeKeyHash) {
            l1.h.y(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, property)
        }
        U.c_2.y(composerImpl, F0.j_2.d, modifier)
        // The clip uses G.e_2.a, the same value later given to the border and to the image, so all
        // three share one outline.
        val clipped = O.b_2.i(androidx.compose.foundation.layout.c_2.m(g0.o_2.a, size), G.e_2.a)
        // A null name falls back to "?" only for the hash; the initials are computed separately
        // from the raw name.
        val textToUse = name ?: "?"
        // The name's hash picks one of these twelve pairs. For name "A": 5381 × 33 + 65 = 177638,
        // and 177638 mod 12 = 2, the third pair. A null name hashes "?" to 177636, which gives
        // index 0. Overflow wraps in Long, and the unsigned remainder keeps the index in 0..11.
        val avatarBackgroundVariants = listOf(
            listOf(n0.O_2.e(0.1f, 0.4f, 1f), n0.O_2.e(0.05f, 0.2f, 0.7f)),
            listOf(n0.O_2.e(0.4f, 0.2f, 0.8f), n0.O_2.e(0.2f, 0.1f, 0.55f)),
            listOf(n0.O_2.e(0.85f, 0.2f, 0.45f), n0.O_2.e(0.55f, 0.1f, 0.3f)),
            listOf(n0.O_2.e(1f, 0.5f, 0.2f), n0.O_2.e(0.75f, 0.3f, 0.1f)),
            listOf(n0.O_2.e(0.1f, 0.65f, 0.45f), n0.O_2.e(0.05f, 0.4f, 0.28f)),
            listOf(n0.O_2.e(0.2f, 0.55f, 0.2f), n0.O_2.e(0.08f, 0.32f, 0.1f)),
            listOf(n0.O_2.e(0.95f, 0.35f, 0.35f), n0.O_2.e(0.65f, 0.15f, 0.15f)),
            listOf(n0.O_2.e(0.3f, 0.3f, 0.55f), n0.O_2.e(0.15f, 0.15f, 0.35f)),
            listOf(n0.O_2.e(0.6f, 0.4f, 0.15f), n0.O_2.e(0.35f, 0.2f, 0.05f)),
            listOf(n0.O_2.e(0.2f, 0.55f, 0.65f), n0.O_2.e(0.1f, 0.32f, 0.4f)),
            listOf(n0.O_2.e(0.75f, 0.2f, 0.55f), n0.O_2.e(0.45f, 0.1f, 0.35f)),
            listOf(n0.O_2.e(0.5f, 0.45f, 0.2f), n0.O_2.e(0.3f, 0.25f, 0.1f))
        )
        // djb2 hash of the name, taken unsigned, selects the gradient
        val pair = avatarBackgroundVariants[java.lang.Long.remainderUnsigned(textToUse.fold(5381L) { acc, c -> acc * 33L + c.code }, avatarBackgroundVariants.size.toLong()).toInt()]
        val brushValue = n0.F_2(pair, null, 0L, 9187343241974906880L, 0)
        val background = androidx.compose.foundation.a_2.a(clipped, brushValue, null, 6)
        val borderWidth = 2f
        // The 2-unit border takes ProfileRepository.accentColor when highlighted and n0.u_2.c
        // otherwise; n0.u_2.c is the same value passed to H3_2.b for the initials.
        val borderColor = if (realHighlighted) ProfileRepository.accentColor else n0.u_2.c
        val borderShape = G.e_2.a
        val bordered = O.h.O(background, borderWidth, borderColor, borderShape)
        // The inner container repeats the same setup with the clipped, filled and bordered
        // modifier, so the image or initials sit inside the border.
        val innerMeasurePolicy = y.n_2.d(g0.c_2.x, false)
        val innerKeyHash = composerImpl.P
        val innerLocalMap = composerImpl.n()
        val innerModifier = g0.a_2.d(composerImpl, bordered)
        val innerApplyFunction = F0.j_2.b
        composerImpl.d0()
        if (composerImpl.O_3) {
            composerImpl.m(innerApplyFunction)
        } else {
            composerImpl.n0()
        }
        U.c_2.y(composerImpl, F0.j_2.f, innerMeasurePolicy)
        U.c_2.y(composerImpl, F0.j_2.e, innerLocalMap)
        val innerProperty = F0.j_2.g
        if (composerImpl.O_3 || composerImpl.N() != innerKeyHash) {
            l1.h.y(innerKeyHash, composerImpl, innerKeyHash, innerProperty)
        }
        U.c_2.y(composerImpl, F0.j_2.d, innerModifier)
        // A null or whitespace-only URL shows initials; any other string is handed to the image
        // loader.
        if (imageUrl == null || imageUrl.isBlank()) {
            composerImpl.Z(-349356414)
            val trimmedName = name?.trim() ?: ""
            // Examples: "ada lovelace" gives "AL", "  cher " gives "CH", and null or blank gives
            // "?". Blank pieces from repeated spaces are filtered out. filtered[0] exists because
            // the trimmed name starts with a non-space character.
            val initials = if (trimmedName.length == 0) "?" else {
                val parts = trimmedName.split(" ")
                val filtered = parts.filter { !it.isBlank() }
                if (filtered.size >= 2) filtered[0].first().uppercase() + filtered[1].first().uppercase() else filtered[0].take(2).uppercase()
            }
            // The fourth argument is size / 2.8, so a 56-unit avatar gives 20.
            H3_2.b(
                initials,
                null,
                n0.u_2.c,
                O.g_2.L(size / 2.8),
                null,
                U0.z_2.A,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                196992,
                0,
                131026
            )
            composerImpl.q(false)
        } else {
            composerImpl.Z(-349623572)
            // Coil's AsyncImage loads imageUrl with no content description, at the same size and
            // clip as the container. (realChanged and 14) forwards imageUrl's own change field.
            SingletonAsyncImageKt.AsyncImage_10Xjiaw(
                imageUrl,
                null,
                O.b_2.i(androidx.compose.foundation.layout.c_2.m(g0.o_2.a, size), borderShape),
                null,
                null,
                null,
                D0.i_2.a,
                0f,
                null,
                0,
                false,
                composerImpl,
                (realChanged and 14) or 1572912,
                0,
                1976
            )
            composerImpl.q(false)
        }
        composerImpl.q(true)
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    // The stored lambda gets realHighlighted, so an omitted highlighted is replayed as false.
    val endRestartGroup = composerImpl.v()
    endRestartGroup?.d = AvatarRecomposer(imageUrl, name, size, realHighlighted, changed, defaults)
}

fun pullToRefreshContainer(
    onRefresh: suspend () -> Unit,
    modifier: g0.r_2?,
    content: c0.c_2,
    composer: U.m_2,
    changed: Int,
    changedFlags: Int
) {
    // Flag fields are onRefresh mask 6, modifier mask 48 and content mask 384. Bit 2 of
    // changedFlags marks modifier as omitted, presetting its field to 48 and its value to
    // g0.o_2.a.
    val im = composer as U.q_2
    im.b0(-401186844)

    val mask = if ((changed and 6) == 0) {
        changed or if (im.j(onRefresh)) 4 else 2
    } else changed

    val flags = when {
        (changedFlags and 2) != 0 -> mask or 48
        (changed and 48) == 0 -> mask or if (im.h(modifier)) 32 else 16
        else -> mask
    }

    val withContent = if ((changed and 384) == 0) {
        flags or if (im.j(content)) 256 else 128
    } else flags

    var actualModifier = modifier
    // Skip test: with onRefresh 2, modifier 16 and content 128, the masked value is 146, and T()
    // runs when D() is also true.
    if ((withContent and 147) == 146 && im.D()) {
        im.T()
    } else {
        if ((changedFlags and 2) != 0) {
            actualModifier = g0.o_2.a
        }
        val empty = U.l_2.a
        // The coroutine scope is created once by U.c_2.m and kept in its slot; it is later handed
        // to RefreshLauncher.
        var rememberedScope = im.N()
        if (rememberedScope == empty) {
            rememberedScope = U.c_2.m(im)
            im.k0(rememberedScope)
        }
        val scope = rememberedScope as C6.D_2

        im.Z(672744099)
        // refreshingState starts as false. It is shared by RefreshLauncher and
        // ProfileSectionRenderer, and its value is read below as isRefreshing.
        var rememberedRefreshing = im.N()
        if (rememberedRefreshing == empty) {
            rememberedRefreshing = U.c_2.u(false)
            im.k0(rememberedRefreshing)
        }
        val refreshingState = rememberedRefreshing as U.d0_2
        im.q(false)

        val positionalThreshold = S.g_2.a
        val pullRefreshState = O.c_2.I(arrayOf<Any>(), S.r_2.b, null, S.f_2.u, im, 3072, 4) as S.r_2

        val isRefreshing = refreshingState.value as Boolean

        im.Z(672749394)
        // The callback is rebuilt when the checks on scope or onRefresh return true, so the
        // launcher holds the current scope and onRefresh.
        val invalid = im.j(scope) or im.j(onRefresh)
        var onRefreshCallback = im.N()
        if (invalid || onRefreshCallback == empty) {
            onRefreshCallback = RefreshLauncher(scope, refreshingState, onRefresh, 0)
            im.k0(onRefreshCallback)
        }
        im.q(false)

        // The last argument moves modifier's field (mask 48) left by 3 into mask 384 and content's
        // field (mask 384) left by 12 into mask 1572864, then adds the fixed 196608.
        @Suppress("UNCHECKED_CAST")
        S.g_2.a(
            isRefreshing,
            onRefreshCallback as () -> Unit,
            actualModifier,
            pullRefreshState,
            null,
            c0.i_2.d(1062915773, ProfileSectionRenderer(pullRefreshState, 7, refreshingState), im),
            content,
            im,
            (withContent shl 3 and 896) or 196608 or (withContent shl 12 and 3670016)
        )
    }

    // The stored lambda gets the resolved modifier, so an omitted modifier is replayed as
    // g0.o_2.a.
    im.v()?.d = MultiCaseLambda(onRefresh, actualModifier, content, changed, changedFlags, 3)
}

// Verified seal: a white ring around a colored disc with an icon, plus a one-time celebration effect.
fun verifiedSealBadge(size: Float, backgroundColor: Long, enabled: Boolean, name: String?, modifier: g0.r_2?, composer: U.m_2, changed: Int, defaults: Int) {
    val composerImpl = composer as U.q_2
    composerImpl.b0(-2031843780)

    // Size fills mask 6. 3504 = 48 + 384 + 3072 presets the fields of backgroundColor, enabled and
    // name. With defaults bit 16 the modifier field is preset as well (28080 = 3504 + 24576).
    val withSize = if ((changed and 6) == 0) (if (composerImpl.e(size)) 4 else 2) or changed else changed
    var realChanged = withSize or 3504
    var finalModifier = modifier
    if ((defaults and 16) != 0) {
        realChanged = withSize or 28080
    } else if ((changed and 24576) == 0) {
        realChanged = realChanged or if (composerImpl.h(modifier)) 16384 else 8192
    }

    var realColor = backgroundColor
    var realEnabled = enabled
    val realName: String?
    if ((realChanged and 9363) == 9362 && composerImpl.D()) {
        composerImpl.T()
        realName = name
    } else {
        // The disc color is taken from ProfileRepository.accentColor each time the body runs.
        realColor = ProfileRepository.accentColor
        if ((defaults and 16) != 0) {
            finalModifier = g0.o_2.a
        }

        val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
        composerImpl.Z(-1112378452)
        val empty = U.l_2.a
        var prefs = composerImpl.N()
        // The preferences file is opened once with mode 0 (Context.MODE_PRIVATE) and kept in its
        // slot. It is passed with celebratedKey "celebrated.default" to CelebrationAnimation.
        if (prefs == empty) {
            prefs = context.getSharedPreferences("hf_verified_seals", 0)
            composerImpl.k0(prefs)
        }
        val preferences = prefs as SharedPreferences
        composerImpl.q(false)
        val celebratedKey = "celebrated." + "default"

        composerImpl.Z(-1112373247)
        var wasCelebrated = composerImpl.N()
        if (wasCelebrated == empty) {
            wasCelebrated = false
            composerImpl.k0(wasCelebrated)
        }
        composerImpl.q(false)

        // Scale starts at 1 and opacity at 0. Both are kept across runs and handed to
        // CelebrationAnimation; the scale is also read below.
        composerImpl.Z(-1112368618)
        var rememberedScale = composerImpl.N()
        if (rememberedScale == empty) {
            rememberedScale = r.e_2.a(1f)
            composerImpl.k0(rememberedScale)
        }
        val scale = rememberedScale as r.d
        var rememberedOpacity = V1.a_2.h(composerImpl, false, -1112366121)
        if (rememberedOpacity == empty) {
            rememberedOpacity = r.e_2.a(0f)
            composerImpl.k0(rememberedOpacity)
        }
        val opacity = rememberedOpacity as r.d
        composerImpl.q(false)

        // The effect is rebuilt when any input check returns true or the slot is still empty, then
        // passed to U.c_2.f together with false.
        composerImpl.Z(-1112363020)
        val animationEffect = ((realChanged and 7168) == 2048) or (composerImpl.i(false) or composerImpl.j(scale) or composerImpl.j(opacity)) or composerImpl.j(preferences) or composerImpl.h(celebratedKey)
        var effect = composerImpl.N()
        if (animationEffect || effect == empty) {
            effect = CelebrationAnimation(false, scale, opacity, null, preferences, celebratedKey, null)
            composerImpl.k0(effect)
        }
        composerImpl.q(false)
        @Suppress("UNCHECKED_CAST")
        U.c_2.f(composerImpl, effect as Function2<Any?, Any?, Any?>, false)

        // The text comes from key "common.verified" and reaches the semantics through
        // QueryFilterAction, which is rebuilt only when that text changes.
        val contentDescription = O.i_2.O0("common.verified", composerImpl)
        // The outer box is 1.3 × size, e.g. 52 for size 40, which holds the 1.26 × size ring
        // (50.4).
        val sealModifier = androidx.compose.foundation.layout.c_2.m(finalModifier, 1.3f * size)
        val alignment = g0.c_2.x
        val measurePolicy = y.n_2.d(alignment, false)
        val keyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = g0.a_2.d(composerImpl, sealModifier)
        val applyFunction = F0.j_2.b
        composerImpl.d0()
        if (composerImpl.O_3) {
            composerImpl.m(applyFunction)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = F0.j_2.f
        U.c_2.y(composerImpl, setMeasurePolicy, measurePolicy)
        val setLocalMap = F0.j_2.e
        U.c_2.y(composerImpl, setLocalMap, localMap)
        val setCompositeKeyHash = F0.j_2.g
        if (composerImpl.O_3 || composerImpl.N() != keyHash) {
            l1.h.y(keyHash, composerImpl, keyHash, setCompositeKeyHash)
        }
        val setModifier = F0.j_2.d
        U.c_2.y(composerImpl, setModifier, materialized)

        // scale.d() is read each time the body runs, and the number goes to O.d.L on the plain
        // modifier that wraps ring and disc.
        val scaled = O.d.L(g0.o_2.a, (scale.d() as Number).toFloat())
        composerImpl.Z(1153753184)
        val descriptionChanged = composerImpl.h(contentDescription)
        var semanticsBlock = composerImpl.N()
        if (descriptionChanged || semanticsBlock == empty) {
            semanticsBlock = QueryFilterAction(contentDescription, 17)
            composerImpl.k0(semanticsBlock)
        }
        composerImpl.q(false)
        @Suppress("UNCHECKED_CAST")
        val semantics = N0.m_2.c(scaled, false, semanticsBlock as Function1<Any?, Unit>)
        val semanticsMeasurePolicy = y.n_2.d(alignment, false)
        val semanticsKeyHash = composerImpl.P
        val semanticsLocalMap = composerImpl.n()
        val semanticsMaterialized = g0.a_2.d(composerImpl, semantics)
        composerImpl.d0()
        if (composerImpl.O_3) {
            composerImpl.m(applyFunction)
        } else {
            composerImpl.n0()
        }
        U.c_2.y(composerImpl, setMeasurePolicy, semanticsMeasurePolicy)
        U.c_2.y(composerImpl, setLocalMap, semanticsLocalMap)
        if (composerImpl.O_3 || composerImpl.N() != semanticsKeyHash) {
            l1.h.y(semanticsKeyHash, composerImpl, semanticsKeyHash, setCompositeKeyHash)
        }
        U.c_2.y(composerImpl, setModifier, semanticsMaterialized)

        // Outer ring
        val ringModifier = O.b_2.i(androidx.compose.foundation.layout.c_2.m(g0.o_2.a, 1.26f * size), G.e_2.b(0.48f * size))
        // Ring and icon share n0.u_2.c. The ring shape uses 0.48 × size and the disc shape 0.44 ×
        // size, which is 19.2 and 17.6 at size 40.
        val iconColor = n0.u_2.c
        val rectangleShape = n0.O_2.a
        y.n_2.a(androidx.compose.foundation.a_2.b(ringModifier, iconColor, rectangleShape), composerImpl, 0)

        // Inner disc holding the icon
        val discModifier = androidx.compose.foundation.a_2.b(
            O.b_2.i(androidx.compose.foundation.layout.c_2.m(g0.o_2.a, size), G.e_2.b(0.44f * size)),
            realColor,
            rectangleShape
        )
        val discMeasurePolicy = y.n_2.d(alignment, false)
        val discKeyHash = composerImpl.P
        val discLocalMap = composerImpl.n()
        val discMaterialized = g0.a_2.d(composerImpl, discModifier)
        composerImpl.d0()
        if (composerImpl.O_3) {
            composerImpl.m(applyFunction)
        } else {
            composerImpl.n0()
        }
        U.c_2.y(composerImpl, setMeasurePolicy, discMeasurePolicy)
        U.c_2.y(composerImpl, setLocalMap, discLocalMap)
        if (composerImpl.O_3 || composerImpl.N() != discKeyHash) {
            l1.h.y(discKeyHash, composerImpl, discKeyHash, setCompositeKeyHash)
        }
        U.c_2.y(composerImpl, setModifier, discMaterialized)

        val icon = c3.a_2.x()
        // The icon is 0.66 × size, 26.4 at size 40, laid out inside the disc with alignment
        // g0.c_2.x.
        val iconModifier = androidx.compose.foundation.layout.c_2.m(g0.o_2.a, 0.66f * size)
        realEnabled = false
        Q.p1_2.b(icon, null, iconModifier, iconColor, composerImpl, 3120, 0)
        i2.a_2.p(composerImpl, true, true, true)
        realName = null
    }
    // The stored lambda gets realColor, realEnabled and realName as they stand after the branch,
    // so a skipped run replays the incoming values.
    composerImpl.v()?.d = SealBadgeRecomposer(size, realColor, realEnabled, realName, finalModifier, changed, defaults)
}

/**
 * Builds an x6.j_2, stores in its v field the result of O.i_2.S called with the iterator twice and
 * block, and returns the iterator.
 */
fun createSequenceIterator(block: Function2<Any?, Any?, Any?>): x6.j_2 {
    val iterator = x6.j_2()
    iterator.v = O.i_2.S(iterator, iterator, block)
    return iterator
}

/**
 * Alternates characters starting with str1, so "ace" and "bd" give "abcde". str1 must be as long
 * as str2 or one longer; otherwise require throws IllegalArgumentException. Two empty strings give
 * "".
 */
fun interleaveStrings(str1: String, str2: String): String {
    require(str1.length - str2.length in 0..1) { "Invalid input received" }
    val sb = StringBuilder(str1.length + str2.length)
    var iv = 0
    while (iv < str1.length) {
        sb.append(str1[iv])
        // When str1 is one longer, its last character has no partner and is appended alone.
        if (str2.length > iv) sb.append(str2[iv])
        iv++
    }
    return sb.toString()
}

/**
 * Bits 1 and 2 of defaults reset enabled and indication to true. The 9 passed on sets bit 8 in the
 * callee, which forces the factory to null and keeps enabled and indication as resolved here.
 */
fun clickableScaled(modifier: g0.r_2, enabled: Boolean, indication: Boolean, onClick: () -> Unit, composer: U.m_2, changed: Int, defaults: Int): g0.r_2 {
    val composerImpl = composer as U.q_2
    composerImpl.Z(702266409)
    val mod = clickableWithScale(modifier, if ((defaults and 1) != 0) true else enabled, if ((defaults and 2) != 0) true else indication, null, onClick, composerImpl, 9)
    composerImpl.q(false)
    return mod
}

/**
 * Bits 2, 4 and 8 of changed act as omitted-argument markers for enabled, indication and
 * indicationNodeFactory. For changed 9, the first two stay as given and the factory becomes null.
 */
fun clickableWithScale(modifier: g0.r_2, enabled: Boolean, indication: Boolean, indicationNodeFactory: (() -> Unit)?, onClick: () -> Unit, composer: U.m_2, changed: Int): g0.r_2 {
    val composerImpl = composer as U.q_2
    composerImpl.Z(-510655641)
    val realEnabled = if ((changed and 2) != 0) true else enabled
    val realIndication = if ((changed and 4) != 0) true else indication
    val realFactory = if ((changed and 8) != 0) null else indicationNodeFactory
    // Scales the content to 97% while pressed
    val pressScaleModifier = PressScaleModifier(realEnabled, 0.97f, realIndication, realFactory, onClick)
    // PressScaleModifier, holding onClick, enabled, indication and the factory, is combined with
    // the incoming modifier through g0.a_2.b.
    val finalModifier = g0.a_2.b(modifier, pressScaleModifier)
    composerImpl.q(false)
    return finalModifier
}
