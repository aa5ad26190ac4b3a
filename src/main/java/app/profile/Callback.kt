package app.profile

/** A no-argument action handed to the profile actions (e-mail change, share). */
typealias Callback = () -> Unit
