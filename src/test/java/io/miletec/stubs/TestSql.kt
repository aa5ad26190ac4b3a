package io.miletec.stubs

/** Runs one statement on a running stand-in server's database, as its owner (test set-up only). */
object TestSql {
    fun exec(server: SupabaseServer, sql: String, vararg args: Any?) {
        Postgres.connect(server.database).use { c ->
            c.prepareStatement(sql).use { st ->
                args.forEachIndexed { i, a -> st.setObject(i + 1, a) }
                st.execute()
            }
        }
    }

    /** The first row's columns as text (null where SQL null), or null without a row. */
    fun row(server: SupabaseServer, sql: String, vararg args: Any?): List<String?>? =
        Postgres.connect(server.database).use { c ->
            c.prepareStatement(sql).use { st ->
                args.forEachIndexed { i, a -> st.setObject(i + 1, a) }
                st.executeQuery().use { r -> if (r.next()) (1..r.metaData.columnCount).map { r.getString(it) } else null }
            }
        }

    fun bool(server: SupabaseServer, sql: String, vararg args: Any?): Boolean = row(server, sql, *args)?.first() == "t"
}
