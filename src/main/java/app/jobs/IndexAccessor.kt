/*
 * Reads the item at the given index, failing when out of range, then returns null.
 */
package app.jobs

class IndexAccessor(val classId: Int, val items: List<Any?>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
