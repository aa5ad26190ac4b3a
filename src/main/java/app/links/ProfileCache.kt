package app.links

/** What was last read of the signed-in user's profile: its community. */
object ProfileCache {
    @Volatile var community: String? = null
        private set

    /** Keeps the community read with the profile; a failed read leaves the earlier value. */
    fun save(community: String?) {
        this.community = community
    }
}
