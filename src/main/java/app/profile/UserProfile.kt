package app.profile

/** Where the edit form's auto-save stands. */
enum class UserProfile { IDLE, SAVING, SAVED, FAILED }
