package app.applications

import kotlinx.serialization.json.JsonBuilder

/**
 * Junta os filtros da coluna com ",". Filtros já entre parênteses são anexados
 * à coluna sem o "." separador.
 */
fun columnFilterJoinerA(entry: Pair<String, Iterable<String>>): String =
    entry.second.joinToString(separator = ",") { filter ->
        val alreadyGrouped = filter.startsWith("(") && filter.endsWith(")")
        "${entry.first}${if (alreadyGrouped) "" else "."}$filter"
    }

/**
 * Same output as A. Column "id" with ["eq.1", "(a,b)"] gives "id.eq.1,id(a,b)". An empty iterable
 * gives "".
 */
fun columnFilterJoinerB(entry: Pair<String, Iterable<String>>): String =
    entry.second.joinToString(separator = ",") { filter ->
        val alreadyGrouped = filter.startsWith("(") && filter.endsWith(")")
        "${entry.first}${if (alreadyGrouped) "" else "."}$filter"
    }

/**
 * Configura o Json para ignorar chaves desconhecidas.
 */
fun jsonConfigurer(builder: JsonBuilder) {
    // Without this, decoding a payload with extra fields throws instead of skipping them.
    builder.ignoreUnknownKeys = true
}

fun columnFilterJoinerC(entry: Pair<String, Iterable<String>>): String =
    entry.second.joinToString(separator = ",") { filter ->
        val alreadyGrouped = filter.startsWith("(") && filter.endsWith(")")
        "${entry.first}${if (alreadyGrouped) "" else "."}$filter"
    }
