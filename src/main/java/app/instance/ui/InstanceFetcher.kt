/*
 * Coordinates finding instances and moving the app into them. getInstanceByCode returns a Single
 * from the events repository that handles network errors and maps the response data to an
 * Instance. InputCodeComponent passes that result to switchToInstance. openInstanceById looks up a
 * stored server, asks it for its project status, and through checkAndLaunch either launches the
 * event or calls the caller's onAccept. The repository is assigned in init when the object is
 * first used.
 */
package app.instance.ui

import alert.AlertManager
import app.config.StatusResponse
import app.entity5.Entity
import app.instance.Instance
import app.instance.InstanceDetailResponse
import app.launch.EventInitData
import app.network2.ApiManager
import app.paging.screenOrAppContext
import app.res.StringResources
import app.session.AppStateManager
import app.util2.handleNetworkErrors
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import zalvero.instance.ZalveroServer
import data.events.ZalveroInstanceProvider as EventsRepository
import data.events.EventsRepositoryImpl
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response

object InstanceFetcher {
    private val zalveroInstanceProvider: EventsRepository
    private fun checkAndLaunch(
        instance: Instance,
        entity: Entity,
        onAccept: () -> Unit,
        response: Response<*>
    ) {
        // The body is cast to a nullable StatusResponse. Only a non-null body with status true
        // launches the instance. A null body or false status calls onAccept instead.
        val statusResponse = response.body() as StatusResponse?
        if (statusResponse != null && statusResponse.status) {
            launchInstance(instance, entity)
        } else {
            onAccept()
        }
    }

    /**
     * If the fetched instance has the same id as the active one, the method only shows a warning.
     * Otherwise it restarts with the stored server that has that id, when one exists. Only if none
     * is stored does it use the freshly fetched instance.
     */
    fun switchToInstance(instance: Instance) {
        val activeInstance = ZalveroServerInfoStorage.buildServerInfo()
        val activeInstanceId = activeInstance?.id
        val switchToInstance = activeInstanceId == instance.id
        val instances: List<Instance> = SaasServerInfoStorage.getServers()
        var match: Instance? = null
        for (i in instances) {
            if (i.id == instance.id) {
                match = i
                break
            }
        }
        if (switchToInstance) {
            AlertManager.showWarningById(StringResources.component_input_code_you_are_already_in_this_space)
        } else if (match != null) {
            AppStateManager.getInstance().restartWithInstance(match)
        } else {
            AppStateManager.getInstance().restartWithInstance(instance)
        }
    }

    fun getInstanceByCode(code: String): Single<Instance> {
        // The code is sent exactly as given; the only caller shown trims it first.
        return zalveroInstanceProvider.getEventDetail(code)
            .handleNetworkErrors()
            .map(InstanceDetailResponse::data)
            .map { info -> Instance.fromInfo(info) }
    }

    /**
     * Builds the launch intent from the entity's revision and type plus the instance's id and
     * event code. It then restarts the app state with that instance and intent.
     */
    private fun launchInstance(instance: Instance, entity: Entity) {
        val context = screenOrAppContext()
        val intent = LaunchScreenActivity.createEventIntent(
            context,
            EventInitData(
                entity.revision, entity.type, instance.id,
                instance.eventCode
            )
        )
        AppStateManager.getInstance().restartWith(instance, intent)
    }

    /**
     * If no stored server matches instanceId, nothing happens and onAccept is not called. If the
     * status request fails, onAccept is called. The subscription is not kept anywhere.
     */
    fun openInstanceById(instanceId: Int?, entity: Entity, onAccept: () -> Unit) {
        var instance: Instance? = null
        val instances: List<Instance> = SaasServerInfoStorage.getServers()
        for (i in instances) {
            if (i.id == instanceId) {
                instance = i
                break
            }
        }
        if (instance != null) {
            val apiManager =
                ApiManager.create(ZalveroServer(instance))
            apiManager.loadProjectStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> checkAndLaunch(instance, entity, onAccept, response) }, { onAccept() })
        }
    }

    /**
     * Runs once, the first time the object is accessed.
     */
    init {
        zalveroInstanceProvider = EventsRepositoryImpl.getInstance()
    }
}
