package app.links

/** Which side of the marketplace the user is acting on. */
enum class ActiveMode {
    Helper,
    Employer,
}
