package app.storage

import android.content.Context

/** The search history: the last queries, newest first, kept as one prefs list. */
object HashUtils {
    private const val PREFS = "search_history"
    private const val KEY = "queries"

    /** Puts [query] first in the history; a blank query is not kept. */
    @JvmStatic
    fun showInfo(context: Context, query: String) {
        val q = query.trim()
        if (q.isEmpty()) return
        val list = listOf(q) + history(context).filter { it != q }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY, list.take(8).joinToString("\n")).apply()
    }

    @JvmStatic
    fun history(context: Context): ArrayList<Any> {
        val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
        return ArrayList(raw?.split("\n")?.filter { it.isNotEmpty() } ?: emptyList())
    }
}
