/*
 * Bootstraps the application behind the AppDelegate hooks and exposes it through static accessors
 * in its companion. attachBaseContext stores the context and builds LocalSettings and
 * LanguageSwitcher. onCreate then stores the build config and registers lambdas that feed user,
 * settings and image defaults into the access filter Config and ImageLoaderConfig. It also starts
 * Kotpref, Realm, background jobs, activity tracking, command routing and NTP time sync.
 * Long-lived Rx subscriptions are collected in one lazily created Trackable, and the Matomo
 * tracker is rebuilt on demand by setupMatomo.
 */
package app.zalvero

import accessfilter.Config
import alert.AlertManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import app.colors.ThemeManager
import app.config.MatomoSettings
import app.core.AppRoot
import app.core.ImageLoaderConfig
import app.database.realm.RealmSetup
import app.guide.GuideManagerFactory
import app.instance.Instance
import app.json.MenuIdList
import app.json.ShareHelper
import app.json.StandardImage
import app.json.loadUncachedDrawable
import app.permissions.PermissionChecker
import app.program2.ProgramBadges
import app.res.R
import app.session.ActivityNavigator
import app.session.UserManager
import app.widget.factory.CompositeComponentFactory
import app.widget.factory.ScreenComponentFactory
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.util.Foreground
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.instacart.library.truetime.TrueTime
import com.instacart.library.truetime.TrueTimeRx
import commands.CommandHandler
import config.ApiKeys
import ru.terrakok.cicerone.commands.Command
import entitylist.EntityListComponent
import files.FileSystemManager
import geomap.AppContainer
import gson.gson
import org.matomo.sdk.Tracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import jobs.AppJobCreator
import jobs.SyncUtil
import com.chibatching.kotpref.Kotpref
import preferences.PreferenceStore
import preferences.SharedPreferencesWrapper
import screen.ScreenModeStore
import app.settings.LanguageSwitcher
import app.settings.LocalSettings
import app.settings.SettingsManager
import timber.log.Timber
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.disposable.addTo

/**
 * Holds the Application it was built for instead of extending it, so all platform work goes
 * through the application field.
 */
class ZalveroApplication(
    val application: Application
) : AppDelegate {

    companion object {
        init {
            // Runs once, when the class is loaded, before any instance exists.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Reading it before attachBaseContext or onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sInstance: ZalveroApplication

        @JvmStatic
        fun current() = sInstance

        /**
         * Throws before attachBaseContext has run.
         */
        fun localSettings() = sInstance.localSettings!!

        /**
         * The first call fetches the FirebaseAnalytics instance and caches it in
         * firebaseAnalytics, so later calls reuse that object.
         */
        fun analytics() = with(sInstance) { firebaseAnalytics ?: FirebaseAnalytics.getInstance(application).also { firebaseAnalytics = it } }

        /**
         * Throws NullPointerException before attachBaseContext has run.
         */
        fun languageSwitcher() = sInstance.languageSwitcher!!
    }

    private var localSettings: LocalSettings? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Assigned only by setupMatomo and cleared by resetTracker, so it stays null until Matomo
     * settings are applied.
     */
    var tracker: Tracker? = null
        private set

    private var languageSwitcher: LanguageSwitcher? = null
    /**
     * Created on first use; it collects the subscriptions from the interval timer and the TrueTime
     * sync.
     */
    private val trackableLazy = lazy(::DefaultTrackable)
    /**
     * Opens the private "VERSION_KEEPER" preferences file only when checkBuildVersion first reads
     * it.
     */
    private val versionPrefsLazy = lazy {
        application.getSharedPreferences("VERSION_KEEPER", Context.MODE_PRIVATE).let { prefs -> SharedPreferencesWrapper(prefs) }
    }

    /**
     * Holds a default ZalveroConfig until onCreate replaces it with the one passed in.
     */
    var zalveroConfig = ZalveroConfig()
        private set

    /** Version name and code of the running build. */
    val versionInfo: ZalveroConfig get() = zalveroConfig
    /**
     * Set in onCreate. Reading it earlier throws.
     */
    lateinit var language: String

    /** The raw base context, the app context while the application itself is not yet attached. */
    var baseContext: Context? = null
        private set

    /**
     * Sets up only the settings and language objects that wrapBaseContext needs, since that call
     * can come before onCreate.
     */
    override fun attachBaseContext(ctx: Context) {
        // Also set in onCreate, so the companion accessors work whichever entry point ran.
        sInstance = this
        baseContext = ctx

        val settings = LocalSettings(ctx)
        val languageSwitcher = LanguageSwitcher(settings)

        localSettings = settings
        this.languageSwitcher = languageSwitcher
    }

    /**
     * The order matters: zalveroConfig must be set before initCore, because checkBuildVersion
     * reads versionCode from it.
     */
    override fun onCreate(zalveroConfig: ZalveroConfig) {
        sInstance = this

        this.zalveroConfig = zalveroConfig

        configureAccessFilters()
        configureImageLoaderDefaults()

        // The Gson instance is assigned before Kotpref.init, so it is in place when preferences
        // are first read.
        Kotpref.gson = Gson()
        Kotpref.init(application)

        language = Locale.getDefault().language

        com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.register(application)

        initCore()

        tryGetTime()

        // Ticks every 30 seconds, but only while the fire module is enabled, and retries the time
        // sync on every eighth tick. Tick 0 comes at 30 s and tick 8 at 270 s, so retries are four
        // minutes apart. tryGetTime does nothing once TrueTime is initialized.
        Observable.interval(30, TimeUnit.SECONDS)
            .filter { SettingsManager.instance.isFireModuleEnabled }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { i ->
                    if (i % 8 == 0L) {
                        tryGetTime()
                    }
                }
            ) { throwable ->
                Timber.e(RuntimeException(javaClass.name + " 30-seconds-interval-observable", throwable))
                // An error ends the interval stream, so no more ticks follow after this alert.
                AlertManager.error(R.string.unknown_error_try_later)
            }
            .addTo(trackable)

        RealmSetup.initialize(application)

        com.evernote.android.job.JobConfig.addLogger { priority, tag, message, t ->
            Timber.tag(tag).log(priority, t, "%s", message)
        }

        com.evernote.android.job.JobManager.create(application).addJobCreator(AppJobCreator())

        MenuIdList.menuIds

        initLibraries()

        // Registers the screen factory before the AppContainer is built, so both are ready once
        // onCreate returns.
        CompositeComponentFactory.register(ScreenComponentFactory())
        AppContainer.initialize(createAppContainer())

    }

    /**
     * Throws if attachBaseContext has not run yet.
     */
    override fun wrapBaseContext(ctx: Context) = languageSwitcher!!.wrapContext(ctx)

    override fun onConfigurationChanged(config: Configuration) {
        // Takes the first locale of the new configuration; the !! throws if that locale list is
        // empty.
        language = ConfigurationCompat.getLocales(config)[0]!!.language

        // The wrapped context is discarded. The safe call makes this a no-op if attachBaseContext
        // never ran.
        languageSwitcher?.wrapContext(application)
    }

    /**
     * Each provider is a lambda, so Config reads current user and settings values each time it
     * calls one, not values captured at startup.
     */
    private fun configureAccessFilters() {
        Config.Counter.intProvider = { SettingsManager.instance.anonymousUserRole }
        // The raw offset is in milliseconds and excludes daylight saving. For example, UTC+2 gives
        // 7200000.
        Config.Counter.counter = TimeZone.getDefault().rawOffset

        Config.Providers.intListProvider = { UserManager.FACTORY.get().roles }
        Config.Providers.itemsProvider = { UserManager.FACTORY.get().programRoles }
        Config.Providers.idListProvider = { UserManager.FACTORY.get().groups }
        Config.Providers.booleanProvider = { UserManager.FACTORY.get().isLoggedIn }
        Config.Providers.intProvider = { UserManager.FACTORY.get().userId }

        Config.CollectionMapper.collectionMapper = { EntityListComponent.buildEntityGroup(it) }

        Config.EntityFilter.entityFilter = { SyncUtil.isSchedulable(it) }

        Config.flagProvider = { SettingsManager.instance.isMultipleProgram }

        Config.IdPredicate.idPredicate = { ProgramBadges.isProgramActive(it) }

        // Copies an instance saved in Realm into the server storage
        Config.RealmInitializer.realmInitializer = { dynamicDbEvent ->
            val id = dynamicDbEvent.getInt("id")
            val name = dynamicDbEvent.getString("name")
            val apiUrl = dynamicDbEvent.getString("apiUrl")
            val apiKey = dynamicDbEvent.getString("apiKey")
            val description = dynamicDbEvent.getString("description")
            val dateStart = dynamicDbEvent.getLong("dateStart")
            val dateEnd = dynamicDbEvent.getLong("dateEnd")
            val place = dynamicDbEvent.getString("place")
            val isLastLaunched = dynamicDbEvent.getBoolean("isLastLaunched")

            val instance = Instance(
                id,
                apiUrl,
                apiKey,
                name,
                description,
                dateStart,
                dateEnd,
                place
            )

            SaasServerInfoStorage.replaceServer(instance)
            if (isLastLaunched) {
                // Only a record flagged isLastLaunched becomes the current server. Each record is
                // deleted after it is copied, so it is not copied again.
                SaasServerInfoStorage.setCurrentServer(instance)
            }
            dynamicDbEvent.deleteFromRealm()
        }
    }

    /**
     * These defaults are also lambdas, evaluated whenever the image loader asks for them.
     */
    private fun configureImageLoaderDefaults() {
        ImageLoaderConfig.defaultImageUrl = { SettingsManager.instance.fireWorkspaceId }
        ImageLoaderConfig.defaultEnabledFlag = { SettingsManager.instance.fireNeedAuthToComment }
        // Appends the API path to the configured base, so a base of "B" becomes "B/api/v1/".
        ImageLoaderConfig.defaultLabel = { SettingsManager.instance.protobrainUrl + "/api/v1/" }
        ImageLoaderConfig.defaultSubtitle = { SettingsManager.instance.fireUrl + "/api/v1/" }
        ImageLoaderConfig.defaultShowFlag = { ShareHelper.isCurrentProject("feeleer") }
        ImageLoaderConfig.imageLoaderFactory = { context -> with(Glide.with(context)) { loadUncachedDrawable(StandardImage.BROADCAST_APP) } }
        ImageLoaderConfig.defaultVisibleFlag =  { PermissionChecker.instance.hasFunction("showShareOnFire") }
    }

    /**
     * Builds a router whose commands reach CommandHandler first and hands it to a new AppRoot.
     */
    private fun configureCommands() {
        val commandHandler = CommandHandler()

        val router: ru.terrakok.cicerone.Router = object : ru.terrakok.cicerone.Router() {
            override fun executeCommand(command: Command) {
                // Consume command by commandHandler, if not commandHandled pass it to next observers
                if (!commandHandler.handleCommand(command)) {
                    // Only commands the handler rejects reach the default Cicerone handling.
                    super.executeCommand(command)
                }
            }
        }

        val appRoot = AppRoot.factory.create(application, router)
        appRoot.apply {
            // Chooses LIVE mode when the hall-screen setting is on and ONLINE mode otherwise, and
            // reads the setting on each call.
            setBroadcastScreenModeRetriever {
                if (SettingsManager.instance.showInHallScreenOnBroadcast) {
                    ScreenModeStore.ScreenMode.LIVE
                } else {
                    ScreenModeStore.ScreenMode.ONLINE
                }
            }
            // Broadcast mode counts as active whenever the question manager has slides.
            broadcastModeFlag = {
                GuideManagerFactory.questionManager.hasSlides()
            }
        }
    }

    private fun initCore() {
        // Set first, so that RxJava errors with no subscriber to receive them are logged instead
        // of crashing the process.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { e ->
            Timber.e(e)
        }
        com.jakewharton.threetenabp.AndroidThreeTen.init(application)

        ApiKeys.instance.load()

        ThemeManager.getInstance().loadTheme(application)

        Foreground.getInstance(application)

        // Keeps ActivityNavigator's set of live activities in step with creation and destruction;
        // the other callbacks do nothing.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityNavigator.instance.registerActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityNavigator.instance.unregisterActivity(activity)
            }
        })

        // Both calls run last, after keys, theme and lifecycle tracking are set up.
        checkBuildVersion()
        configureCommands()
    }

    /**
     * If the stored build code differs from the current one, the Glide caches are cleared. For
     * example, stored 41 and current 42 clears them and then stores 42. A fresh install reads the
     * default 0, so the caches are cleared unless versionCode is 0.
     */
    private fun checkBuildVersion() {
        val currentBuild = zalveroConfig.versionCode

        val previousBuild = versionPrefs.getInt("PREVIOUS_BUILD_VERSION", 0)

        if (currentBuild != previousBuild) {
            // Glide clears its disk cache on a background thread and its memory cache on the main
            // thread, so each call is scheduled on the matching scheduler.
            Schedulers.io().scheduleDirect { Glide.get(application).clearDiskCache() }
            AndroidSchedulers.mainThread()
                .scheduleDirect { Glide.get(application).clearMemory() }

            versionPrefs.putValue("PREVIOUS_BUILD_VERSION", currentBuild)
        }
    }

    private fun createAppContainer(): AppContainer {
        // Passes function references, so the database and marker loaders are resolved by
        // AppContainer rather than here.
        return AppContainer(application, FileSystemManager.fileSystem()::database, ::MarkerIconLoader)
    }

    private fun tryGetTime() {
        // Syncs the time with the NTP pool unless TrueTime is already initialized.
        if (!TrueTime.isInitialized()) {
            // Applies the settings time zone before the sync starts.
            SettingsManager.instance.applyTimeZone()

            // Allows a 5-second timeout and 3 retries, and caches the result in shared
            // preferences. The result is only logged, and failures go to Timber.
            TrueTimeRx
                .build()
                .withSharedPreferencesCache(application)
                .withConnectionTimeout(TimeUnit.SECONDS.toMillis(5).toInt())
                .withRetryCount(3)
                .initializeRx("0.pool.ntp.org")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ date -> Timber.i("Got time: %d", date.time) }, Timber::e)
                .addTo(trackable)
        }

    }

    fun setupMatomo(matomoSettings: MatomoSettings) {
        // Clears any earlier tracker first, so the field stays null if building the new one
        // throws.
        resetTracker()

        val siteId = try {
            // A site ID that is not a number falls back to 1; for example "abc" gives 1.
            matomoSettings.siteId.toInt()
        } catch (e: NumberFormatException) {
            1
        }

        val url = matomoSettings.url
        // A URL that already names one of the three endpoint scripts is used as is. Otherwise
        // "piwik.php" is appended directly, so "base/" becomes "base/piwik.php".
        val urlPath = when {
            "piwik.php" in url -> url
            "matomo.php" in url -> url
            "pwk.php" in url -> url
            else -> "${url}piwik.php"
        }

        tracker = org.matomo.sdk.TrackerBuilder.createDefault(urlPath, siteId)
            .build(org.matomo.sdk.Matomo.getInstance(application))

    }

    fun resetTracker() {
        tracker = null
    }

    private fun initLibraries() {
        // Called near the end of onCreate, after Realm, jobs and core setup.
        io.branch.referral.Branch.getAutoInstance(application)
    }

    /**
     * Both getters force their lazy values on first access.
     */
    private val trackable: Trackable
        get() = trackableLazy.value

    private val versionPrefs: PreferenceStore
        get() = versionPrefsLazy.value

}
