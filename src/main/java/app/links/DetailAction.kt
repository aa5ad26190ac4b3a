package app.links

/** What a job's detail screen is opened to do. */
enum class DetailAction {
    None,
}
