package app.links

/** The runtime permission a screen asks for before its step runs. */
enum class PermissionType {
    CAMERA,
    LOCATION,
}
