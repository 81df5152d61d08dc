/*
 * Brings the app up in SaaS mode. It loads the bundled saas.json settings and refreshes their etag
 * and modules from a temporary local copy or from the server, then stores and parses them.
 * Optionally it starts a ProjectInitWorkflow for one selected Zalvero instance. init() picks the
 * path from the stored current server and the domain code. A failed remote fetch does not fail
 * initSaas: the local config is parsed with its etag cleared. After any successful path the time
 * zone is applied and the lifecycle is woken.
 */
package app.init

import app.config.SettingsResponse
import app.help.HelpDocHelper
import app.instance2.LastInstanceStorage
import app.instance2.TemporaryInstanceStorage
import app.json.ShareHelper
import app.paging.getAppContext
import app.paging.getCurrentScreen
import app.paging.mapErrorsToNetworkException
import app.session.LifecycleManager
import app.storage.ImagesCache
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import app.instance.Instance as ZalveroInstanceInfo
import app.instance.InstanceInfo as ZalveroInstanceInfoServer
import app.instance.InstanceDetailResponse as SingleZalveroInstanceResponse
import zalvero.instance.ZalveroInstance
import zalvero.instance.SaasInstance
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import timber.log.Timber

class SaasInitProcess(
  private val saasInstance: SaasInstance,
  private val instanceInitData: PreInitData.InstanceInitData
) : InitWorkflow() {

  companion object {

    /**
     * Copies only the etag and modules onto the local config, which stays the object that is
     * parsed; help documents and the general-calendar flag are stored as side effects.
     */
    private fun fixLocalInfoWithRemoteInfo(
      localInstance: SettingsResponse,
      remoteInstance: SettingsResponse
    ) {
      localInstance.data.settings.etag = remoteInstance.data.settings.etag
      localInstance.data.modules = remoteInstance.data.modules

      HelpDocHelper.storeRemoteDocs(localInstance, remoteInstance)
      HelpDocHelper.storeDisplayGeneralCalendar(remoteInstance)
    }

    /**
     * The exception is thrown when initSaas is called while the chain is being built, not emitted
     * through the returned Completable.
     */
    private fun loadSaasConfig(): SettingsResponse {

      return (ShareHelper.loadJsonFile(
          getAppContext(), "saas.json",
          SettingsResponse::class.java
      ) ?: run {

        throw RuntimeException(
            "Error parsing SAAS configuration. Please, specify '" +
                getCurrentScreen()
                    .zalveroConfig
                    .flavor + "/assets/saas.json' file."
        )
      })
    }

    fun initSaas(saasInstance: SaasInstance): Completable {

      Timber.tag("NewInitWorkflow")
          .d("Starting init $saasInstance")

      val saasSettings = loadSaasConfig()
      // map is used for its side effect of storing and parsing; ignoreElement then turns the
      // Single into a Completable.
      return tryToFixLocalInfoWithRemoteInfo(saasInstance, saasSettings)
        .map { initCurrentServer(saasInstance, it) }
        .ignoreElement()
    }

    private fun initCurrentServer(
      saasInstance: SaasInstance,
      instanceData: SettingsResponse
    ) {
      // Saves the settings as the last instance before parsing them.
      LastInstanceStorage.getBy(saasInstance).lastInstance = instanceData
      InitWorkflow.parse(saasInstance, instanceData)
    }

    fun initSaasWithSelected(
      saas: SaasInstance,
      instance: ZalveroInstance,
      listeners: List<(ImagesCache) -> Unit>
    ): Completable {

      Timber.tag("NewInitWorkflow")
          .d("Starting init $saas with selected instance $instance")

      val zalveroInitProcess = ProjectInitWorkflow(instance)
      zalveroInitProcess.setImageDownloadListeners(listeners)
      return zalveroInitProcess.init()
    }

    private fun onFixLocalInfoError(localInstance: SettingsResponse) {
      // Runs from doOnError before onErrorReturn swallows the error, so a failed refresh leaves
      // the local config with a null etag.
      localInstance.data.settings.etag = null
    }

    fun create(
      instanceInitData: PreInitData.InstanceInitData
    ): SaasInitProcess? {

      // Null when no SaaS store exists, so createInitProcess falls back to a plain
      // ProjectInitWorkflow.
      return SaasInstance.provideStore()
          ?.let { SaasInitProcess(it, instanceInitData) }
    }

    private fun tryToFixLocalInfoWithRemoteInfo(
      saasInstance: SaasInstance,
      localInstance: SettingsResponse
    ): Single<SettingsResponse> {

      val saasApi = saasInstance.projectApi()
      val temporaryInstanceData = tryToGetTemporaryInstanceData(saasInstance)

      // This Single is subscribed only when the temporary source is empty, so the server is
      // queried and its etag saved only then.
      val projectInfo = saasApi.loadProjectInfo()
          .doOnSuccess {
            saasApi.saveEtag(it)
          }

      // A temporary copy wins over the network. Success copies the etag and modules, and an error
      // nulls the etag. Either way the local object is emitted, so this Single does not fail
      // because of the fetch.
      return temporaryInstanceData
          .switchIfEmpty(projectInfo.mapErrorsToNetworkException())
          .doOnSuccess { fixLocalInfoWithRemoteInfo(localInstance, it) }
          .doOnError { onFixLocalInfoError(localInstance) }
          .map { passLocalInstance(localInstance, it) }
          .onErrorReturn { passLocalInstanceOnError(localInstance, it) }
    }

    private fun passLocalInstance(
      localInstance: SettingsResponse,
      remoteInstance: SettingsResponse
    ): SettingsResponse {
      return localInstance
    }

    private fun passLocalInstanceOnError(
      localInstance: SettingsResponse,
      error: Throwable
    ): SettingsResponse {
      return localInstance
    }

    private fun tryToGetTemporaryInstanceData(saasInstance: SaasInstance): Maybe<SettingsResponse> {

      Timber.tag("NewInitWorkflow")
          .d("Starting getting data locally for $saasInstance")

      val temporaryInstanceData =
        Maybe.create { source: MaybeEmitter<SettingsResponse> ->
          subscribeTemporaryInstance(saasInstance, source)
        }

      return temporaryInstanceData
    }

    private fun subscribeTemporaryInstance(
      saasInstance: SaasInstance,
      source: MaybeEmitter<SettingsResponse>
    ) {
      val temporaryInstance =
        TemporaryInstanceStorage
            .getBy(saasInstance)
            .takeTemporaryInstance()

      if (temporaryInstance == null) {
        Timber.tag("NewInitWorkflow")
            .d("There is no local data for $saasInstance")
        // Completing empty hands control to the server fetch in switchIfEmpty.
        source.onComplete()
      } else {

        Timber.tag("NewInitWorkflow")
            .d("There is local data for $saasInstance")
        source.onSuccess(temporaryInstance)
      }
    }
  }

  private fun clearIfInstanceChanged(
    curInstance: ZalveroInstance?,
    newInstance: ZalveroInstance
  ) {

    val curInfo = curInstance?.info()

    // With no current instance the left side is null, so the ids differ unless the new id is also
    // null, and the stored instance info is cleared.
    val same = curInfo?.id == newInstance.info().id

    if (!same) {
      Timber.d("Branch.IO time to clear current instance")
      LifecycleManager.clearCurrentInstanceInfo()
    }
  }

  private fun setCurrentServer(
    instance: ZalveroInstance
  ) {

    SaasServerInfoStorage.setCurrentServer(instance.info())
  }

  private fun applyListeners(
    owner: SaasInitProcess,
    workflow: ProjectInitWorkflow
  ) {

    workflow.setImageDownloadListeners(owner.imageDownloadListeners)
  }

  private fun getCurrentInstance(): ZalveroInstance? {

    return SaasServerInfoStorage.getCurrentServer()
        ?.let { ZalveroInstance(it) }
  }

  private fun wakeUpLifecycle() {
    LifecycleManager.getInstance()
        .wakeUp()
  }

  private fun mapInstanceData(
    getter: (SingleZalveroInstanceResponse) -> ZalveroInstanceInfoServer,
    detail: SingleZalveroInstanceResponse
  ): ZalveroInstanceInfoServer {
    return getter(detail)
  }

  private fun logInstanceObtained(instance: ZalveroInstance) {
    Timber.tag("NewInitWorkflow")
        .d("Zalvero info $instance obtained")
  }

  private fun initSaasWithZalveroCode(domainCode: String): Completable {

    val curInstance = getCurrentInstance()

    val getter = SingleZalveroInstanceResponse::data

    val zalveroInstance = saasInstance.saasApi()
        .getEventByCode2(domainCode)
        .map {
          mapInstanceData(getter, it)
        }
        .map { ZalveroInstanceInfo.byServerInfo(it) }
        .map { ZalveroInstance(it) }
        .doOnSuccess {
          logInstanceObtained(it)
        }

    // The new server is stored as current before its init starts, so a failing init still leaves
    // it selected.
    return (zalveroInstance
        .doOnSuccess {
          clearIfInstanceChanged(curInstance, it)
        }
        .doOnSuccess {
          setCurrentServer(it)
        }
        .map {
          ProjectInitWorkflow(it)
        }
        .doOnSuccess {
          applyListeners(this, it)
        }
        .flatMapCompletable {
          it.init()
        })
  }

  override fun init(): Completable {

    val curInstance = getCurrentInstance()
    // A blank code becomes null so later checks treat blank and missing alike.
    val domainCode = instanceInitData.domainCode
        .ifBlank { null }

    // Example: a stored server whose eventCode is "abc" with code "abc" skips initSaas and
    // re-inits only that instance. Code "xyz" runs initSaas and then looks up "xyz". No code with
    // a stored server runs initSaas and then re-inits that server. Neither runs initSaas alone.
    val completable: Completable =
      if (
          curInstance != null
          && !domainCode.isNullOrBlank()
          && curInstance.info().eventCode == domainCode
      ) {
        initSaasWithSelected(saasInstance, curInstance, imageDownloadListeners)
      } else if (domainCode != null) {
        initSaas(saasInstance)
            .andThen(initSaasWithZalveroCode(domainCode))
      } else if (curInstance != null) {
        initSaas(saasInstance)
            .andThen(initSaasWithSelected(saasInstance, curInstance, imageDownloadListeners))
      } else {
        initSaas(saasInstance)
      }

    // Both hooks run only on success; an error leaves the time zone and lifecycle untouched.
    return completable
        .doOnComplete {
          InitWorkflow.rememberTimeZone()
        }
        .doOnComplete {
          wakeUpLifecycle()
        }
  }
}
