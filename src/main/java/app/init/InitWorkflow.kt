/*
 * Runs the app's start-up as a Completable that each subclass supplies through init().
 * initWithAbilityToRetry wraps that Completable with success logging, a switch to the main thread
 * and error recovery. An EtagProjectInfoException restarts init at once. Other errors show a retry
 * dialog whose positive button restarts it and whose other choices remove the current SaaS
 * instance or finish the activity. The companion picks the concrete workflow and applies fetched
 * settings to an instance. Image-download listeners sit in one list that subclasses copy into
 * nested ProjectInitWorkflow objects.
 */
package app.init

import android.app.Activity
import android.content.DialogInterface
import app.config.SettingsResponse
import app.dialog.RetryZalveroInitDialog
import app.json.ScreenAccessRules
import app.parse.ProjectInfoParser
import app.session.LifecycleManager
import app.storage.ImagesCache
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import zalvero.init.EtagProjectInfoException
import zalvero.instance.ZalveroInstance as AppInstance
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.settings.SettingsManager
import timber.log.Timber

abstract class InitWorkflow {

  /**
   * Backs imageDownloadListeners, which exposes this same list read-only, so later additions show
   * through it.
   */
  private val listeners = mutableListOf<(ImagesCache) -> Unit>()

  protected val imageDownloadListeners: List<(ImagesCache) -> Unit>
    get() = listeners

  companion object {
    /**
     * Settings go to the session manager first. Only a data update type of "default" wipes the
     * parser's stored data and the event bus tables, so any other type parses over existing data.
     */
    fun parse(
        appInstance: AppInstance,
        instanceData: SettingsResponse
    ) {
      
      val settings = appInstance.createSessionManager()
      settings.isApplySettingsAllowed(instanceData.data.settings)
      val dataUpdateType = settings.dataUpdateType
      
      val parser = ProjectInfoParser.FACTORY.create(appInstance)
      if (dataUpdateType == "default") {
        parser.clear()
        appInstance.createEventBus().clearTables()
      }
      parser.parse(instanceData)
    }

    fun createInitProcess(preInitData: PreInitData): InitWorkflow {

      val magicLinkData = preInitData.magickLinkData
      val eventInitData = preInitData.eventInitData

      // Precedence: magic link, then event, then SaaS. A plain Zalvero process from stored server
      // info is the fallback that always applies.
      val workflow =
        MagicLinkInitProcess.create(magicLinkData)
            ?: EventInitWorkflow.create(eventInitData)
            ?: SaasInitProcess.create(preInitData.instanceInitData)
            ?: ProjectInitWorkflow(ZalveroServerInfoStorage.getServerInfoModel())

      return workflow
    }

    fun rememberTimeZone() {
      SettingsManager.getInstance()
          .applyTimeZone()
    }
  }

  private fun logInitSuccess() {
    Timber.tag("NewInitWorkflow")
        .d("Init success!")
  }

  private fun handleInitError(activity: Activity, error: Throwable): Completable {
    Timber.e(error)
    // Each retry passes back through this handler, so repeated etag failures retry again with no
    // dialog.
    return when (error) {
      is EtagProjectInfoException -> {
        initWithAbilityToRetry(activity)
      }
      else -> {
        showRetryInitDialog(activity, error)
      }
    }
  }

  private fun showRetryInitDialog(activity: Activity, err: Throwable): Completable {

    Timber.e(err)

    return RetryZalveroInitDialog.showRx(activity, err)
        .flatMapCompletable {
          handleRetryChoice(activity, it)
        }
  }

  private fun handleRetryChoice(activity: Activity, button: Int): Completable {

    // Only the positive button retries; any other button value leads to removal or finishing.
    return if (button == DialogInterface.BUTTON_POSITIVE) {
      initWithAbilityToRetry(activity)
    } else {

      Completable.fromAction {
        removeInstanceOrFinish(activity)
      }
    }
  }

  private fun removeInstanceOrFinish(activity: Activity) {
    if (ScreenAccessRules.isFeatureEnabled()) {
      val current = SaasServerInfoStorage.getCurrentServer()
      // With no current server, id 0 is passed to removeInstance.
      val id = current?.id ?: 0
      SaasServerInfoStorage.removeInstance(id)
      LifecycleManager.getInstance().selectDefaultZalveroInstance()
    } else {
      activity.finish()
    }
  }

  fun addListener(listener: (ImagesCache) -> Unit): Boolean {
    return listeners
        .add(listener)
  }

  abstract fun init(): Completable
  /**
   * doOnComplete sits before observeOn, so the success log runs on the thread init() completes on,
   * while the error handler and its dialog run on the main thread.
   */
  fun initWithAbilityToRetry(activity: Activity): Completable {
    return init()
        .doOnComplete {
          logInitSuccess()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext {
          handleInitError(activity, it)
        }
  }

  /** The name the launch screen uses for initWithAbilityToRetry. */
  fun initWithAbilityToRetry2(activity: Activity): Completable = initWithAbilityToRetry(activity)

  protected fun notifyImageDownloadListeners(images: ImagesCache) {

    listeners.forEach {
      it.invoke(images)
    }
  }

  /**
   * Replaces rather than appends, and returns this workflow's live list.
   */
  fun setImageDownloadListeners(newListeners: List<(ImagesCache) -> Unit>): List<(ImagesCache) -> Unit> {

    listeners.clear()
    listeners.addAll(newListeners)

    return listeners
  }
}
