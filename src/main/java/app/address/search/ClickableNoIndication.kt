package app.address.search

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A click with no ripple or other press indication. */
fun Modifier.clickableNoIndication(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
