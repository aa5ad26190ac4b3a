// Stand-in for a renamed library class: the Compose runtime's top-level helpers under a readable
// made-up name (ComposeHelpers.updateChangedFlags = U.c_2.C, Compose's internal updateChangedFlags).
@file:JvmName("ComposeHelpers")

package app.compose.runtime

fun updateChangedFlags(flags: Int): Int = U.C(flags)
