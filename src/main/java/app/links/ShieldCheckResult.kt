package app.links

import app.applications.ShieldParams

/** What the contact shield found in a chat text; [reason] is null when nothing was found. */
data class ShieldCheckResult(val hasContact: Boolean, val reason: ShieldParams?)
