package app.profile

/** One help category: [id] is its title key and its list key, so ids are unique. */
data class HelpCategory(val id: String, val items: List<HelpTopic>)

/** One help topic row; [flag] marks a topic shown with an accent. */
data class HelpTopic(val id: String, val titleKey: String, val subtitleKey: String, val flag: Boolean = false)
