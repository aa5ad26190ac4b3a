package app.listkeys

/** A lazy list's key: the key [keyOf] gives for the item at the index. */
class IndexedKey(val keyOf: (Any) -> Any?, val kind: Int, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index]!!)!!
}
