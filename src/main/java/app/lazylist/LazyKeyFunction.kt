package app.lazylist

/** The LazyList key of the row at an index: [selector] applied to that item of [items]. */
class LazyKeyFunction(private val selector: (Any?) -> Any?, private val kind: Int, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
