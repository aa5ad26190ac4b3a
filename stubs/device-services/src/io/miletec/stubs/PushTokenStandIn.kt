/*
 * Registers, through the discovery service's meta-data, a Firebase component that gives
 * FirebaseMessaging a fixed token, then starts Firebase if no app exists yet.
 */
package io.miletec.stubs

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import org.robolectric.Shadows.shadowOf

/**
 * The push token the host can't get (no Google services, offline): a Firebase component that
 * FirebaseMessaging takes as its instance-id source, handing out [TOKEN].
 */
class PushTokenStandIn : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.builder(FirebaseInstanceIdInternal::class.java).factory { Token }.build())

    private object Token : FirebaseInstanceIdInternal {
        override fun getId() = "test-fcm-id"
        override fun getToken() = TOKEN
        override fun getTokenTask(): Task<String> = Tasks.forResult(TOKEN)
        // Unlike the real instance-id source, deleting the token does nothing here and listeners
        // are never told of a new token.
        override fun deleteToken(senderId: String, scope: String) {}
        override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}
    }

    companion object {
        const val TOKEN = "test-fcm-token"

        /** Adds the component the way Firebase libraries add theirs (the discovery service's meta-data), then starts Firebase. */
        fun install(context: Context) {
            val pm = context.packageManager
            val info = pm.getServiceInfo(ComponentName(context, "com.google.firebase.components.ComponentDiscoveryService"), PackageManager.GET_META_DATA)
            info.metaData = (info.metaData ?: Bundle()).apply {
                putString("com.google.firebase.components:" + PushTokenStandIn::class.java.name, "com.google.firebase.components.ComponentRegistrar")
            }
            shadowOf(pm).addOrUpdateService(info)
            if (FirebaseApp.getApps(context).isEmpty()) {
                FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("miletec-test").setApiKey("test-key").build())
            }
        }
    }
}
