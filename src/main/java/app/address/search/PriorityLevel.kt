package app.address.search

/** A priority level (PriorityLevelSwitchMap's table covers these). */
enum class PriorityLevel { High, Medium }
