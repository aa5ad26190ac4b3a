package app.address.search

/** Whose share-boost card is shown: a helper's profile or a job. */
enum class PreviewMode { Helper, Job }
