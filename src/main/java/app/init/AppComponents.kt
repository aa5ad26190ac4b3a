/*
 * Supplies app-wide services from one held Context. These are a single-thread background loader,
 * bundled-font loading in suspending and blocking forms, package-manager lookups, an instant-app
 * check for the binder caller, a dependency graph of providers, and discovery of one credential
 * provider declared in this app's service meta-data. Every method except load reads the context
 * field. An instance made with the no-argument constructor must therefore have context assigned
 * first; otherwise the !! reads throw and buildGraph throws IllegalStateException. Both font
 * methods use the same resource id and end in TypefaceSettings.applySettings with the request's
 * variation settings.
 */
package app.init

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Binder
import android.os.Process
import android.util.Log
import android.util.TypedValue
import com.google.android.gms.internal.measurement.T1_2
import config.ConfigFactory
import credentials.CredentialProvider
import di.CachingProvider
import di.InstanceFactory
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import factories.SingleDependencyFactory
import fonts.ContinuationFontCallback
import fonts.ResourceFont
import instantapps.InstantAppDetector
import kotlinx.coroutines.suspendCancellableCoroutine
import res.FontCallback
import res.FontResources
import shared.LoaderCallback
import shared.LoadingStrategies
import shared.TypefaceSettings
import tasks.LoaderTask
import tasks.SchedulerFactory
import upload.UploaderFactory
import work.InitializerFactory
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppComponents : MetadataLoader {

    @JvmField
    var context: Context? = null

    constructor(context: Context, kind: Int) {
        // Kinds 2 and 3 keep the application context, so the instance does not hold on to an
        // Activity; any other kind keeps the context exactly as given.
        this.context = when (kind) {
            2, 3 -> context.applicationContext
            else -> context
        }
    }

    constructor()

    override fun load(callback: LoaderCallback) {
        // Zero core threads, at most one worker and an unbounded deque mean queued tasks run one
        // at a time on a single thread that is created on demand.
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(),
            NamedThreadFactory("EmojiCompatInitializer")
        )
        // Lets the lone worker exit after 15 idle seconds, so the pool keeps no thread alive once
        // loading is done.
        executor.allowCoreThreadTimeOut(true)
        // The executor itself is handed to the task along with this loader and the callback.
        executor.execute(LoaderTask(this, callback, executor, 1))
    }

    suspend fun loadFont(request: ResourceFont?): Typeface? {
        // A null request also fails this check and throws.
        if (request !is ResourceFont) {
            throw IllegalArgumentException("Unknown font type: $request")
        }
        // Suspends until the font callback resumes the continuation; cancelling the calling
        // coroutine cancels this wait.
        val result = suspendCancellableCoroutine<Typeface?> { cont ->
            val callback: FontCallback = ContinuationFontCallback(cont, request)
            val appContext = context!!
            if (appContext.isRestricted) {
                // -4: fonts may not be loaded from a restricted context
                callback.onFailed(-4)
            } else {
                // 2131230720 is the bundled font resource
                FontResources.loadFont(appContext, 2131230720, TypedValue(), 0, callback, false, false)
            }
        }
        // The loaded typeface, which may be null, gets the request's variation settings applied
        // against the same context.
        return TypefaceSettings.applySettings(result, request.variationSettings, context)
    }

    fun loadFontBlocking(request: ResourceFont?): Typeface? {
        var typeface: Typeface? = null
        if (request is ResourceFont) {
            val strategy = request.loadingStrategy
            val appContext = context
            // Strategy 0 is the blocking path: a restricted context or a null result from
            // FontResources reaches the !! and throws NullPointerException rather than returning
            // null.
            if (LoadingStrategies.isSame(strategy, 0)) {
                typeface = (if (!appContext!!.isRestricted) {
                    FontResources.loadFont(appContext, 2131230720, TypedValue(), 0, null, false, false)
                } else {
                    null
                })!!
            } else {
                // Strategy 1 takes the optional path below, strategy 2 is rejected as unsupported
                // here, and any other value is reported by name through
                // LoadingStrategies.describe.
                if (!LoadingStrategies.isSame(strategy, 1)) {
                    if (LoadingStrategies.isSame(strategy, 2)) {
                        throw UnsupportedOperationException("Unsupported Async font load path")
                    }
                    throw IllegalArgumentException("Unknown loading type " + LoadingStrategies.describe(request.loadingStrategy))
                }
                // Optional loading: any failure leaves the typeface null
                typeface = runCatching {
                    (if (appContext!!.isRestricted) {
                        null
                    } else {
                        FontResources.loadFont(appContext, 2131230720, TypedValue(), 0, null, false, false)
                    })!!
                }.getOrNull()
            }
            // Runs for both accepted strategies; a request that is not a ResourceFont skips
            // everything and returns null.
            typeface = TypefaceSettings.applySettings(typeface, request.variationSettings, appContext)
        }
        return typeface
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfoFor(flags: Int, packageName: String): PackageInfo =
        context!!.packageManager.getPackageInfo(packageName, flags)

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo =
        context!!.packageManager.getApplicationInfo(packageName, flags)

    fun isCallerInstantApp(): Boolean {
        val appContext = context
        // Outside a binder call, getCallingUid returns this process's own uid, so a direct call
        // checks this app itself through InstantAppDetector.
        return if (Binder.getCallingUid() == Process.myUid()) {
            InstantAppDetector.isInstantApp(appContext)
        } else {
            // For another caller, the uid is mapped to a package name; an unknown uid yields null
            // and the method answers false.
            val callingPackage = appContext!!.packageManager.getNameForUid(Binder.getCallingUid())
            if (callingPackage != null) {
                appContext.packageManager.isInstantApp(callingPackage)
            } else {
                false
            }
        }
    }

    /**
     * Builds the graph in dependency order, reading some ComponentGraph fields back right after
     * setting them, so each assignment must stay above its read. The same eventStoreProvider fills
     * several slots of the scheduler, uploader and initializer factories. The executor, registry
     * and work scheduler factories are shared by those three, which are then combined into the
     * runtime provider.
     */
    fun buildGraph(): ComponentGraph {
        val appContext = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = ComponentGraph()
        graph.executorProvider = CachingProvider.of(ExecutorFactory.INSTANCE)
        val contextFactory = InstanceFactory(appContext)
        graph.contextFactory = contextFactory
        val creationContextFactory = SingleDependencyFactory(contextFactory, 0)
        graph.registryProvider = CachingProvider.of(T1_2(contextFactory, 2, creationContextFactory))
        val sharedContextFactory = graph.contextFactory
        graph.schemaFactory = SingleDependencyFactory(sharedContextFactory, 2)
        val packageNameProvider = CachingProvider.of(SingleDependencyFactory(sharedContextFactory, 1))
        val schemaFactory = graph.schemaFactory
        val eventStoreProvider = CachingProvider.of(T1_2(schemaFactory, 7, packageNameProvider))
        graph.eventStoreProvider = eventStoreProvider
        val configFactory = ConfigFactory(2)
        val workContextFactory = graph.contextFactory
        val workSchedulerFactory = CompositeFactory(workContextFactory, eventStoreProvider, configFactory, 6)
        val executorProvider = graph.executorProvider
        val registryProvider = graph.registryProvider
        val schedulerFactory = SchedulerFactory(
            executorProvider, registryProvider, workSchedulerFactory, eventStoreProvider, eventStoreProvider
        )
        val uploaderFactory = UploaderFactory()
        uploaderFactory.contextFactory = workContextFactory
        uploaderFactory.registryProvider = registryProvider
        uploaderFactory.eventStoreProvider = eventStoreProvider
        uploaderFactory.workSchedulerFactory = workSchedulerFactory
        uploaderFactory.executorProvider = executorProvider
        uploaderFactory.guardProvider = eventStoreProvider
        uploaderFactory.metricsProvider = eventStoreProvider
        val initializerFactory = InitializerFactory(
            executorProvider, eventStoreProvider, workSchedulerFactory, eventStoreProvider, 3
        )
        graph.runtimeProvider = CachingProvider.of(
            CompositeFactory(schedulerFactory, uploaderFactory, initializerFactory, 2)
        )
        return graph
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun createCredentialProvider(): CredentialProvider? {
        val appContext = context!!
        // Only this app's own package is read; its services array and each service's meta-data
        // bundle may be null, and null ones are skipped.
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 132)
        val classNames = ArrayList<String>()
        val services = packageInfo.services
        if (services != null) {
            for (info in services) {
                val metaData = info.metaData
                if (metaData != null) {
                    // Each service whose meta-data names a class under this key adds one candidate
                    // class name.
                    val className = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    if (className != null) {
                        classNames.add(className)
                    }
                }
            }
        }
        val providerClasses = classNames.toList()
        // No declared class means no provider at all.
        if (providerClasses.isEmpty()) {
            return null
        }
        var provider: CredentialProvider? = null
        for (className in providerClasses) {
            try {
                // Each class is built by reflection through a public constructor taking a Context.
                // Any failure to load, construct or cast it is caught, and the loop moves on to
                // the next name.
                val instance = Class.forName(className).getConstructor(Context::class.java).newInstance(appContext)
                val candidate = instance as CredentialProvider
                if (!candidate.isAvailableOnDevice()) {
                    continue
                }
                // The first provider that is available on the device is kept. A second available
                // one logs and reaches return null, so a non-null result needs exactly one
                // available provider.
                if (provider == null) {
                    provider = candidate
                    continue
                }
                // More than one available provider: none is used
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                continue
            }
            return null
        }
        return provider
    }
}
