/*
 * Waits for a child to be added to the activity's decor view. When that child is a
 * SplashScreenView, the listener computes system window insets on the splash view's root from
 * fresh insets and a rect spanning the whole Int range. It then removes itself from the decor
 * view, so this work runs once. Removals are ignored.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import compat.InsetsBuilders
import io.miletec.app.MainActivity

class SplashHierarchyListener(private val splashHelper: SplashScreenHelper, private val activity: MainActivity) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // Any other child leaves the listener installed, so it keeps waiting for the splash view.
        if (child is SplashScreenView) {
            // Probe the root view's system window insets once the splash screen view is attached.
            val insets: WindowInsets = InsetsBuilders.newBuilder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) = Unit
}
