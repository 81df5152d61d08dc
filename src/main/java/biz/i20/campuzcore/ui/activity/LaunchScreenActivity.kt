/*
 * Runs the app's startup. On creation it counts the launch, goes fullscreen and records the
 * launching intent and extras with AppStateManager. It then chains an RxJava pipeline: pre-init
 * data is assembled off the main thread, an app-state update is resolved, an init workflow runs
 * when needed and shows its progress view, and push and event actions found in the data are stored
 * in ActionCache. When every step completes, RegistrationIntentService is started, any event code
 * goes to the session, Matomo settings are applied from the current server info, and
 * AppStateManager shows the next activity. The companion builds the intents that reach this
 * activity, tagging them with push, event or magic link extras.
 */
package biz.i20.campuzcore.ui.activity

import app.entity5.ActionObject
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import appcontext.CampuzApplicationContext
import biz.i20.campuzcore.ng.cloudmessaging.fcm.RegistrationIntentService
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import app.database.repository.ActionCache
import app.json.ScreenAccessRules as FeatureControl
import app.json.LaunchCounter
import app.json.AppLaunchCounter
import app.disposable.DefaultTrackable
import app.disposable.addTo
import zalvero.instance.ZalveroInstance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.launch.EventInitData
import app.launch.LaunchScreenController
import app.launch.MagickLinkData
import launch.PreInitDataAssembler
import nullsafety.isNotNull
import nullsafety.isNotNullOrBlank
import nullsafety.isNull
import app.parse.ProjectInfoParser
import app.push2.PushMessage
import app.session.AppStateManager
import app.session.SessionManager
import biz.i20.campuzcore.saas.SaasServerInfoStorage as Settings
import app.init.InitWorkflow
import app.init.PreInitData
import timber.log.Timber

class LaunchScreenActivity : AppCompatActivity() {



    /**
     * Hands the activity the context returned by the locale helper instead of the raw base
     * context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CampuzApplicationContext.localeHelper.wrap(newBase))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both counters are bumped on every creation, including recreation after a configuration
        // change.
        AppLaunchCounter().incrementCount()
        LaunchCounter.getInstance().increment()

        // Must run before any setContentView call, which only happens later in showInitProcess.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
// Удаляем верх часть экрана, там где отображаются уведомления
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        Timber.d("Branch.IO launchscreen onCreate")

        // The extras are handed over on every creation. The intent is stored only when none is
        // pending yet, so an earlier pending intent is not overwritten.
        AppStateManager.getOrCreateInstance().setPendingBundle(intent.extras)
        if (AppStateManager.getOrCreateInstance().pendingIntent.isNull) {
            AppStateManager.getOrCreateInstance().pendingIntent = intent
        }

        // Pre-init is assembled on the computation scheduler and the result is delivered on the
        // main thread. The subscription is tracked so onDestroy cancels it. onZalveroInit runs only
        // if every step completes.
        preInit().flatMapCompletable { init(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onZalveroInit()
                }, { error->
                    onNewWorkflowError(error)
                }).addTo(disposables)


    }

    /**
     * Errors from any step are only logged. The activity stays on the launch screen and
     * onZalveroInit is not called.
     */
    private fun onNewWorkflowError(error: Throwable) {
        Timber.e(error)
    }

    override fun onDestroy() {
        // Clearing the tracker cancels the startup chain, so no callback reaches a destroyed
        // activity. This is the same tracker handed to LaunchScreenController.
        disposables.clearSubscriptions()
        Timber.d("Branch.IO launchscreen destroy")
        super.onDestroy()
    }

    /**
     * Initialized during construction, so it exists before onCreate subscribes even though it is
     * declared below it.
     */
    private val disposables = DefaultTrackable()

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)
        Timber.d("Branch.IO launchscreen onNewIntent")

        // setIntent makes later reads of intent, such as the one in interceptPreInit, see the new
        // intent. Only the extras are passed to AppStateManager here; the pending intent is left
        // as it is.
        setIntent(intent)
        AppStateManager.getOrCreateInstance().setPendingBundle(intent.extras)
    }

    /**
     * Because subscribeOn is placed at the end, both the assembly and the doOnSuccess hook run on
     * the computation scheduler.
     */
    private fun preInit()= PreInitDataAssembler.create(this)
            .assemble()
            .doOnSuccess {
                interceptPreInit(it)
            }
            .subscribeOn(Schedulers.computation())

    /**
     * The steps run strictly in order: state update, init workflow, push action, event action.
     * Each starts only after the previous one completes. The first error skips the remaining steps
     * and both doOnComplete hooks.
     */
    private fun init(preInitData: PreInitData) =
        AppStateManager.getOrCreateInstance().appState.resolveUpdate(false)
            .andThen(Single.just(preInitData)
                .flatMapCompletable {
                    runInitWorkflow(this, preInitData, it)
                }
            )
            .andThen(handlePushInfo(preInitData.pushController))
            .andThen(handleEventInfo(preInitData.eventInitData))
            .doOnComplete(RegistrationIntentService::start)
            .doOnComplete {
                enterCodeIfNeed(preInitData)
            }


    /**
     * A null or blank code is only logged. Otherwise the code goes to the session returned by
     * SessionManager.borrow, and it is dropped if borrow returns null.
     */
    private fun enterCodeIfNeed(initData: PreInitData) {
        val eventCode = initData.instanceInitData.eventCode

        if (eventCode != null && !eventCode.isBlank()) {
            Timber.d("Branch.IO Event code $eventCode inserted")

            SessionManager.borrow()?.enterEventCode(eventCode)

        } else {
            Timber.d("Branch.IO Event code $eventCode is not specified")
        }
    }

    private fun interceptPreInit(initData: PreInitData) {
        val fromPushData = intent.getBooleanExtra(EXTRA_FROM_PUSH, false)

        if (!initData.hasData() && !fromPushData) {
            isTaskRoot
        }
    }

    companion object {
        /** The companion itself, under the name ActivityNavigator uses. */
        val launcher get() = this
        /**
         * These keys are put on the launch intent by the companion; only EXTRA_FROM_PUSH is read
         * back within this class.
         */
        private const val EXTRA_FROM_PUSH = "EXTRA_FROM_PUSH"
        private const val EXTRA_EVENT_DATA = "EXTRA_EVENT_DATA"
        private const val EXTRA_MAGIC_LINK_DATA = "EXTRA_MAGIC_LINK_DATA"

        /**
         * Copies only the extras of the given intent onto a fresh launch intent; its action, data
         * and component are not carried over.
         */
        fun withIntentExtras(context: Context, intent: Intent?): Intent? {
            if (intent == null) {
                return null
            }

            return getIntent(context).putExtras(intent)
        }

        private fun runInitWorkflow(
            activity: LaunchScreenActivity,
            preInitData: PreInitData,
            it: PreInitData
        ): CompletableSource {
            // The workflow is skipped only when project info is already parsed, the event code
            // does not mismatch the current server, and the data carries neither magic link data
            // nor event data. If any one of these conditions fails, the full workflow runs.
            // Example: a parsed project opened from a magic link still reruns it.
            return if (ProjectInfoParser.FACTORY.get().isParsed()
                && !activity.isInstanceMismatch(preInitData.instanceInitData)
                && !activity.hasPushData(preInitData)
                && !activity.hasEventData(preInitData)
            ) Completable.complete()
            else
            {
               // The process is created on the computation scheduler. Its view is shown on the
               // main thread because showInitProcess touches views, and the process itself then
               // runs back on computation.
               return  Maybe.just(preInitData)
                    .map {
                        InitWorkflow.createInitProcess(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        activity.showInitProcess(it)
                    }
                    .observeOn(Schedulers.computation())
                    .flatMapCompletable {
                        runInitProcess(activity, it)
                    }
            }
        }

        private fun runInitProcess(
            activity: LaunchScreenActivity,
            initProcess: InitWorkflow
        ) = initProcess.initWithAbilityToRetry2(activity)

        fun startLaunch(context: Context) {
            Timber.d("Branch.IO splash launch")
            context.startActivity(getIntent(context))
        }

        /**
         * A bare intent with no flags or extras; every builder in this companion starts from it.
         */
        fun getIntent(context: Context) = Intent(context, LaunchScreenActivity::class.java)

        fun startWithIntent(context: Context, intent: Intent) {
            Timber.d("Branch.IO splash launch")

            context.startActivity(intent)
        }

        fun startFromEvent(context: Context, eventInitData: EventInitData?) {
            Timber.d("Branch.IO splash from event")

            context.startActivity(getIntent(context).putExtra(EXTRA_EVENT_DATA, eventInitData))
        }

        /** The names the message launcher uses for the event intent and the restart intent. */
        fun newEventIntent(context: Context, data: EventInitData?): Intent = createEventIntent(context, data)

        fun newRestartIntent(context: Context, intent: Intent?): Intent? = withIntentExtras(context, intent)

        /**
         * A null data still adds the EXTRA_EVENT_DATA key, with a null value.
         */
        fun createEventIntent(context: Context, data: EventInitData?): Intent {
            Timber.d("Branch.IO splash with event")

            return getIntent(context).putExtra(EXTRA_EVENT_DATA, data)
        }

        fun createMagicLinkIntent(ctx: Context, data: MagickLinkData): Intent {
            Timber.d("Branch.IO splash from magick link")

            return getIntent(ctx)
                .putExtra(EXTRA_MAGIC_LINK_DATA, data)
        }

        /**
         * This is the flag that interceptPreInit reads back with a default of false.
         */
        fun startFromPush(context: Context) {
            Timber.d("Branch.IO splash from push")

            context.startActivity(getIntent(context).putExtra(EXTRA_FROM_PUSH, true))
        }

    }



    private fun hasEventData(initData: PreInitData) =
        initData.eventInitData.isNotNull

    /**
     * A mismatch is reported only when FeatureControl is enabled and the intent's event code is
     * non-blank and differs from the current server's code. With no current server, the stored
     * code reads as null and any such code mismatches. Example: "A" against stored "B" gives true,
     * while a blank code gives false.
     */
    private fun isInstanceMismatch(instanceInitData: PreInitData.InstanceInitData): Boolean {
        val instanceId = instanceInitData.eventCode

        if (FeatureControl.isFeatureEnabled() && instanceId.isNotNullOrBlank()) {
            val currentInstanceId = Settings.getCurrentServer()?.eventCode

            if (instanceId != currentInstanceId) {
                return true
            }
        }

        return false
    }

    private fun hasPushData(initData: PreInitData) =
        initData.magickLinkData.isNotNull


    /**
     * ignoreElement turns the action into plain completion after doOnSuccess has stored it. An
     * error from getAction fails the whole startup chain.
     */
    private fun handleEventInfo(eventInitData: EventInitData?): Completable {
        return when {
            eventInitData == null -> {
                Timber.tag("NewInitWorkflow").d( "No event info to handle")
                Completable.complete()
            }
            else -> {
                Timber.tag("NewInitWorkflow").d( "Handling event info")
                eventInitData.getAction()
                    .doOnSuccess {
                        onEventActionObtain(it)
                    }
                    .ignoreElement()
            }
        }
    }

    private fun handlePushInfo(pushController: PushMessage?): Completable {
        return when {
            pushController == null -> {
                Timber.tag("NewInitWorkflow").d( "No push info to handle")
                Completable.complete()
            }
            else -> {
                Timber.tag("NewInitWorkflow").d( "Handling push info")

                pushController.createAction()
                    .doOnSuccess {
                        onPushActionObtain(it)
                    }
                    .ignoreElement()
            }
        }
    }

    /**
     * The action is stored with PARAM_EVENT_ACTION set to true, which keeps it apart from push
     * actions flagged with PARAM_PUSH_ACTION.
     */
    private fun onEventActionObtain(actionObject: ActionObject) {
        ActionCache().store(actionObject) { r, a ->
            a.put(r, "PARAM_EVENT_ACTION", true)
        }
    }



    /**
     * Runs on the main thread once the whole chain has completed. The Matomo settings are written
     * before AppStateManager shows the next activity.
     */
    private fun onZalveroInit() {
        applyAppInstance(ZalveroServerInfoStorage.serverInfoModel)
        AppStateManager.getOrCreateInstance().showActivity(
            this
        )
    }

    private fun onPushActionObtain(actionObject: ActionObject) {
        ActionCache().store(actionObject) { r, a ->
            a.put(r, "PARAM_PUSH_ACTION", true)
        }
    }


    /**
     * createView receives the current content frame as its parent, and setContentView then
     * replaces the layout with the returned view. The controller receives the activity's tracker.
     */
    private fun showInitProcess(initProcess: InitWorkflow) {
        val initController = LaunchScreenController(this, initProcess, disposables)
        val rootView = initController.createView(this,
                findViewById<ViewGroup>(android.R.id.content))
        setContentView(rootView)
        initController.subscribeToUpdates()
    }


    /**
     * Settings without a URL are treated the same as missing ones, and both cases lead to
     * storage.clear().
     */
    fun applyAppInstance(appInstance: ZalveroInstance){
        val matomoSettings = appInstance.createSessionManager()
            .matomoSettings
            .takeIf { it?.hasUrl == true }

        val storage = CampuzApplicationContext.preferences

        if (matomoSettings != null) {
            storage.putMatomoSettings(matomoSettings)
        } else {
            storage.clear()
        }
    }
}
