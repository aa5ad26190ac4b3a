/*
 * Picks from a view either its parent, when that parent is a View, or the lifecycle owner stored
 * in its tag; a value of the wrong type gives null.
 */
package viewtree

import android.view.View
import io.miletec.app.R

class ViewSelector(val kind: Int) : Function1<View, Any?> {
    override fun invoke(view: View): Any? {
        return when (kind) {
            0 -> view.parent as? View
            else -> view.getTag(R.id.view_tree_lifecycle_owner) as? ViewTreeOwner
        }
    }

    companion object {
        val PARENT_SELECTOR: ViewSelector = ViewSelector(0)

        val TAG_SELECTOR: ViewSelector = ViewSelector(1)
    }
}
