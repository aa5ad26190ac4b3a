package io.miletec.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.io.File

/**
 * Starts the backend replacement on this machine, then the app the way a launcher does: the Application from the manifest, then the activity
 * that answers MAIN/LAUNCHER, taken through onCreate/onStart/onResume; prints the screen.
 * Not matched by Surefire's default test patterns, so it runs only when asked:
 *   mvn -q test -Dtest=AppStart [-Dapp.link=URL] [-Dapp.click=Label,Label]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestBackend.fresh()
        // The host's stand-ins for Google sign-in and the push token.
        io.miletec.stubs.GoogleSignInStandIn.install(app)
        io.miletec.stubs.PushTokenStandIn.install(app)
        // Frames run as the clock moves, so endless animations can't hold the looper.
        ShadowChoreographer.setPaused(true)
        println("Application: ${app.javaClass.name}, package ${app.packageName}")
        val launch: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch)
        System.getProperty("app.link")?.takeIf { it.isNotBlank() }?.let {
            launch!!.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(it)
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch!!.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, launch).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        print(ScreenReader.describe(activity))

        val clicks = System.getProperty("app.click")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        for (label in clicks) {
            val ok = ScreenReader.click(activity, label)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            println("--- click \"$label\": ${if (ok) "done" else "no such button"}")
            print(ScreenReader.describe(activity))
        }
        val png = ScreenReader.screenshot(activity, File("target/app-start.png"))
        println("screenshot: ${png.absolutePath}")
        controller.pause().stop().destroy()
    }
}
