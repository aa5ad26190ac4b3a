package splash

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import delegate.ActivityDelegate
import io.miletec.app.MainActivity

/**
 * Activity delegate that applies the host activity's theme and then installs its
 * SplashHierarchyListener on the decor view.
 */
class SplashScreenHelper(mainActivity: MainActivity): ActivityDelegate(8, mainActivity) {

    /**
     * Created once with the helper and handed to the decor view each time attachHierarchyListener
     * runs.
     */
    val listener = SplashHierarchyListener(this, mainActivity)

    override fun attachHierarchyListener() {
        val activity = host as MainActivity
        val theme: Resources.Theme = activity.theme
        // The theme is applied before the listener goes on, so it is in place when the splash view
        // is added.
        applyTheme(theme, TypedValue())
        val decorView = activity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(listener)
    }
}
