package app.ui.components

/** Ids of the home shell's tabs that other screens switch to. */
object HomeTabs {
    const val Applications = "applications"
}
