/*
 * Sets a Compose layout as the activity content and routes incoming links and permission results
 * to coroutines in app.startup and to DeepLinkResolver. onCreate first loads three
 * SharedPreferences files into shared holder objects, before any startup coroutine or setContent
 * runs, so the first frame sees stored welcome, language and mode values. Each load is skipped
 * when its holder already has prefs, such as when the activity is re-created. Links from launch
 * and from onNewIntent both pass through handleIntent. Every resume launches a token refresh, plus
 * push registration when notifications are allowed.
 */
package io.miletec.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import startup.ComponentLayout
import app.startup.PushPermissionCoroutine
import app.startup.PushRegistrationCoroutine
import app.startup.ResumedLifecycleCoroutine
import app.startup.StartupCoroutine
import app.startup.TokenRefreshCoroutine
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.AppLanguage
import app.links.DeepLinkResolver
import app.links.LanguagePreference
import app.links.PreferencesHolder

class MainActivity : ComponentActivity() {

    /**
     * Publishes at most one link per intent, and a non-empty deeplink_url extra wins over the
     * intent's data URI. A null intent and empty strings publish nothing.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return

        // 1. Deep links carried via the "deeplink_url" extra
        val deepLinkUrl = intent.getStringExtra("deeplink_url")?.takeIf { it.isNotEmpty() }
        if (deepLinkUrl != null) {
            DeepLinkResolver.publishDeepLink(deepLinkUrl)
            // Returning here keeps an ACTION_VIEW URI on the same intent from being published a
            // second time.
            return
        }

        // 2. Links arriving as ACTION_VIEW
        if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.let { uri ->
                val segments = uri.pathSegments ?: emptyList()
                val host = uri.host
                // ".../r/<code>" links store a pending referral code
                if (host != null && host.contains("miletec") && segments.firstOrNull() == "r") {
                    val code = segments.getOrNull(1)?.takeIf { it.isNotEmpty() }
                    if (code != null) {
                        // A new code replaces any earlier pending one, and apply writes in the
                        // background.
                        getSharedPreferences("hf_referral", MODE_PRIVATE)
                            .edit()
                            .putString("hf_pending_referral_code", code.uppercase())
                            .apply()
                    }
                }
                // Referral links also reach this point, so they are published like any other view
                // link.
                val uriString = uri.toString().takeIf { it.isNotEmpty() }
                if (uriString != null) {
                    DeepLinkResolver.publishDeepLink(uriString)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        // The splash screen is installed before super.onCreate so it shows from the very first
        // frame.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Initialize welcome/tour prefs before Compose reads them.
        if (PreferencesHolder.prefs == null) {
            val prefs = applicationContext.getSharedPreferences(
                "miletec_welcome", Context.MODE_PRIVATE
            )
            PreferencesHolder.prefs = prefs
            // A missing key reads as false, so first-time users see the welcome and tips.
            PreferencesHolder.seenWelcome.value = prefs.getBoolean("seen_welcome_action", false)
            PreferencesHolder.seenOnboardingTips.value = prefs.getBoolean("seen_onboarding_tips", false)
        }

        // Initialize the language preference before the first Compose frame. Falls back to PT.
        if (LanguagePreference.prefs == null) {
            val langPrefs = applicationContext.getSharedPreferences(
                "miletec_language", Context.MODE_PRIVATE
            )
            LanguagePreference.prefs = langPrefs
            val saved = langPrefs.getString("app_language", null)
            // For example, a saved code that matches no AppLanguage entry also falls back to PT.
            LanguagePreference.langMutable.value =
                AppLanguage.all.find { it.code == saved } ?: AppLanguage.PT
        }

        // Restore the persisted marketplace mode before the first setContent / startup coroutine.
        if (ActiveModeManager.prefs == null) {
            val modePrefs = applicationContext.getSharedPreferences(
                "miletec_mode", Context.MODE_PRIVATE
            )
            ActiveModeManager.prefs = modePrefs
            // Any saved value other than employer becomes Helper. With nothing saved, the holder
            // keeps its existing value.
            modePrefs.getString("active_mode", null)?.let { saved ->
                ActiveModeManager.activeModeState.value =
                    if (saved == "employer") ActiveMode.Employer
                    else ActiveMode.Helper
            }
        }

        // Handle deep link if app was launched via one
        handleIntent(intent)

        // The two coroutines run on lifecycleScope and are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { StartupCoroutine(this@MainActivity).invoke(this) }

        lifecycleScope.launch { ResumedLifecycleCoroutine(this@MainActivity).invoke(this) }

        setContent { ComponentLayout() }
    }

    /**
     * Links sent to an already running activity arrive here and get the same handling as the
     * launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // This request code must match the one used when the permission was requested. Only
            // the first result is read.
            1001 -> {
                // An empty result array, as from a cancelled request, counts as denied.
                val granted = grantResults.isNotEmpty() &&
                    grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED
                lifecycleScope.launch { PushPermissionCoroutine(granted).invoke(this) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Push registration only runs when notifications are allowed
        val hasNotificationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        if (hasNotificationPermission) {
            lifecycleScope.launch { PushRegistrationCoroutine().invoke(this) }
        }
        // Runs on every resume whether or not notifications are allowed.
        lifecycleScope.launch { TokenRefreshCoroutine().invoke(this) }
    }
}
