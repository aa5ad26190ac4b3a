package app.lazylist

import app.helpers.HelperItem

/** A list row's key: kinds 3 and 4 key a helper row by its user id. */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as HelperItem).userId
}
