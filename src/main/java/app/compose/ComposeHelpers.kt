/*
 * Small standalone helpers for composable code: they open and close groups and update remembered
 * values on a ComposeSession, write node properties, build strings, combine hash codes, and reach
 * the shared Supabase client. None of them keeps state; each acts only on the session, builder or
 * client it is given or fetches. Group calls must stay balanced: the string-group helpers close
 * what they open, but rememberedAfterGroups opens two groups and leaves both open for the caller
 * to close.
 */
package app.compose

import backend.SupabaseHolder
import common.ResultChecks
import common.TextLookup
import foundation.LinearPolicy
import foundation.StackPolicy
import graphics.ColorFactory
import interaction.SourceHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.PostgrestQueryBuilder
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.s_2
import layout.LayoutMeasurer
import media.Seekable
import node.ComposeNodeFactoryFn
import node.ComposeNodeProps
import node.ComposeNodeSetter
import reflect.TaskImpl
import runtime.ComposeHelpers
import runtime.ComposeSession
import runtime.LocalsMap
import runtime.Refresher
import ui.NodeModifier

/**
 * The state is cleared first and the progress set last, so the value passed in is written after
 * the clear.
 */
fun clearAndSetProgress(seekable: Seekable, value: Long) {
    seekable.state().clear()
    seekable.setProgress(value)
}

/**
 * Computes `(value - center) * scale + translate`.
 */
fun rightTweenLifted(
    value: Float, center: Float, scale: Float, translate: Float,
): Float = (value - center) * scale + translate

/**
 * Computes `value.hashCode() + magnifier` multiplied into result.
 */
fun hashCombineFloat(
    value: Float, magnifier: Int, result: Int,
): Int = (value.hashCode() + magnifier) * result

/**
 * Computes `value.hashCode() + magnifier` multiplied into result.
 * Int variant.
 */
fun hashCombineInt(
    value: Int, magnifier: Int, result: Int,
): Int = (value.hashCode() + magnifier) * result

/**
 * Computes `value.hashCode() + magnifier` multiplied into result.
 * Long variant.
 */
fun hashCombineLong(
    magnifier: Int, result: Int, value: Long,
): Int = (value.hashCode() + magnifier) * result

/**
 * Computes `value.hashCode() + magnifier` multiplied into result.
 * Boolean variant.
 */
fun hashCombineBoolean(
    magnifier: Int, result: Int, value: Boolean,
): Int = (value.hashCode() + magnifier) * result

/**
 * Writes the measure policy through `self` and the locals map through `inner`. It returns the
 * key-hash setter without applying it, so the caller must apply it, for example through
 * updateKeyAndApply.
 */
fun buildPairedModifier(
    self: ComposeSession, outer: LayoutMeasurer,
    inner: ComposeSession, measure: LocalsMap,
): ComposeNodeSetter {
    ComposeHelpers.update(self, ComposeNodeProps.measurePolicySetter(), outer)
    ComposeHelpers.update(inner, ComposeNodeProps.localsSetter(), measure)
    return ComposeNodeProps.keyHashSetter()
}

/**
 * Does the same two updates as buildPairedModifier, with a LinearPolicy as the measure policy.
 */
fun buildPairedModifierWithLinear(
    composer: ComposeSession, outer: LinearPolicy,
    inner: ComposeSession, measure: LocalsMap,
): ComposeNodeSetter {
    ComposeHelpers.update(composer, ComposeNodeProps.measurePolicySetter(), outer)
    ComposeHelpers.update(inner, ComposeNodeProps.localsSetter(), measure)
    return ComposeNodeProps.keyHashSetter()
}

/**
 * Does the same two updates as buildPairedModifier, with a StackPolicy as the measure policy.
 */
fun buildPairedModifierWithStack(
    composer: ComposeSession, outer: StackPolicy,
    inner: ComposeSession, measure: LocalsMap,
): ComposeNodeSetter {
    ComposeHelpers.update(composer, ComposeNodeProps.measurePolicySetter(), outer)
    ComposeHelpers.update(inner, ComposeNodeProps.localsSetter(), measure)
    return ComposeNodeProps.keyHashSetter()
}

fun endGroupAndGet(props: ComposeNodeProps, n: ComposeSession): ComposeNodeFactoryFn {
    // The constructor is fetched before the node is marked. The caller must invoke the returned
    // factory itself.
    val factory = ComposeNodeProps.constructor()
    n.markNode()
    return factory
}

/** Creates an int state holder and stores it as the remembered value. */
fun rememberIntState(value: Int, composer: ComposeSession): Refresher {
    val state = ComposeHelpers.intStateOf(value)
    // The stored object and the returned object are the same instance, so later reads of the
    // remembered slot see any changes the caller makes.
    composer.updateRemembered(state)
    return state
}

/** Rethrows a failed result, then returns the current auth session, if any. */
fun currentSession(result: Any?): UserSession? {
    ResultChecks.throwOnFailure(result)
    // Null means the auth plugin holds no current session.
    return SupabaseHolder.client().auth.currentSessionOrNull()
}

/**
 * Only builds a Postgrest query for `table` on the shared client. No request is sent until a
 * select, insert or similar is run on the returned builder.
 */
fun fromTable(table: String): PostgrestQueryBuilder =
    SupabaseHolder.client().postgrest.from(table)

/**
 * Leaves both groups open. The caller must end the inner group and then the outer one after it
 * uses or updates the remembered value.
 */
fun rememberedAfterGroups(composer: ComposeSession, key: Int, innerKey: Int): Any? {
    composer.startGroup(key)
    composer.startGroup(innerKey)
    return composer.rememberedValue()
}

/** Resolves `key` inside a group opened with `template`. */
fun ComposeSession.restartStringGroup(
    template: Int, key: String, resolver: ComposeSession,
): String {
    startGroup(template)
    val text = TextLookup.resolve(key, resolver)
    // The lookup runs between start and end, so its reads are recorded inside this group. Keep the
    // two calls paired.
    endGroup()
    return text
}

/** Same as above, but closes the group with `skipping`. */
fun ComposeSession.restartStringGroupFlag(
    template: Int, key: String, resolver: ComposeSession, skipping: Boolean,
): String {
    startGroup(template)
    val text = TextLookup.resolve(key, resolver)
    // Passes `skipping` through to endGroupFlagged, and otherwise matches restartStringGroup.
    endGroupFlagged(skipping)
    return text
}

/** Applies the modifier to the node, then resolves `key`. */
fun ComposeSession.rememberStringWithKey(
    modifier: NodeModifier, key: String, resolver: ComposeSession,
): String {
    // The modifier is written to the node before the text is resolved.
    ComposeHelpers.update(this, ComposeNodeProps.modifierSetter(), modifier)
    return TextLookup.resolve(key, resolver)
}

fun concatTwo(a: String, b: String): String =
    StringBuilder(a).append(b).toString()

/** Concatenates three strings. */
fun concatThree(
    prefixConst: String, unused: String, body: String,
): String = StringBuilder(prefixConst).append(unused).append(body).toString()

/** Appends a float and a char to `builder` and returns its text. */
fun appendFloatChar(
    builder: StringBuilder, value: Float, tag: Char,
): String {
    // The builder belongs to the caller, so the result includes its earlier text. For example, a
    // builder holding "w=" with 1.5f and ';' returns "w=1.5;".
    builder.append(value)
    builder.append(tag)
    return builder.toString()
}

fun appendTwoStrings(
    builder: StringBuilder, a: String, b: String,
): String {
    // Appends both strings to the caller's builder and returns the whole text, not only the two
    // new parts.
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

fun appendBooleanChar(
    builder: StringBuilder, skipMerge: Boolean, tag: Char,
): String {
    // The Boolean is appended as "true" or "false", so false with ',' adds "false,".
    builder.append(skipMerge)
    builder.append(tag)
    return builder.toString()
}

/**
 * ("a", 3, "b") gives a builder reading "a3b". The builder is returned, not a string, so more text
 * can be appended to it.
 */
fun newBuilderWithParts(toggle: Int, a: String, b: String): StringBuilder =
    StringBuilder(a).append(toggle).append(b)

fun propertyReference(
    owner: Class<*>, name: String, signature: String, flags: Int, factory: A_2,
): TaskImpl = factory.h(s_2(owner, name, signature, flags))

/** Creates a new holder and stores it as the remembered value. */
fun rememberSourceHolder(composer: ComposeSession): SourceHolder {
    val holder = SourceHolder()
    composer.updateRemembered(holder)
    return holder
}

fun updateKeyAndApply(keyHash: Int, composer: ComposeSession, key: Int, updater: ComposeNodeSetter) {
    // The remembered value is updated before the updater runs with `key`.
    composer.updateRemembered(keyHash)
    composer.applyUpdater(key, updater)
}

fun appendPackedAndString(value: Long, suffix: String, builder: StringBuilder) {
    // Appends the text of the wrapped color and then the suffix. Nothing is returned; the caller
    // reads the builder.
    builder.append(ColorFactory.wrap(value))
    builder.append(suffix)
}
