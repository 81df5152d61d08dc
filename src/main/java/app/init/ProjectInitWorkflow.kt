/*
 * Runs startup for one zalvero instance as an RxJava Completable chain, with every manager and
 * storage field derived from the instance passed to the constructor. The chain downloads images,
 * fetches user info if the user is logged in, gets settings from temporary storage or the project
 * info endpoint, handles JWT token sharing and the user agreement, and parses the settings into
 * local storage. Schedule sync, time zone and session stop come last. Image and user info failures
 * are swallowed, so only the settings stage can fail the chain, and even it completes when earlier
 * parsed data exists.
 */
package app.init

import app.config.SettingsResponse
import app.instance2.LastInstanceStorage
import app.instance2.TemporaryInstanceStorage
import app.network2.ApiManager
import app.parse.ProjectInfoParser
import app.parse.RealmEntityRepository
import app.paging.unwrapSingle
import app.session.AppStateManager
import app.session.ImageCache
import app.session.UserManager
import app.storage.CacheFactory
import app.storage2.FilesStorage
import app.update.AppUpdateChecker
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import biz.i20.campuzcore.network.NetworkException
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import accessfilter.EntityStore
import zalvero.init.ZalveroInitException
import zalvero.instance.ZalveroServer
import zalvero.instance.ZalveroInstance
import app.instance.Instance as ZalveroServerInfo
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

class ProjectInitWorkflow constructor(val zalveroInstance: ZalveroInstance) : InitWorkflow() {
    private val userManager: UserManager = zalveroInstance.userManager
    private val apiManager: ApiManager = zalveroInstance.apiManager
    private val imageProcessor: ImageCache = ImageCache(zalveroInstance)
    private val internalStorage: FilesStorage = CacheFactory.createRootCache(zalveroInstance)
    /**
     * Despite its name this holds a LastInstanceStorage; parseProjectInfo writes each newly parsed
     * settings response into its lastInstance.
     */
    private val projectInfoParser: LastInstanceStorage = LastInstanceStorage.getBy(zalveroInstance)
    private val scheduleSynchronizer: ScheduleSynchronizer = ScheduleSynchronizer(zalveroInstance)

    override fun init(): Completable {
        Timber.tag("NewInitWorkflow").d("Starting init $zalveroInstance")
        // andThen subscribes synchronizeIfNeeded only after initialization completes, and the two
        // doOnComplete steps run only if both succeed, so an error skips rememberTimeZone and
        // stopSession.
        return fullInitialization2()
            .doOnComplete {
                Timber.tag("NewInitWorkflow").d("Successfully init $zalveroInstance.")
            }
            .andThen(scheduleSynchronizer.synchronizeIfNeeded())
            .doOnComplete {
                InitWorkflow.rememberTimeZone()
            }
            .doOnComplete {
                AppStateManager.getInstance().stopSession()
            }
    }

    private fun fullInitialization2(): Completable {
        // Runs when init builds the chain, not when the chain is subscribed.
        RealmEntityRepository.setLevel(0f)
        // getUserInfoIfLoggedIn() is also called while the chain is being built, so the logged-in
        // check happens before any image download.
        return downloadImages2()
            .andThen(getUserInfoIfLoggedIn())
            .andThen(getDataAndParse2())
    }

    private fun getDataAndParse2(): Completable {
        // Any error from these steps, including one thrown while parsing inside map, goes to
        // onLoadProjectInfoError, which can still complete when parsed data exists.
        return getInstanceData2()
            .flatMap { getUserAgreement(it) }
            .flatMap { jwtLoginUser(it) }
            .map { parseProjectInfo(it) }
            .ignoreElement()
            .onErrorResumeNext { e -> onLoadProjectInfoError(e) }
    }

    private fun getInstanceData2(): Single<SettingsResponse> {
        Timber.tag("NewInitWorkflow").d("Starting getting data for $zalveroInstance")
        // loadProjectInfo is subscribed only when the temporary Maybe completes empty, so stored
        // temporary settings skip the network request.
        return getTemporaryInstanceData()
            .switchIfEmpty(loadProjectInfo())

    }

    // With one account per platform, tokens are taken over from another logged-in JWT instance
    private fun getUserAgreement(data: SettingsResponse): Single<SettingsResponse> {
        // Missing jwtSettings counts as false, and the settings then pass through unchanged.
        val oneAccountPerPlatform = data.data.settings.jwtSettings?.oneAccountPerPlatform ?: false
        Timber.tag("NewInitWorkflow").d("getUserAgreement oneAccountPerPlatform $oneAccountPerPlatform")
        if(oneAccountPerPlatform) {
            // Picks the first stored server whose user manager holds a logged-in JWT token and
            // whose session JWT settings also enable oneAccountPerPlatform.
            val instance: ZalveroServerInfo? = SaasServerInfoStorage.getServers().find {
                        val server = ZalveroServer(it)
                        val um = server.userManager
                        if (um.isJwtToken && um.isLoggedIn) {
                            val jwtSettings = server.createSessionManager().jwtSettings
                            jwtSettings != null && jwtSettings.oneAccountPerPlatform
                        } else {
                            false
                        }
                    }
            if(instance != null) {
                // The other server's access and refresh tokens are copied into this instance's
                // userManager before the agreement request is built.
                val jwtUm = ZalveroServer(instance).userManager
                userManager.accessToken = jwtUm.accessToken
                userManager.refreshToken = jwtUm.refreshToken
            }

            // The agreement request is made only when a donor server was found and this instance's
            // token is a JWT. Otherwise agreementUserData is set to true.
            return if(instance != null && userManager.isJwtToken) {
                return apiManager.userAgreement().doOnSuccess { agreementToUserData ->
                    agreementToUserData.body()?.error?.let {
                        Timber.tag("NewInitWorkflow").d("userAgreement error: ${it.message}")
                        throw IOException(it.message)
                    }
                    // A null flag, from a missing body or data, counts as agreed; true sets the
                    // field to true and false sets it to false.
                    val userAgreement = agreementToUserData.body()?.data?.agreementProcessingPersonalData
                    Timber.tag("NewInitWorkflow").d("getUserAgreement userAgreement $userAgreement")
                    if(userAgreement != null) {
                        if (userAgreement) {
                            if(instance != null) {
                                userManager.agreementUserData = true
                            }
                        } else {
                            userManager.agreementUserData = false
                        }
                    } else {
                        userManager.agreementUserData = true
                    }
                }.flatMap {
                    Single.just(data)
                }
            } else {
                userManager.agreementUserData = true
                Single.just(data)
            }

        } else {
            return Single.just(data)
        }
    }

    private fun getUserInfo(): Completable {
        Timber.tag("NewInitWorkflow").d( "Getting user info for $zalveroInstance")
        return AppUpdateChecker
            .getUserInfo(zalveroInstance)
            .doOnSuccess {
                Timber.tag("NewInitWorkflow").d( "Got user info for $zalveroInstance")
            }
            .doOnError { e ->
                Timber.tag("NewInitWorkflow").e(e)
            }
            .ignoreElement()
            .onErrorComplete()
    }

    private fun jwtLoginUser(data: SettingsResponse): Single<SettingsResponse> {
        Timber.tag("NewInitWorkflow").d("User is logged oneAccountPerPlatform in $zalveroInstance")
        // Uses a looser test than getUserAgreement: any stored server with a logged-in JWT user
        // matches, whatever its session settings. User info is fetched only when agreementUserData
        // is true, and unlike getUserInfo its errors are not swallowed.
        if (data.data.settings.jwtSettings?.oneAccountPerPlatform ?: false) {
            SaasServerInfoStorage.getServers().find {
                val server = ZalveroServer(it)
                server.userManager.isJwtToken && server.userManager.isLoggedIn
            }?.let {
                if(userManager.isAgreementUserData) {
                    return AppUpdateChecker
                        .getUserInfo(zalveroInstance)
                        .doOnSuccess {
                            Timber.tag("NewInitWorkflow").d( "Got user info for $zalveroInstance")
                        }
                        .doOnError { e ->
                            Timber.tag("NewInitWorkflow").e(e)
                        }
                        .flatMap { Single.just(data) }

                } else {

                    return Single.just(data)
                }
            }
            return Single.just(data)
        } else {
            return Single.just(data)
        }
    }

    private fun downloadImages2(): Completable {
        Timber.tag("NewInitWorkflow").d("Starting download images for $zalveroInstance")
        return apiManager.getImages()
            .map { response ->
                val body = response.body()
                // A 304 status means nothing is saved or unzipped. A 200 status with a body unzips
                // the images, saves the ETag and notifies listeners with directory2. Any other
                // status is only logged.
                val statusCode = response.code()
                when (statusCode) {
                    304 -> Timber.tag("NewInitWorkflow").d("Images are already on the disk.")
                    200 -> {
                        if (body != null) {
                            Timber.tag("NewInitWorkflow").d("Downloaded images for $zalveroInstance. Saving.")

                            imageProcessor.unzipImages(body)

                            // Saved only after unzipImages returns, so an exception while
                            // unzipping leaves the ETag unsaved.
                            apiManager.saveEtag(response)

                            Timber.tag("NewInitWorkflow").d("Successfully saved images for $zalveroInstance.")
                            notifyImageDownloadListeners(internalStorage.directory2)
                        } else {
                            Timber.tag("NewInitWorkflow").d("Unable to load images. Error = ${response.errorBody()}")
                        }
                    }
                    else -> Timber.tag("NewInitWorkflow").d("Unable to load images. Error = ${response.errorBody()}")
                }
            }
            .doOnError {
                // Errors are logged and then dropped by onErrorComplete, so image problems never
                // block the rest of init.
                Timber.tag("NewInitWorkflow").e(it)
            }
            .ignoreElement()
            .onErrorComplete()
    }

    private fun loadProjectInfo(): Single<SettingsResponse> {
        Timber.tag("NewInitWorkflow").d("Starting loading project/info for $zalveroInstance")
        return apiManager.loadProjectInfo()
            .doOnSuccess { response -> apiManager.saveEtag(response) }
            .unwrapSingle()
    }

    private fun onLoadProjectInfoError(err: Throwable): Completable {
        Timber.tag("NewInitWorkflow").e(err)
        Timber.tag("NewInitWorkflow").d("Got error, parsing $zalveroInstance")
        // Data already parsed into the DB lets the app keep working without fresh server data
        return Completable.create { source ->
            val status = (err as? HttpException)?.code() ?: (err as? NetworkException)?.statusCode ?: -1
            Timber.tag("NewInitWorkflow").d("Exception ${err.javaClass.simpleName} code=$status")
            when (status) {
                304 -> {
                    // A 304 with nothing parsed cannot be recovered from cache. The ETag for the
                    // request URL is removed so the next init gets a full response, and the init
                    // then fails with ZalveroInitException.
                    if (ProjectInfoParser.FACTORY.getBy(zalveroInstance).isParsed()) {
                        Timber.tag("NewInitWorkflow").d("Data not modified and already parsed.")
                        source.onComplete()
                    } else {
                        Timber.tag("NewInitWorkflow").d("Data not modified but db has no data. Clearing etags and init again.")
                        // The URL is read from err.cause, not err. If the cause is not an
                        // HttpException, no ETag is removed.
                        val path = (err.cause as? HttpException)?.response()?.raw()?.request()?.url()?.toString()
                        path?.let { apiManager.removeEtag(it) }
                        source.onError(ZalveroInitException(this, err))
                    }
                }
                else -> {
                    // For any other status, already parsed data lets init complete, so the app
                    // keeps working offline.
                    if (ProjectInfoParser.FACTORY.getBy(zalveroInstance).isParsed()) {
                        Timber.tag("NewInitWorkflow").d("There is not internet to get data but there is data in DB already parsed.")
                        source.onComplete()
                    } else {
                        source.onError(err)
                    }
                }
            }
        }
    }

    private fun parseProjectInfo(data: SettingsResponse) {
        // Parse all tables that are defined in project info
        ProjectInfoParser.FACTORY.getBy(zalveroInstance).clear()
        EntityStore.clearTables()
        Timber.tag("NewInitWorkflow").d("Parsing data for $zalveroInstance. Parsing.")
        projectInfoParser.lastInstance = data

        // Saving data to storage
        InitWorkflow.parse(zalveroInstance, data)

        Timber.tag("NewInitWorkflow").d("Info parsed for $zalveroInstance.")
    }

    private fun getTemporaryInstanceData(): Maybe<SettingsResponse> {
        Timber.tag("NewInitWorkflow").d("Starting getting data locally for $zalveroInstance")
        return Maybe.create { source ->
            val takenInstance = TemporaryInstanceStorage.getBy(zalveroInstance).takeTemporaryInstance()

            if (takenInstance == null) {
                Timber.tag("NewInitWorkflow").d("There is no local data for $zalveroInstance")

                source.onComplete()
            } else {
                Timber.tag("NewInitWorkflow").d("There is local data for $zalveroInstance")

                source.onSuccess(takenInstance)
            }
        }
    }

    private fun getUserInfoIfLoggedIn(): Completable {
        Timber.tag("NewInitWorkflow").d("Trying to get user info for $zalveroInstance")
        // Evaluated once when the chain is built. The not-logged-in branch completes at once.
        return if (userManager.isLoggedIn) {
            Timber.tag("NewInitWorkflow").d("User is logged in $zalveroInstance")
            getUserInfo()
        } else {
            Timber.tag("NewInitWorkflow").d("User is not logged in $zalveroInstance. No need to get user info")
            Completable.complete()
        }
    }
}
